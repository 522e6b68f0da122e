/*
 * Converts a typed mass value between two units chosen from a stored subset of mass units.
 * onCreate binds sixteen required views, sets up the toolbar, navigation, banner, system picker
 * and tab buttons, then calls refreshViews. refreshViews rebuilds the unit list through loadUnits
 * and shows either the converter or an empty state. It then reattaches the pickers, swap button
 * and text watcher, and ends in updateResult, which parses the value and converts between the
 * units at fromIndex and toIndex. The listeners created here read and change those indexes, the
 * unit list and unitSystem, so the indexes are clamped before use.
 */
package com.raldetra.unitraflow.ui;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.M_2;

import app.history.ui.MassSetsClickListener;
import app.history.ui.MassSetsItemClickListener;
import app.history.ui.UnitSpinnerAdapter;

import app.ads.load.AdManager;

import app.ui.handlers.FilterWatcher;

import app.units.UnitRegistry;

import databinding.MassSetsBinding;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;

import navigation.BottomNavHelper;

import debugtools.AppLog;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MassSetsActivity extends AppCompatActivity {

    public static final Category CATEGORY = Category.MASS;

    public MassSetsBinding binding;

    /**
     * Holds UnitDef entries in the order of the stored ids; loadUnits clears and refills it, and
     * the converter needs at least two entries.
     */
    public final ArrayList units = new ArrayList();
    public UnitSpinnerAdapter unitAdapter;

    /**
     * Positions in units, not unit ids, so they can point past the end after the list shrinks;
     * both methods that read them clamp them first.
     */
    public int fromIndex = 0;
    public int toIndex = 1;

    /**
     * Grouping with up to six decimals: in an English locale 1234.5678912 prints as 1,234.567891.
     */
    public final DecimalFormat resultFormat = new DecimalFormat("#,##0.######");
    /** The value field's one watcher; each refresh takes it off before adding it again. */
    public final FilterWatcher valueWatcher = new FilterWatcher(6, this);

    /**
     * Only "default" or "alt" is kept; onCreate resets anything else to "default".
     */
    public String unitSystem = "default";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_mass_sets, null, false);

        // Every view below is required; the first missing one is reported by its resource name.
        int missingId;
        // A break leaves this block before its return, so the throw after it reports the view id
        // held in missingId.
        bindViews:
        {
            missingId = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) ViewFinder.findChildView(view, missingId);
            if (adContainer == null) break bindViews;

            missingId = R.id.bottomNav;
            BottomNavigationView bottomNav = (BottomNavigationView) ViewFinder.findChildView(view, missingId);
            if (bottomNav == null) break bindViews;

            missingId = R.id.btnManageSets;
            MaterialButton btnManageSets = (MaterialButton) ViewFinder.findChildView(view, missingId);
            if (btnManageSets == null) break bindViews;

            missingId = R.id.btnSwap;
            MaterialButton btnSwap = (MaterialButton) ViewFinder.findChildView(view, missingId);
            if (btnSwap == null) break bindViews;

            missingId = R.id.btnTabConvert;
            MaterialButton btnTabConvert = (MaterialButton) ViewFinder.findChildView(view, missingId);
            if (btnTabConvert == null) break bindViews;

            missingId = R.id.btnTabList;
            MaterialButton btnTabList = (MaterialButton) ViewFinder.findChildView(view, missingId);
            if (btnTabList == null) break bindViews;

            missingId = R.id.etValue;
            TextInputEditText etValue = (TextInputEditText) ViewFinder.findChildView(view, missingId);
            if (etValue == null) break bindViews;

            missingId = R.id.actFromUnit;
            MaterialAutoCompleteTextView actFromUnit = (MaterialAutoCompleteTextView) ViewFinder.findChildView(view, missingId);
            if (actFromUnit == null) break bindViews;

            missingId = R.id.actSystem;
            MaterialAutoCompleteTextView actSystem = (MaterialAutoCompleteTextView) ViewFinder.findChildView(view, missingId);
            if (actSystem == null) break bindViews;

            missingId = R.id.actToUnit;
            MaterialAutoCompleteTextView actToUnit = (MaterialAutoCompleteTextView) ViewFinder.findChildView(view, missingId);
            if (actToUnit == null) break bindViews;

            missingId = R.id.layoutConvert;
            LinearLayout layoutConvert = (LinearLayout) ViewFinder.findChildView(view, missingId);
            if (layoutConvert == null) break bindViews;

            missingId = R.id.layoutList;
            LinearLayout layoutList = (LinearLayout) ViewFinder.findChildView(view, missingId);
            if (layoutList == null) break bindViews;

            missingId = R.id.tilValue;
            TextInputLayout tilValue = (TextInputLayout) ViewFinder.findChildView(view, missingId);
            if (tilValue == null) break bindViews;

            missingId = R.id.topAppBar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(view, missingId);
            if (toolbar == null) break bindViews;

            missingId = R.id.tvEmpty;
            TextView tvEmpty = (TextView) ViewFinder.findChildView(view, missingId);
            if (tvEmpty == null) break bindViews;

            missingId = R.id.tvResult;
            TextView tvResult = (TextView) ViewFinder.findChildView(view, missingId);
            if (tvResult == null) break bindViews;

            // The layout root must be a LinearLayout for this cast to succeed.
            LinearLayout root = (LinearLayout) view;
            binding = new MassSetsBinding(root, adContainer, bottomNav, btnManageSets, btnSwap, btnTabConvert, btnTabList,
                    etValue, actFromUnit, actSystem, actToUnit, layoutConvert, layoutList, tilValue, toolbar,
                    tvEmpty, tvResult);
            setContentView(root);

            AppLog.logNavigation(this, "MassSets");
            AdManager.initialize(this);
            UnitRegistry.loadUnits(this);

            M_2.r(this, (MaterialToolbar) binding.n, getString(R.string.menu_mass_sets_title), true);
            ((MaterialToolbar) binding.n).setSubtitle(getString(R.string.category_badge_mass));
            BottomNavHelper.bind(this, (BottomNavigationView) binding.b, R.id.nav_convert);

            // A false resource hides the banner frame entirely instead of loading an ad.
            boolean showBanners = getResources().getBoolean(R.bool.ads_banners_enabled);
            if (showBanners) {
                AdManager.showBanner(this, (FrameLayout) binding.a);
            } else {
                ((FrameLayout) binding.a).setVisibility(View.GONE);
            }

            unitSystem = d2_2.i(this);
            // Any other stored value falls back to "default", which the picker text set below
            // relies on.
            if (!"default".equals(unitSystem) && !"alt".equals(unitSystem)) unitSystem = "default";

            ArrayList<String> sysItems = new ArrayList<>();
            sysItems.add(getString(R.string.sys_default));
            sysItems.add(getString(R.string.sys_alt));

            ArrayAdapter<String> sysAdapter =
                    new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, sysItems);

            ((MaterialAutoCompleteTextView) binding.i).setAdapter(sysAdapter);
            ((MaterialAutoCompleteTextView) binding.i).setText(
                    "alt".equals(unitSystem) ? getString(R.string.sys_alt) : getString(R.string.sys_default), false);

            ((MaterialAutoCompleteTextView) binding.i).setOnItemClickListener(new MassSetsItemClickListener(this, 2));

            ((MaterialButton) binding.f).setOnClickListener(new MassSetsClickListener(this, 0));
            ((MaterialButton) binding.e).setOnClickListener(new MassSetsClickListener(this, 1));

            ((MaterialButton) binding.c).setOnClickListener(new MassSetsClickListener(this, 2));

            // refreshViews runs before the tab is chosen, so the unit list and pickers are filled
            // whichever tab opens.
            refreshViews();

            String startTab = getIntent().getStringExtra("extra_start_tab");
            // No extra, or "list", opens the list tab; any other value, such as "convert", opens
            // the converter.
            boolean openList = (startTab == null) || startTab.equals("list");
            setSelectedTab(openList);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Also runs right after onCreate, so the units are re-read each time the screen comes back to
     * the front.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadUnits();
        refreshViews();
    }

    /**
     * Parses the value field and shows the converted amount with the target symbol. With fewer
     * than two units the result is left untouched, and blank or unparsable text shows a dash.
     */
    public final void updateResult() {
        if (units.size() < 2) return;

        double v;
        try {
            String input =
                    (((TextInputEditText) binding.g).getText() != null)
                            ? ((TextInputEditText) binding.g).getText().toString().trim()
                            : "";
            if (input.isEmpty()) {
                ((TextView) binding.p).setText("—");
                return;
            }
            // A comma is read as a decimal point, so "1,5" gives 1.5, but "1,234.5" becomes
            // "1.234.5" and fails to parse.
            v = Double.parseDouble(input.replace(',', '.'));
        } catch (Exception e) {
            ((TextView) binding.p).setText("—");
            return;
        }

        // Example with three units: fromIndex 0 and toIndex 5 give toIndex 1; fromIndex 2 and
        // toIndex 2 give toIndex 0, so the two units always differ.
        if (fromIndex < 0 || fromIndex >= units.size()) fromIndex = 0;
        if (toIndex < 0 || toIndex >= units.size()) toIndex = Math.min(1, units.size() - 1);
        if (fromIndex == toIndex) toIndex = (fromIndex == 0) ? 1 : 0;

        UnitDef from = (UnitDef) units.get(fromIndex);
        UnitDef to = (UnitDef) units.get(toIndex);

        try {
            // Any exception from the conversion shows a dash; a null symbol leaves just the number
            // followed by a trailing space.
            double converted = UnitRegistry.convert(CATEGORY, from, to, v);
            ((TextView) binding.p).setText(
                    resultFormat.format(converted) + " " + (to.symbol != null ? to.symbol : "")
            );
        } catch (Exception e) {
            ((TextView) binding.p).setText("—");
        }
    }

    /**
     * Uses nameRaw when set, else the name resource, and adds the symbol in brackets only when it
     * is not blank, e.g. "Gram (g)".
     */
    public final String unitLabel(UnitDef u) {
        if (u == null) return "";
        String name = u.nameRaw != null ? u.nameRaw : getString(u.nameRes);
        if (u.symbol != null && !u.symbol.trim().isEmpty()) {
            return name + " (" + u.symbol + ")";
        }
        return name;
    }

    /**
     * Rebuilds units from the id list for the current system, keeping that list's order; ids with
     * no matching default mass unit are dropped, and a repeated id adds the same unit again.
     */
    public final void loadUnits() {
        units.clear();

        ArrayList<String> ids = d2_2.h(this, "mass", unitSystem);
        // An empty id list leaves units empty, which refreshViews shows as the empty state.
        if (ids.isEmpty()) return;

        List allUnits = UnitRegistry.defaultUnits(CATEGORY);

        for (String id : ids) {
            UnitDef found = null;

            Iterable iterable = allUnits;
            // Linear scan per id; the first unit whose id matches wins.
            for (Object o : iterable) {
                if (!(o instanceof UnitDef)) continue;
                UnitDef u = (UnitDef) o;
                if (u.id != null && u.id.equals(id)) {
                    found = u;
                    break;
                }
            }
            if (found != null) units.add(found);
        }
    }

    public final void refreshViews() {
        loadUnits();

        // Below two units no pair exists, so this branch switches visibility to the empty state
        // and resets the result to a dash; the path after it reverses each of those visibilities.
        if (units.size() < 2) {
            ((TextView) binding.o).setVisibility(View.VISIBLE);

            ((TextInputLayout) binding.m).setVisibility(View.GONE);
            // The pickers go with their boxes (a box left without its field re-lays itself out).
            ((View) binding.h.getParent().getParent()).setVisibility(View.GONE);
            ((View) binding.j.getParent().getParent()).setVisibility(View.GONE);
            ((MaterialButton) binding.d).setVisibility(View.GONE);

            ((TextView) binding.p).setText("—");
            return;
        }

        ((TextView) binding.o).setVisibility(View.GONE);

        ((TextInputLayout) binding.m).setVisibility(View.VISIBLE);
        ((View) binding.h.getParent().getParent()).setVisibility(View.VISIBLE);
        ((View) binding.j.getParent().getParent()).setVisibility(View.VISIBLE);
        ((MaterialButton) binding.d).setVisibility(View.VISIBLE);

        // A new adapter is made on each refresh, over the same units list that loadUnits just
        // refilled.
        unitAdapter = new UnitSpinnerAdapter(this, this, units, 1);
        ((MaterialAutoCompleteTextView) binding.h).setAdapter(unitAdapter);
        ((MaterialAutoCompleteTextView) binding.j).setAdapter(unitAdapter);

        // Example after the list shrinks from five units to two: fromIndex 4 becomes 0 and toIndex
        // 3 becomes 1.
        if (fromIndex >= units.size()) fromIndex = 0;
        if (toIndex >= units.size()) toIndex = Math.min(1, units.size() - 1);
        if (fromIndex == toIndex) toIndex = (fromIndex != 0) ? 0 : 1;

        ((MaterialAutoCompleteTextView) binding.h).setText(unitLabel((UnitDef) units.get(fromIndex)), false);
        ((MaterialAutoCompleteTextView) binding.j).setText(unitLabel((UnitDef) units.get(toIndex)), false);

        ((MaterialAutoCompleteTextView) binding.h).setOnItemClickListener(new MassSetsItemClickListener(this, 0));
        ((MaterialAutoCompleteTextView) binding.j).setOnItemClickListener(new MassSetsItemClickListener(this, 1));

        ((MaterialButton) binding.d).setOnClickListener(new MassSetsClickListener(this, 3));

        // On the first refresh the watcher is not yet attached, and the removal simply does
        // nothing.
        binding.g.removeTextChangedListener(valueWatcher);
        binding.g.addTextChangedListener(valueWatcher);

        // Recomputes with the text already in the field, since the units may differ from those
        // last shown.
        updateResult();
    }

    /**
     * With openList true, the first layout set here is shown and the second hidden, the first
     * button becomes disabled at full opacity and the second enabled at 0.7; false reverses all
     * four.
     */
    public final void setSelectedTab(boolean openList) {
        ((LinearLayout) binding.l).setVisibility(openList ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.k).setVisibility(openList ? View.GONE : View.VISIBLE);

        ((MaterialButton) binding.f).setEnabled(!openList);
        ((MaterialButton) binding.e).setEnabled(openList);

        ((MaterialButton) binding.f).setAlpha(openList ? 1.0f : 0.7f);
        ((MaterialButton) binding.e).setAlpha(openList ? 0.7f : 1.0f);
    }
}
