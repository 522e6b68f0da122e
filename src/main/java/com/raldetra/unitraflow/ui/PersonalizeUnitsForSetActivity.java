/*
 * Edits one named set of units within a category, using the same layout as the plain personalize
 * screen. The category id and set id come from intent extras, and only length, volume, area and
 * mass are recognised, with MASS as the fallback. The saved ids for the pair are resolved against
 * the category's units, and only ids that match a unit enter both selectedUnits and selectedIds,
 * so the two stay in step. A text view shows how many units are chosen. refreshCounts re-notifies
 * both adapters and rewrites that count after the lists change.
 */
package com.raldetra.unitraflow.ui;

import listeners.ConceptClickListener;

import navigation.BottomNavHelper;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.M_2;

import app.ads.load.AdManager;
import app.history.ui.PersonalizeSetClickListener;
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

import androidx.recyclerview.widget.ItemTouchHelper;

public class PersonalizeUnitsForSetActivity extends AppCompatActivity {

	public static final int DEFAULT_INDEX;
	static {
		DEFAULT_INDEX = 0;
	}

	public ExploreAndUnitsBinding binding;

	/**
	 * Defaults used when the matching intent extras are absent. mainId is never null because only
	 * a non-null extra replaces it.
	 */
	public String mainId = "mass";
	public String setId = "default";
	public Category category = Category.MASS;

	public final ArrayList<UnitDef> units = new ArrayList<>();
	public final ArrayList<UnitDef> selectedUnits = new ArrayList<>();
	public final HashSet<String> selectedIds = new HashSet<>();

	public UnitListAdapter selectedAdapter;
	public UnitSelectAdapter pickerAdapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ExploreAndUnitsBinding.a(getLayoutInflater());
		setContentView((LinearLayout) binding.b);
		AppLog.logNavigation(this, "PersonalizeUnitsForSet");

		AdManager.initialize(this);

		UnitRegistry.loadUnits(this);

		String m = getIntent().getStringExtra("extra_main_id");
		if (m != null) mainId = m;

		String s = getIntent().getStringExtra("extra_set_id");
		// A null, empty or whitespace-only extra keeps "default". A non-blank one is stored as
		// given, without trimming.
		if (s != null && !s.trim().isEmpty()) setId = s;

		category = mainIdToCategory(mainId);

		// The subtitle joins the category title and the set id with " · ", e.g. the mass title
		// followed by " · default" when no set id was passed.
		M_2.r(this, (MaterialToolbar) binding.a, getString(2131886372), true);
		((MaterialToolbar) binding.a).setSubtitle(getString(mainIdToTitleRes(mainId)) + " · " + setId);

		BottomNavHelper.setup(this, (BottomNavigationView) binding.d, R.id.nav_personalized);
		if (getResources().getBoolean(2131034119)) {
			AdManager.showBanner(this, (FrameLayout) binding.c);
		} else {
			((FrameLayout) binding.c).setVisibility(android.view.View.GONE);
		}

		// Build all available units for this category
		units.clear();
		selectedUnits.clear();
		selectedIds.clear();

		List<UnitDef> defaults = UnitRegistry.defaultUnits(category);
		// A null result leaves units empty, so no saved id can resolve and the chosen list starts
		// empty.
		if (defaults != null) units.addAll(defaults);

		// Load saved set (ordered ids), resolve into defs
		ArrayList<String> savedIds = d2_2.h(this, mainId, setId);
		// Ids are kept in saved order. The inner search skips null units and units without an id,
		// and stops at the first match.
		for (String id : savedIds) {
			UnitDef u = null;
			for (UnitDef def : units) {
				if (def == null) continue;
				if (def.id != null && def.id.equals(id)) {
					u = def;
					break;
				}
			}
			// Unknown ids are dropped from both collections. A repeated id adds the unit to
			// selectedUnits twice but to the set only once.
			if (u != null) {
				selectedUnits.add(u);
				selectedIds.add(id);
			}
		}

		selectedAdapter = new UnitListAdapter(selectedUnits);
		// The picker shares units and the live selectedIds set with this activity.
		pickerAdapter = new UnitSelectAdapter(units, selectedIds, new ConceptClickListener(12, this));

		((RecyclerView) binding.h).setAdapter(selectedAdapter);
		((RecyclerView) binding.g).setAdapter(pickerAdapter);
		((TextView) binding.i).setText(getString(2131886825, selectedUnits.size()));

		// Dragging is attached only to the chosen list, not to the picker.
		ReorderTouchCallback cb = new ReorderTouchCallback(this);
		new ItemTouchHelper(cb).attachToRecyclerView((RecyclerView) binding.h);

		((MaterialButton) binding.f).setOnClickListener(new PersonalizeSetClickListener(this, 0));
		((MaterialButton) binding.e).setOnClickListener(new PersonalizeSetClickListener(this, 1));
	}

	/**
	 * Calls notifyChanged on whichever adapters already exist, then recomputes the count text from
	 * selectedUnits.size(), so it should run after any add, remove or move.
	 */
	public final void refreshCounts() {
		if (selectedAdapter != null) selectedAdapter.notifyChanged();
		if (pickerAdapter != null) pickerAdapter.notifyChanged();
		((TextView) binding.i).setText(getString(2131886825, selectedUnits.size()));
	}

	// Maps a main category id to its Category, falling back to mass
	private static Category mainIdToCategory(String id) {
		// Ids handled elsewhere, such as "pressure" or "time", are not listed here and fall back
		// to MASS.
		if (id == null) return Category.MASS;
		switch (id) {
			case "length": return Category.LENGTH;
			case "volume": return Category.VOLUME;
			case "area": return Category.AREA;
			case "mass": return Category.MASS;
			default: return Category.MASS;
		}
	}

	// Maps a main category id to the string resource of its title, falling back to mass
	private static int mainIdToTitleRes(String id) {
		// Uses the same fallback as mainIdToCategory, so null and unknown ids both show the mass
		// title.
		if (id == null) return 2131886138;
		switch (id) {
			case "length": return 2131886137;
			case "volume": return 2131886144;
			case "area": return 2131886131;
			default: return 2131886138;
		}
	}

}
