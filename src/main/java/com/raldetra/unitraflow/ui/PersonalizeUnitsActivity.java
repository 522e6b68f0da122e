/*
 * Lets the user pick and order the units for one category. onCreate reads the category id from the
 * intent and maps it to a Category and a subtitle. It fills units with every unit the registry
 * lists for that category, then turns the saved id list into selectedUnits, keeping its order. The
 * two adapters, the click listeners and the drag callback all work on these same public lists and
 * on selectedIds, reaching them through the activity passed to each. Only the chosen list can be
 * dragged to reorder, and the two buttons get one listener class with modes 0 and 1.
 */
package com.raldetra.unitraflow.ui;

import listeners.ConceptClickListener;

import navigation.BottomNavHelper;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.M_2;

import app.ads.load.AdManager;
import app.history.ui.PersonalizeUnitsClickListener;
import app.history.ui.ReorderTouchCallback;
import app.history.ui.UnitListAdapter;
import app.history.ui.UnitSelectAdapter;
import app.units.UnitRegistry;

import databinding.ExploreAndUnitsBinding;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;

import debugtools.AppLog;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;


public class PersonalizeUnitsActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX;
    static {
        DEFAULT_INDEX = 0;
    }

    public ExploreAndUnitsBinding binding;

    /**
     * Only a non-null intent extra replaces this, so mainId is never null, which mainIdToTitleRes
     * relies on.
     */
    public String mainId = "length";
    public Category category = Category.LENGTH;

    /**
     * Every unit of the category in registry order, shown by pickerAdapter whether chosen or not.
     */
    public final ArrayList<UnitDef> units = new ArrayList<>();

    /**
     * Chosen units in display order. This is the list shown by selectedAdapter and reordered by
     * dragging.
     */
    public final ArrayList<UnitDef> selectedUnits = new ArrayList<>();
    /**
     * Ids as read from the saved list, shared with pickerAdapter.
     */
    public final HashSet<String> selectedIds = new HashSet<>();

    public UnitListAdapter selectedAdapter;
    public UnitSelectAdapter pickerAdapter;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is cast to LinearLayout, so the layout root must stay a LinearLayout.
        binding = ExploreAndUnitsBinding.a(getLayoutInflater());
        setContentView((LinearLayout) binding.b);
        AppLog.logNavigation(this, "PersonalizeUnits");

        AdManager.initialize(this);

        String m = getIntent().getStringExtra("extra_main_id");
        if (m != null) mainId = m;
        // An unknown id such as "foo" falls back to LENGTH here, but mainIdToTitleRes gives its
        // own default title for it.
        category = mainIdToCategory(mainId);

        UnitRegistry.loadUnits(this);

        M_2.r(this, (MaterialToolbar) binding.a, getString(2131886768), true);
        ((MaterialToolbar) binding.a).setSubtitle(getString(mainIdToTitleRes(mainId)));

        BottomNavHelper.setup(this, (BottomNavigationView) binding.d, R.id.nav_personalized);
        // A boolean resource decides between showing a banner in the container and removing the
        // container from layout.
        if (getResources().getBoolean(2131034119)) {
            AdManager.showBanner(this, (FrameLayout) binding.c);
        } else {
            ((FrameLayout) binding.c).setVisibility(android.view.View.GONE);
        }

        // Build all available units for this category
        units.clear();
        // The lists are final fields, so they are emptied rather than replaced. The adapters built
        // below keep references to these same objects.
        selectedUnits.clear();
        selectedIds.clear();
        List<UnitDef> defaults = UnitRegistry.defaultUnits(category);
        units.addAll(defaults);

        // Load saved personalized list (ordered ids)
        ArrayList<String> savedIds = d2_2.g(this, mainId);
        // Resolve saved IDs into the currently available UnitDefs (keeps order, drops unknowns)
        for (String id : savedIds) selectedIds.add(id);
        // selectedIds above received every saved id, even ones with no matching unit, so it can
        // hold ids that are not in selectedUnits. A repeated id adds the same UnitDef to
        // selectedUnits twice.
        for (String id : savedIds) {
            UnitDef u = findById(units, id);
            if (u != null) selectedUnits.add(u);
        }

        selectedAdapter = new UnitListAdapter(selectedUnits);
        // The picker shares units and the live selectedIds set, so changes made through the
        // activity show up in its state.
        pickerAdapter = new UnitSelectAdapter(units, selectedIds, new ConceptClickListener(11, this));

        ((RecyclerView) binding.h).setAdapter(selectedAdapter);
        ((RecyclerView) binding.g).setAdapter(pickerAdapter);

        ((RecyclerView) binding.h).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) binding.g).setLayoutManager(new LinearLayoutManager(this));

        // Drag reorder only for the selected list
        ReorderTouchCallback cb = new ReorderTouchCallback(this);
        new ItemTouchHelper(cb).attachToRecyclerView((RecyclerView) binding.h);

        ((MaterialButton) binding.f).setOnClickListener(new PersonalizeUnitsClickListener(this, 0));
        ((MaterialButton) binding.e).setOnClickListener(new PersonalizeUnitsClickListener(this, 1));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Closes the screen and then swaps the default close animation for the two given animation
        // resources.
        finish();
        overridePendingTransition(2130772012, 2130772015);
        return true;
    }

    // Maps a main category id to its Category, falling back to length
    private static Category mainIdToCategory(String id) {
        // A null id gets the same LENGTH fallback as an unknown one.
        if (id == null) return Category.LENGTH;
        switch (id) {
            case "pressure": return Category.PRESSURE;
            case "length": return Category.LENGTH;
            case "volume": return Category.VOLUME;
            case "energy_power": return Category.ENERGY;
            case "area": return Category.AREA;
            case "data": return Category.DATA;
            case "flow": return Category.FLOW_RATE;
            case "fuel": return Category.FUEL_ECONOMY;
            case "mass": return Category.MASS;
            case "time": return Category.TIME;
            case "speed": return Category.SPEED;
            case "temperature": return Category.TEMPERATURE;
            default: return Category.LENGTH;
        }
    }

    // Maps a main category id to the string resource of its title
    private static int mainIdToTitleRes(String id) {
        // There is no null check here, so callers must pass a non-null id. An id outside the cases
        // gets a separate default title resource.
        switch (id) {
            case "pressure": return 2131886140;
            case "length": return 2131886137;
            case "volume": return 2131886144;
            case "energy_power": return 2131886134;
            case "area": return 2131886131;
            case "data": return 2131886132;
            case "flow": return 2131886135;
            case "fuel": return 2131886136;
            case "mass": return 2131886138;
            case "time": return 2131886143;
            case "speed": return 2131886141;
            case "temperature": return 2131886142;
            default: return 2131886115;
        }
    }

    /**
     * Linear search that returns the first unit whose id equals the given one. It returns null for
     * a null id or when nothing matches. Calling equals on id means a unit with a null id is
     * skipped, not a crash.
     */
    private static UnitDef findById(List<UnitDef> list, String id) {
        if (id == null) return null;
        for (UnitDef def : list) {
            if (id.equals(def.id)) return def;
        }
        return null;
    }
}
