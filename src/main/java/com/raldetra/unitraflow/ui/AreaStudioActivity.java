/*
 * Runs a unit converter screen for one category chosen from launch extras: the user types a value
 * and picks a source unit, and a list shows that value in every other loaded unit. onCreate
 * resolves the category, then sets up the toolbar, navigation, banner and tabs, and calls
 * loadUnits before refreshViews; onResume repeats that pair after resetting the selected unit. The
 * shared units list feeds the dropdown and the results, and convertInput parses the field and
 * passes the chosen unit to showConversions, which diffs new rows into the list adapter.
 */
package com.raldetra.unitraflow.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.M_2;

import com.google.android.gms.internal.measurement.d2_2;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.UnitDef;

import app.history.ui.AreaStudioClickListener;
import app.history.ui.NoteEntry;
import app.history.ui.NoteAdapter;
import app.history.ui.UnitSpinnerAdapter;

import app.ads.load.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import app.units.UnitRegistry;

import databinding.AreaStudioBinding;

import debugtools.AppLog;

import diff.ListDiffer;

import app.ui.handlers.FilterWatcher;

import navigation.BottomNavHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AreaStudioActivity extends AppCompatActivity {
 public static final int DEFAULT_INDEX = 0;
 public AreaStudioBinding binding;
 /**
  * Stays "area" when neither extra is present or the one found is empty, and category must agree
  * with it.
  */
 public String categoryId = "area";
 public Category category = Category.AREA;
 public final ArrayList<UnitDef> units = new ArrayList<>();
 /**
  * Groups thousands and keeps up to six decimals, dropping trailing zeros, so 1234.5 formats as
  * 1,234.5 in a locale that groups with commas.
  */
 public final DecimalFormat formatter = new DecimalFormat("#,##0.######");
 /**
  * Position in units of the source unit; convertInput resets it to 0 when it is out of range.
  */
 public int selectedIndex = 0;
 /** The input field's one watcher; each refresh takes it off before adding it again. */
 public final FilterWatcher inputWatcher = new FilterWatcher(1, this);

 @Override
 public final void onCreate(Bundle savedInstanceState) {
 super.onCreate(savedInstanceState);
 binding = AreaStudioBinding.inflate(getLayoutInflater());

 setContentView(binding.getRoot());
 AppLog.logNavigation(this, "AreaStudio");
 AdManager.initialize(this);

 // Ensure unit registry is loaded
 UnitRegistry.loadUnits(this);

 // prefer the category id extra; fall back to the main id extra

 String intentCategory =
 getIntent().getStringExtra("extra_category_id");
 // A null category extra falls through to the main id extra, and an empty result from either is
 // ignored by the next check.
 if (intentCategory == null)
 intentCategory =
 getIntent().getStringExtra("extra_main_id");
 if (intentCategory != null && !intentCategory.isEmpty())
 categoryId = intentCategory;
 // Map category id string to converter Category enum
 category = categoryId == null ? Category.AREA : switch (categoryId) {
 case "area" -> Category.AREA;
 case "length" -> Category.LENGTH;
 case "mass" -> Category.MASS;
 case "data" -> Category.DATA;
 case "pressure" -> Category.PRESSURE;
 case "speed" -> Category.SPEED;
 case "energy_power" -> Category.ENERGY;
 case "time" -> Category.TIME;
 case "temperature" -> Category.TEMPERATURE;
 case "fuel" -> Category.FUEL_ECONOMY;
 case "flow" -> Category.FLOW_RATE;
 case "volume" -> Category.VOLUME;
 default -> Category.AREA; // fallback to a deterministic enum
 };
 M_2.r(this, binding.toolbar, getString(2131886535), true);

 // Uses the same id cases as the category switch, so a new category needs a case in both.
 binding.toolbar.setSubtitle(getString(categoryId == null ? 2131886131 : switch (categoryId) {
 case "area" -> 2131886131;
 case "length" -> 2131886137;
 case "mass" -> 2131886138;
 case "data" -> 2131886132;
 case "pressure" -> 2131886140;
 case "speed" -> 2131886141;
 case "energy_power" -> 2131886134;
 case "time" -> 2131886143;
 case "temperature" -> 2131886142;
 case "fuel" -> 2131886136;
 case "flow" -> 2131886135;
 case "volume" -> 2131886144;
 default -> 2131886131;
 }));
 BottomNavHelper.setup(this, binding.bottomNav,
 R.id.nav_convert);

 // When the resource flag is false the banner frame is hidden, so it takes no space.
 if (getResources().getBoolean(2131034119)) {
 // Banner ad eklenebilir
 AdManager.showBanner(this, binding.bannerFrame);
 } else binding.bannerFrame.setVisibility(android.view.View.GONE);
 binding.listTabButton.setOnClickListener(view -> showTab(true));
 binding.convertTabButton.setOnClickListener(view -> showTab(false));
 binding.extraButton.setOnClickListener(new AreaStudioClickListener(this, 2));
 binding.resultsList.setLayoutManager(new LinearLayoutManager(this));
 // loadUnits must run first, because refreshViews reads units and shows only the empty text when
 // fewer than two are loaded.
 loadUnits();
 refreshViews();
 String startTab =
 getIntent().getStringExtra("extra_start_tab");
 // Opens on the list tab unless extra_start_tab is present and not "list"; for example, "convert"
 // opens the convert panel.
 showTab(startTab == null ||
 "list".equals(startTab));
 }

 @Override
 public final void onResume() {
 super.onResume();
 loadUnits();
 // Setting this back to 0 after the reload keeps the index inside a list that may have shrunk
 // before refreshViews reads it.
 selectedIndex = 0;
 refreshViews();
 }

 @Override
 public final boolean onSupportNavigateUp() {
 finish();
 overridePendingTransition(
 2130772012,
 2130772015);
 return true;
 }

 public final void convertInput() {
 if (units.size() < 2)
 return;
 double value;
 try {
 String raw =
 binding.inputField.getText() == null
 ? ""
 : binding.inputField.getText().toString().trim();
 // Blank input clears the results instead of showing zero conversions.
 if (raw.isEmpty()) {
 showConversions(null, 0d);
 return;
 }
 // A comma is read as the decimal point, so "2,5" gives 2.5; any parse failure falls to the catch
 // and also clears the results.
 value = Double.parseDouble(raw.replace(',', '.'));
 } catch (Exception ignored) {
 showConversions(null, 0d);
 return;
 }

 if (selectedIndex < 0 || selectedIndex >= units.size())
 selectedIndex = 0;
 showConversions(units.get(selectedIndex), value);
 }

 /**
  * The raw name wins over the string resource, and a non-blank symbol is appended: name "Hectare"
  * with symbol "ha" gives "Hectare (ha)".
  */
 public final String unitLabel(UnitDef unit) {
 if (null == unit) return "";
 String name = unit.nameRaw != null
 ? unit.nameRaw
 : getString(unit.nameRes);
 return unit.symbol == null || unit.symbol.trim().isEmpty()
 ? name
 : name + " (" + unit.symbol + ")";
 }

 /**
  * Keeps the order of the returned ids and skips any id with no default unit in category; if no
  * ids come back, units stays empty.
  */
 public final void loadUnits() {
 units.clear();
 ArrayList<String> ids = d2_2.g(this, categoryId);
 if (ids.isEmpty())
 return;
 java.util.List<UnitDef> defaults = UnitRegistry.defaultUnits(category);
 for (String id : ids) {
 for (UnitDef def : defaults) {
 if (def != null && def.id != null && def.id.equals(id)) {
 units.add(def);
 break;
 }
 }
 }
 }

 public final void refreshViews() {
 if (units.size() < 2) {
 binding.emptyText.setVisibility(android.view.View.VISIBLE);
 binding.unitDropdownLayout.setVisibility(android.view.View.GONE);
 binding.unitDropdown.setVisibility(android.view.View.GONE);
 binding.resultsList.setVisibility(android.view.View.GONE);
 return;
 }

 binding.emptyText.setVisibility(android.view.View.GONE);
 binding.unitDropdownLayout.setVisibility(android.view.View.VISIBLE);
 binding.unitDropdown.setVisibility(android.view.View.VISIBLE);
 binding.resultsList.setVisibility(android.view.View.VISIBLE);

 UnitSpinnerAdapter adapter =
 new UnitSpinnerAdapter(
 this, this, this.units, 0);

 binding.unitDropdown.setAdapter(adapter);

 // Passing false stops the dropdown from filtering its suggestions on this text.
 binding.unitDropdown.setText(
 unitLabel(units.get(selectedIndex)), false);
 binding.unitDropdown.setOnItemClickListener(
 (parent, view, position, id) -> {
 selectedIndex = position;
 binding.unitDropdown.setText(
 unitLabel(units.get(position)), false);
 // Picking a unit converts only when the field holds non-blank text; otherwise the results are
 // cleared.
 if (binding.inputField.getText() != null &&
 !binding.inputField.getText()
 .toString()
 .trim()
 .isEmpty()) {
 convertInput();
 } else
 showConversions(null, 0);
 });

 // Removing before adding means that repeated refreshes, as in onCreate followed by onResume,
 // still leave one registration.
 binding.inputField.removeTextChangedListener(inputWatcher);
 binding.inputField.addTextChangedListener(inputWatcher);
 // A fresh empty adapter means that the convertInput call below diffs from no rows.
 binding.resultsList.setAdapter(
 new NoteAdapter(new ArrayList<>()));
 convertInput();
 }

 public final void showTab(boolean listTab) {
 // Only one panel is visible at a time; the active tab's button is disabled and fully opaque, and
 // the other is enabled at 70% alpha.
 binding.listPanel.setVisibility(listTab ? android.view.View.VISIBLE
 : android.view.View.GONE);
 binding.convertPanel.setVisibility(listTab ? android.view.View.GONE
 : android.view.View.VISIBLE);
 binding.listTabButton.setEnabled(!listTab);
 binding.convertTabButton.setEnabled(listTab);
 binding.listTabButton.setAlpha(listTab ? 1f : 0.7f);
 binding.convertTabButton.setAlpha(listTab ? 0.7f : 1f);
 }

 public final void showConversions(UnitDef from, double value) {
 // Eğer from null ise, sonuç listesine boş liste ata
 java.util.ArrayList<NoteEntry> rows =
 new java.util.ArrayList<>();
 if (from != null) {
 // Each unit except the source, matched by id, gets a row; three units with the first as source
 // give two rows.
 for (UnitDef to : units) {
 if (to == null || to.id == null ||
 to.id.equals(from.id))
 continue;
 try {
 rows.add(new NoteEntry(
 unitLabel(to), formatter.format(
 UnitRegistry.convert(
 category, from,
 to, value)),
 to.symbol == null ? ""
 : to.symbol));
 } catch (Exception e) {
 // A conversion that throws still yields a row, showing a dash, so no target unit drops out of the
 // list.
 rows.add(new NoteEntry(
 unitLabel(to), "—",
 to.symbol == null ? ""
 : to.symbol));
 }
 }
 }

 NoteAdapter adapter =
 (NoteAdapter)
 binding.resultsList.getAdapter();
 // With no adapter set, the built rows are discarded.
 if (adapter != null) {
 // diff against a copy of the old rows, then swap the rows in and dispatch the changes
 ArrayList<NoteEntry> oldRows = new ArrayList<>(adapter.items);
 DiffUtil.DiffResult result = DiffUtil.calculateDiff(
 new ListDiffer(oldRows, rows, 13, false));
 adapter.items.clear();
 adapter.items.addAll(rows);
 result.dispatchUpdatesTo(adapter);
 }
 }
}
