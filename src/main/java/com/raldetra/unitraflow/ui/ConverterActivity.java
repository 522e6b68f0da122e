/*
 * Builds the converter screen: it inflates the layout, requires four views to exist, and wraps
 * them in a ConverterBinding before showing it. Intent extras choose the category, unit system and
 * subtitle. On a fresh start those values, plus optional unit and history ids, become the
 * arguments of a ConvertFragment placed in the fragment container. A boolean resource decides
 * whether a banner ad is loaded into the ad frame or the frame is hidden. Up navigation closes the
 * screen with a back animation.
 */
package com.raldetra.unitraflow.ui;

import binding.ConverterBinding;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.room.M_2;

import app.history.ui.ConvertFragment;
import app.ads.load.AdManager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.Category;

import navigation.BottomNavHelper;

import androidx.appcompat.app.AppCompatActivity;

import debugtools.AppLog;

public class ConverterActivity extends AppCompatActivity {

    public ConverterBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_converter, null, false);

        // Every view below is required; the first missing one is reported by its resource name.
        int missingId;
        // Leaving this block by break skips the success path's return, so control reaches the
        // throw below with missingId still naming the view that was not found.
        bindViews:
        {
            missingId = R.id.adFrame;
            FrameLayout adFrame = (FrameLayout) ViewFinder.findChildView(view, missingId);
            if (adFrame == null) break bindViews;

            missingId = R.id.bottomNav;
            BottomNavigationView bottomNav = (BottomNavigationView) ViewFinder.findChildView(view, missingId);
            if (bottomNav == null) break bindViews;

            missingId = R.id.fragmentContainer;
            FrameLayout fragmentContainer = (FrameLayout) ViewFinder.findChildView(view, missingId);
            if (fragmentContainer == null) break bindViews;

            missingId = R.id.topAppBar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(view, missingId);
            if (toolbar == null) break bindViews;

            // The cast holds only if the layout's root is a LinearLayout; otherwise it throws
            // ClassCastException.
            LinearLayout root = (LinearLayout) view;
            binding = new ConverterBinding(root, adFrame, bottomNav, fragmentContainer, toolbar);
            setContentView(root);

            AppLog.logNavigation(this, "ConverterActivity");
            AdManager.initialize(this);

            String catName = getIntent().getStringExtra("extra_category");
            String systemCode = getIntent().getStringExtra("extra_system");
            // An absent system extra becomes "ALL".
            if (systemCode == null) systemCode = "ALL";

            Category cat = Category.LENGTH;
            // valueOf is case-sensitive and throws on unknown names, so "MASS" gives MASS, but
            // "mass" or any other unknown name keeps the LENGTH default.
            if (catName != null) {
                try { cat = Category.valueOf(catName); } catch (Exception ignored) {}
            }

            String subtitleFromIntent = getIntent().getStringExtra("extra_subtitle");
            String subtitle;
            // A subtitle of only spaces counts as missing, so "  " falls back to the category's
            // title string.
            if (subtitleFromIntent != null && !subtitleFromIntent.trim().isEmpty()) {
                subtitle = subtitleFromIntent;
            } else {
                subtitle = getString(cat.titleRes);
            }

            M_2.r(this, (MaterialToolbar) binding.toolbar, subtitle, true);
            BottomNavHelper.bind(this, (BottomNavigationView) binding.bottomNav, R.id.nav_convert);

            // On recreation the FragmentManager restores the fragment it already holds, so a new
            // one is added only on a first start.
            if (savedInstanceState == null) {
                String fromUnitId = getIntent().getStringExtra("extra_from_unit_id");
                String toUnitId = getIntent().getStringExtra("extra_to_unit_id");
                String histConceptId = getIntent().getStringExtra("extra_hist_concept_id");
                String histVariantKey = getIntent().getStringExtra("extra_hist_variant_key");

                FragmentManager fm = getSupportFragmentManager();

                FragmentTransaction fadeTransaction = fm.beginTransaction();

                Bundle args = new Bundle();
                args.putString("cat", cat.name());
                args.putString("system", systemCode);
                // Optional keys are left out, not stored as null, when their extra is absent.
                if (fromUnitId != null) args.putString("from_id", fromUnitId);
                if (toUnitId != null) args.putString("to_id", toUnitId);
                if (histConceptId != null) args.putString("hist_concept_id", histConceptId);
                if (histVariantKey != null) args.putString("hist_variant_key", histVariantKey);

                ConvertFragment cf = new ConvertFragment();
                cf.setArguments(args);

                fadeTransaction.replace(R.id.fragmentContainer, cf, null);
                fadeTransaction.commit();
            }

            boolean showBanners = getResources().getBoolean(R.bool.ads_banners_enabled);
            // With banners off the frame is GONE, so it takes no layout space.
            if (showBanners) {
                AdManager.showBanner(this, (FrameLayout) binding.adFrame);
            } else {
                ((FrameLayout) binding.adFrame).setVisibility(View.GONE);
            }
            return;
        }
        // Reached only through a break above; getResourceName gives the full name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();

        // Called right after finish so the back animations replace the default exit transition.
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
        return true;
    }
}
