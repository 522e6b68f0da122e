/*
 * Builds the other-apps screen by inflating its layout and checking that four required child views
 * exist before binding them. When all are present it sets up the toolbar, the bottom navigation, a
 * button listener, and either a banner ad or a hidden ad area; otherwise it throws, naming the
 * first missing view. Up navigation closes the screen with custom animations.
 */
package com.raldetra.unitraflow.other;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.room.M_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.raldetra.unitraflow.R;

import app.ads.load.AdManager;

import bindings.OtherAppsBinding;

import androidx.appcompat.app.AppCompatActivity;

import debugtools.AppLog;

import listeners.ButtonClickListener;

import navigation.BottomNavHelper;

import views.ViewFinder;

public class OtherAppsActivity extends AppCompatActivity {

    public OtherAppsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_other_apps, null, false);
        // missingId is moved on before each lookup, so a failed lookup still names its own view;
        // for example, with no bottom navigation the message names idbottomNav.
        int missingId = R.id.idadContainer;
        FrameLayout adContainer = (FrameLayout) ViewFinder.findChildView(view, R.id.idadContainer);
        if (adContainer != null) {
            missingId = R.id.idbottomNav;
            BottomNavigationView bottomNav = (BottomNavigationView) ViewFinder.findChildView(view, R.id.idbottomNav);
            if (bottomNav != null) {
                missingId = R.id.idmoreAppsBtn;
                MaterialButton button = (MaterialButton) ViewFinder.findChildView(view, R.id.idmoreAppsBtn);
                if (button != null) {
                    missingId = R.id.idtoolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(view, R.id.idtoolbar);
                    if (toolbar != null) {
                        // The inflated root is cast to LinearLayout and becomes the content view
                        // only after every child has been found.
                        LinearLayout root = (LinearLayout) view;
                        binding = new OtherAppsBinding(root, adContainer, bottomNav, button, toolbar);
                        setContentView(root);
                        AppLog.logNavigation(this, "OtherAppsActivity");

                        M_2.r(this, (MaterialToolbar) binding.toolbar, getString(R.string.title_other_apps), true);
                        BottomNavHelper.setup(this, (BottomNavigationView) binding.bottomNav, R.id.ide);
                        ((MaterialButton) binding.actionButton).setOnClickListener(new ButtonClickListener(4, this));

                        // A banner is requested only when this resource flag is true; otherwise
                        // the ad container is set to GONE so it takes no space.
                        boolean isEea = getResources().getBoolean(R.bool.consent_messages_enabled);
                        if (isEea) {
                            AdManager.showBanner(this, (FrameLayout) binding.adContainer);
                        } else {
                            ((FrameLayout) binding.adContainer).setVisibility(android.view.View.GONE);
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the missing id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    @SuppressWarnings("deprecation")
    public final boolean onSupportNavigateUp() {
        // The transition is overridden right after finish so that closing the screen uses these
        // animations; returning true marks the up event as handled.
        finish();
        overridePendingTransition(R.anim.enter_left_rtl, R.anim.exit_right_rtl);
        return true;
    }
}
