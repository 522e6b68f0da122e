/*
 * Converts a typed number between the units the user has chosen for one category. onCreate
 * inflates the layout by hand and collects its views into a binding through requireView. It then
 * reads the category id and resolves the saved id list for it into units, in the saved order. With
 * fewer than two units it shows only an empty-state message. Otherwise two dropdowns share one
 * adapter, and the item-click listeners, swap button and input watcher act on fromIndex, toIndex
 * and the input, then lead back to updateResult. updateResult parses the input, repairs the two
 * indexes and writes the converted value with the target unit's symbol.
 */
package com.raldetra.unitraflow.ui;

import views.ViewFinder;

import navigation.BottomNavHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.room.M_2;

import app.ads.load.AdManager;
import app.history.ui.QuickConvertItemClickListener;
import app.history.ui.UnitSpinnerAdapter;
import app.ui.handlers.FilterWatcher;
import app.units.UnitRegistry;

import text.TextFormat;
import listeners.ButtonClickListener;

import databinding.LibraryAndQuickConvertBinding;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;

import debugtools.AppLog;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuickConvertPersonalActivity extends AppCompatActivity {

	public static final int DEFAULT_INDEX;
	static {
		DEFAULT_INDEX = 0;
	}

	public LibraryAndQuickConvertBinding binding;

	public String mainId = "length";
	public Category category = Category.LENGTH;

	/**
	 * Stays null when fewer than two units are available, because onCreate returns before creating
	 * it.
	 */
	public UnitSpinnerAdapter converterAdapter;

	public final ArrayList<UnitDef> units = new ArrayList<>();
	/**
	 * Index into units for the source unit. The defaults 0 and 1 start on the first two chosen
	 * units.
	 */
	public int fromIndex = 0;

	public int toIndex = 1;

	/**
	 * Groups thousands and keeps up to six fraction digits, so 1234.5 becomes "1,234.5" in an
	 * English locale and 0.1234567 becomes "0.123457".
	 */
	public final DecimalFormat decimalFormat = new DecimalFormat("#,##0.######");

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each required child is looked up by id; requireView throws if one is missing, so a
		// layout change fails at startup rather than later.
		View root = getLayoutInflater().inflate(2131492904, null, false);
		FrameLayout adContainer = (FrameLayout) requireView(root, 2131296334);
		BottomNavigationView bottomNav = (BottomNavigationView) requireView(root, 2131296368);
		ImageButton swapButton = (ImageButton) requireView(root, 2131296413);
		TextInputEditText input = (TextInputEditText) requireView(root, 2131296526);
		MaterialAutoCompleteTextView fromView = (MaterialAutoCompleteTextView) requireView(root, 2131296822);
		MaterialAutoCompleteTextView toView = (MaterialAutoCompleteTextView) requireView(root, 2131296823);
		TextInputLayout inputLayout = (TextInputLayout) requireView(root, 2131296888);
		MaterialToolbar toolbar = (MaterialToolbar) requireView(root, 2131296895);
		TextView emptyText = (TextView) requireView(root, 2131296956);
		TextView resultText = (TextView) requireView(root, 2131296959);
		LinearLayout rootLayout = (LinearLayout) root;
		binding = new LibraryAndQuickConvertBinding(rootLayout, adContainer, bottomNav, swapButton, input, fromView, toView, inputLayout,
				toolbar, emptyText, resultText);
		setContentView(rootLayout);
		AppLog.logNavigation(this, "QuickConvertPersonal");

		AdManager.initialize(this);

		String m = getIntent().getStringExtra("extra_main_id");
		if (m != null) {
			mainId = m;
		}
		// An unknown id maps to LENGTH here, while mainIdToTitleRes gives it a separate default
		// title.
		category = mainIdToCategory(mainId);

		UnitRegistry.loadUnits(this);

		M_2.r(this, (MaterialToolbar) binding.h, getString(2131886774), true);
		((MaterialToolbar) binding.h).setSubtitle(getString(mainIdToTitleRes(mainId)));

		BottomNavHelper.setup(this, (BottomNavigationView) binding.b, R.id.nav_personalized);
		// A boolean resource chooses between showing a banner and removing its container from
		// layout.
		if (getResources().getBoolean(2131034119)) {
			AdManager.showBanner(this, (FrameLayout) binding.a);
		} else {
			((FrameLayout) binding.a).setVisibility(android.view.View.GONE);
		}

		// Build units list from the user's personalized ids
		units.clear();
		// Only units the user has chosen are used. An empty list skips the lookup and leads
		// straight to the empty state below.
		ArrayList<String> savedIds = d2_2.g(this, mainId);

		if (!savedIds.isEmpty()) {
			List<UnitDef> defaults = UnitRegistry.defaultUnits(category);
			// The saved order is kept. Null units and units without an id are skipped, unknown ids
			// are dropped, and a repeated id adds the same unit again.
			for (String id : savedIds) {
				UnitDef u = null;
				for (UnitDef def : defaults) {
					if (def == null) continue;
					if (def.id != null && def.id.equals(id)) {
						u = def;
						break;
					}
				}
				if (u != null)
					units.add(u);
			}
		}

		// A conversion needs two distinct units. With zero or one the message is shown, the input,
		// pickers and swap button are hidden, and the result reads "—". The early return also
		// leaves the adapter and listeners unset.
		if (units.size() < 2) {
			((TextView) binding.i).setVisibility(android.view.View.VISIBLE);
			((TextInputLayout) binding.g).setVisibility(android.view.View.GONE);
			// The pickers go with their boxes (a box left without its field re-lays itself out).
			((View) binding.e.getParent().getParent()).setVisibility(android.view.View.GONE);
			((View) binding.f.getParent().getParent()).setVisibility(android.view.View.GONE);
			((ImageButton) binding.c).setVisibility(android.view.View.GONE);
			((TextView) binding.j).setText("—");
			return;
		}

		// One adapter instance serves both dropdowns.
		converterAdapter = new UnitSpinnerAdapter(this, this, units, 2);
		((MaterialAutoCompleteTextView) binding.e).setAdapter(converterAdapter);
		((MaterialAutoCompleteTextView) binding.f).setAdapter(converterAdapter);

		((MaterialAutoCompleteTextView) binding.e).setText(formatUnitLabel(units.get(fromIndex)), false);
		((MaterialAutoCompleteTextView) binding.f).setText(formatUnitLabel(units.get(toIndex)), false);

		((MaterialAutoCompleteTextView) binding.e).setOnItemClickListener(
				new QuickConvertItemClickListener(this, DEFAULT_INDEX));

		((MaterialAutoCompleteTextView) binding.f).setOnItemClickListener(
				new QuickConvertItemClickListener(this, 1));

		((ImageButton) binding.c).setOnClickListener(
				new ButtonClickListener(8, this));
		((TextInputEditText) binding.d).addTextChangedListener(
				new FilterWatcher(7, this));

		// Computes an initial result so the text reflects the current input and the default unit
		// pair.
		updateResult();
	}

	// Finds a child view of the inflated layout or fails with its resource name
	private static View requireView(View root, int id) {
		// A missing view fails with the resource name in the message, which points straight at the
		// layout entry.
		View found = ViewFinder.find(root, id);
		if (found == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
		}
		return found;
	}

	@Override
	public final boolean onSupportNavigateUp() {
		// Closes the screen, then replaces the default close animation with the two given
		// animation resources.
		finish();
		overridePendingTransition(2130772012, 2130772015);
		return true;
	}

	public final void updateResult() {
		// Guards the state where onCreate showed the empty message and never set up the pickers.
		if (units.size() < 2)
			return;

		double value;
		try {
			TextInputEditText input = (TextInputEditText) binding.d;
			// A null Editable counts as empty input, and so does whitespace only. Both show "—".
			String s = (input.getText() != null) ? input.getText().toString().trim() : "";
			if (s.isEmpty()) {
				((TextView) binding.j).setText("—");
				return;
			}
			// A comma decimal separator is accepted, so "1,5" parses as 1.5.
			s = s.replace(',', '.');
			value = Double.parseDouble(s);
		} catch (Exception ignored) {
			((TextView) binding.j).setText("—");
			return;
		}

		// Out-of-range indexes are reset before use, e.g. after the units list has shrunk.
		if (fromIndex < 0 || fromIndex >= units.size())
			fromIndex = DEFAULT_INDEX;

		// Since units holds at least two here, this always picks index 1.
		if (toIndex < 0 || toIndex >= units.size())
			toIndex = Math.min(1, units.size() - 1);

		// The same unit on both sides is avoided by picking the other end. With three units and
		// both indexes at 2, toIndex becomes 0; with both at 0, it becomes 1.
		if (fromIndex == toIndex && units.size() > 1)
			toIndex = (fromIndex == 0) ? 1 : 0;

		UnitDef from = units.get(fromIndex);
		UnitDef to = units.get(toIndex);

		try {
			// If conversion throws, a short toast appears and the previous result text is left as
			// it was.
			double out = UnitRegistry.convert(category, from, to, value);
			((TextView) binding.j).setText(decimalFormat.format(out) + " " + (to.symbol != null ? to.symbol : ""));
		} catch (Exception e) {
			Toast.makeText(this, getString(2131886771), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A null unit gives an empty label.
	 */
	public final String formatUnitLabel(UnitDef u) {
		if (u == null) {
			return "";
		}
		// A raw name takes precedence over the string resource, so nameRes is read only when
		// nameRaw is null.
		String name = u.nameRaw != null ? u.nameRaw : getString(u.nameRes);
		// The symbol is appended in parentheses only when it is non-blank.
		if (u.symbol != null && !u.symbol.trim().isEmpty()) {
			return TextFormat.appendAndBuild(new StringBuilder().append(name).append(" ("), u.symbol, ")");
		}
		// A null or blank symbol gives the name alone.
		return name;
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
		// There is no null check here. This is safe only because mainId is replaced just by
		// non-null extras, so it is never null.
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

}
