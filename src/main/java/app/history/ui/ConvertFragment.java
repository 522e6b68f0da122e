/*
 * A converter screen that turns a typed number in one unit into another unit of the same category.
 * The unit list can be narrowed to one measurement system, and units for which d2_2.n is true are
 * moved to the front. A historical concept passed in the arguments becomes an extra unit whose id
 * starts with "hist_". Its factor comes from a chosen variant, from a cache that one background
 * worker fills from the database, or from the median of the concept's variants. onCreate reads the
 * category and system, and onViewCreated binds the views, builds the list, picks both selections,
 * wires the listeners and runs a first conversion. convert checks the input, stops with a toast
 * for parametric or factorless historical units, shows the formatted result and saves the pair to
 * a de-duplicated recent list in shared preferences.
 */
package app.history.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.db.DbPrefs;
import com.raldetra.unitraflow.db.entities.HistVariantEntity;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.history.HistoricalRepository;
import com.raldetra.unitraflow.history.HistoricalVariant;
import com.raldetra.unitraflow.model.Category;
import com.raldetra.unitraflow.model.SystemTag;
import com.raldetra.unitraflow.model.UnitDef;

import app.binding.ConvertBinding;
import app.recent.RecentEntry;
import app.store.RecentStore;
import app.units.UnitRegistry;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.FilterWatcher;
import app.variants.VariantKeyFormatter;
import debugtools.AppLog;
import debugtools.ConversionEntry;
import views.ViewFinder;

import java.text.DecimalFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConvertFragment extends androidx.fragment.app.Fragment {

    /**
     * Set in onViewCreated and cleared in onDestroyView; updateIcons and updateNote return early
     * while it is null.
     */
    public ConvertBinding binding;

    /**
     * Read from the "cat" argument in onCreate; it picks the default units, the chip text rules
     * and the first part of each recent-list key.
     */
    public Category category;

    // null => no filtering; otherwise units are filtered by this system (not for TEMPERATURE)
    public SystemTag systemFilter = null;

    /**
     * One adapter serves both dropdowns, so the from and to lists always show the same order.
     */
    public UnitDropdownAdapter unitAdapter;

    /**
     * The list both dropdowns show. fromIndex and toIndex are positions in it, so any reorder must
     * re-resolve them by id, as reloadUnits does.
     */
    public ArrayList<UnitDef> units = new ArrayList<>();
    /**
     * Defaults used until onViewCreated reassigns both indices from the arguments and the list
     * size.
     */
    public int fromIndex = 0;
    public int toIndex = 1;

    /**
     * Uses grouping separators and at most six fraction digits, with symbols from the default
     * locale. For example 1234.5678901 shows as "1,234.56789", because the sixth digit rounds to 0
     * and trailing zeros are dropped.
     */
    public final DecimalFormat valueFormat = new DecimalFormat("#,##0.######");
    /**
     * A single thread, so ConceptLoader tasks run one at a time in the order they were queued.
     * onDestroyView shuts it down and onViewCreated makes a new one.
     */
    public ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Keyed by concept id, which is the unit id without "hist_". fetchDbEntry inserts an entry
     * before its loader runs. factorOrDb, updateNote, showNoteIfAny and resolveFactor read the
     * entry's ready, average and parametric fields.
     */
    public final HashMap<String, ParametricState> factorCache = new HashMap<>();

    public ConvertFragment() {
        // The int goes to the Fragment constructor that takes a layout resource, so the framework
        // inflates that layout as this fragment's view.
        super(2131492931);
    }

    /**
     * Returns "" for a null unit. Otherwise it prefixes "★ " when d2_2.n is true for the unit's
     * id; this text fills both dropdown fields.
     */
    public static String unitLabel(Context ctx, UnitDef u) {
        if (u == null) return "";
        boolean f = d2_2.n(ctx, u.id);
        return (f ? "★ " : "") + u.label(ctx);
    }

    @Override
    public final void onDestroyView() {
        // lifecycle flag of the base fragment
        super.onDestroyView();
        try {
            // shutdownNow interrupts a running loader and drops queued ones. Its exceptions are
            // swallowed so the view teardown still finishes.
            worker.shutdownNow();
        } catch (Exception ignored) {}
        binding = null;
    }


    /**
     * Returns the cached database average only when database conversion is on, an import has run
     * (timestamp above 0), and the entry is ready with a positive average. Every other case,
     * including exceptions such as requireContext failing while detached, returns fallback. For
     * example, a ready entry with average 0.45 gives 0.45, and an entry still loading gives
     * fallback.
     */
    public final double factorOrDb(String conceptId, double fallback) {
        try {
            if (!DbPrefs.useDbConvert(requireContext())) return fallback;
            if (DbPrefs.getLastImportAt(requireContext()) <= 0L) return fallback;

            ParametricState cf = factorCache.get(conceptId);
            if (cf != null && cf.ready && cf.average > 0.0) return cf.average;
        } catch (Exception ignored) {}
        return fallback;
    }

    /**
     * Only units whose id starts with "hist_" are prefetched. "hist_abc" loads concept "abc"
     * without a toast when the entry is missing.
     */
    public final void prefetchHistorical(UnitDef u) {
        if (u == null || u.id == null) return;
        if (!u.id.startsWith("hist_")) return;
        String conceptId = u.id.substring("hist_".length());
        fetchDbEntry(conceptId, false);
    }

    /**
     * Uses the same two preference gates as factorOrDb and skips entries that are already ready.
     * An entry that exists but is not ready is reused, so calling again while it loads queues
     * another loader on the same state object.
     */
    public final void fetchDbEntry(String conceptId, boolean showToastWhenMissing) {
        if (!DbPrefs.useDbConvert(requireContext())) return;
        if (DbPrefs.getLastImportAt(requireContext()) <= 0L) return;

        ParametricState existing = factorCache.get(conceptId);
        if (existing != null && existing.ready) return;

        ParametricState cf = existing != null ? existing : new ParametricState();
        // The entry is stored before the task is queued, so later calls find it and the loader
        // fills the very object that readers look up.
        factorCache.put(conceptId, cf);

        // The boolean is passed through to the loader, which decides whether a missing entry shows
        // a toast.
        worker.execute(new ConceptLoader(this, conceptId, cf, showToastWhenMissing));
    }

    /**
     * Picks one of two icon resources for each side, depending on d2_2.n for that side's selected
     * unit. Out-of-range indices leave the icons unchanged.
     */
    public final void updateIcons() {
        if (binding == null || units == null || units.isEmpty()) return;
        Context ctx = requireContext();
        if (fromIndex < 0 || fromIndex >= units.size()) return;
        if (toIndex < 0 || toIndex >= units.size()) return;

        boolean favFrom = d2_2.n(ctx, units.get(fromIndex).id);
        boolean favTo = d2_2.n(ctx, units.get(toIndex).id);
        binding.favFromButton.setIconResource(favFrom ? 2131230935 : 2131230936);
        ((MaterialButton) binding.favToButton).setIconResource(favTo ? 2131230935 : 2131230936);
    }

    /**
     * Calls d2_2.w on the chosen side's unit, shows a toast chosen by its result, then rebuilds
     * the list with units that pass d2_2.n first. Both selections are kept by id. Example: the
     * list is [A,B,C] with from=A and to=C; if C now passes d2_2.n the list becomes [C,A,B],
     * fromIndex becomes 1 and toIndex becomes 0.
     */
    public final void reloadUnits(boolean isFrom) {
        if (units == null || units.isEmpty()) return;
        Context ctx = requireContext();

        int idx = isFrom ? fromIndex : toIndex;
        if (idx < 0 || idx >= units.size()) return;

        // keep current selection ids to restore after reorder
        String fromId = units.get(fromIndex).id;
        String toId = units.get(toIndex).id;

        boolean nowFav = d2_2.w(ctx, units.get(idx).id);
        Toast.makeText(ctx, getString(nowFav ? R.string.fav_added : R.string.fav_removed), Toast.LENGTH_SHORT).show();

        // re-sort with favorites first
        if (units != null && !units.isEmpty()) {
            // The partition keeps the original relative order inside each group; only the group
            // membership changes.
            ArrayList<UnitDef> fav = new ArrayList<>();
            ArrayList<UnitDef> rest = new ArrayList<>();
            for (UnitDef u : units) {
                if (d2_2.n(ctx, u.id)) fav.add(u);
                else rest.add(u);
            }
            fav.addAll(rest);
            units = fav;
        }

        // The adapter is cleared and refilled because units now refers to a new list object.
        if (unitAdapter != null) {
            unitAdapter.clear();
            unitAdapter.addAll(units);
            unitAdapter.notifyDataSetChanged();
        }

        // restore indices by id
        fromIndex = indexOfUnit(fromId);
        toIndex = indexOfUnit(toId);
        // Fallbacks when an id is gone: from goes to 0, and to goes to 1, or 0 for a one-item
        // list. If both end up equal they are split across the first two positions; a one-item
        // list keeps both at 0.
        if (fromIndex < 0) fromIndex = 0;
        if (toIndex < 0) toIndex = Math.min(1, Math.max(0, units.size() - 1));
        if (toIndex == fromIndex && units.size() > 1) toIndex = (fromIndex == 0 ? 1 : 0);

        // update texts
        if (binding != null && !units.isEmpty()) {
            ((MaterialAutoCompleteTextView) binding.fromDropdown).setText(unitLabel(ctx, units.get(fromIndex)), false);
            ((MaterialAutoCompleteTextView) binding.toDropdown).setText(unitLabel(ctx, units.get(toIndex)), false);
        }

        // The icons are refreshed last, after the indices point at the reordered list.
        updateIcons();
    }

    /**
     * Linear search by id; returns -1 for a null id, a null list or no match, and callers turn -1
     * into a fallback index.
     */
    public final int indexOfUnit(String unitId) {
        if (unitId == null || units == null) return -1;
        for (int i = 0; i < units.size(); i++) {
            if (unitId.equals(units.get(i).id)) return i;
        }
        return -1;
    }

    /**
     * Hides the note first, so it stays hidden unless a check below passes. Only the first "hist_"
     * unit is used, checking the from side before the to side. The note appears only when that
     * concept's cache entry is ready.
     */
    public final void updateNote() {
        ConvertBinding b = binding;
        if (b == null) return;

        ((LinearLayout) b.noteContainer).setVisibility(View.GONE);
        String archiveLink = null;

        UnitDef from = null;
        if (units != null && fromIndex >= 0 && fromIndex < units.size()) from = units.get(fromIndex);
        UnitDef to = null;
        if (units != null && toIndex >= 0 && toIndex < units.size()) to = units.get(toIndex);

        if (from != null && from.id != null && from.id.startsWith("hist_")) {
            archiveLink = from.id.substring("hist_".length());
        } else if (to != null && to.id != null && to.id.startsWith("hist_")) {
            archiveLink = to.id.substring("hist_".length());
        }

        if (archiveLink == null || archiveLink.trim().isEmpty()) {
            return;
        }

        ParametricState cf = factorCache.get(archiveLink);
        if (cf != null && cf.ready) {
            binding.noteText.setText(getString(R.string.db_note_available));
            ((LinearLayout) binding.noteContainer).setVisibility(View.VISIBLE);

            ((MaterialButton) binding.noteButton).setOnClickListener(new ActionClickListener(this, 2, archiveLink));
        }
    }

    /**
     * Chip rules: VOLUME and FUEL_ECONOMY check the systems in a fixed order (US, IMPERIAL, UK,
     * ASTRO, then metric), so from IMPERIAL with to US shows the US chip. DATA shows IEC if either
     * side is IEC. Every other category shows metric only when both sides are METRIC. Historical
     * units are tagged METRIC when created, so they count as metric here.
     */
    public final void updateSystemChip() {
        if (units == null || units.isEmpty()) return;

        UnitDef from = units.get(fromIndex);
        UnitDef to = units.get(toIndex);

        String chipText;
        if (this.category == Category.VOLUME || this.category == Category.FUEL_ECONOMY) {
            if ((from.system == SystemTag.US) || (to.system == SystemTag.US)) {
                chipText = getString(R.string.chip_us);
            } else if ((from.system == SystemTag.IMPERIAL) || (to.system == SystemTag.IMPERIAL)) {
                chipText = getString(R.string.chip_imperial);
            } else if ((from.system == SystemTag.UK) || (to.system == SystemTag.UK)) {
                chipText = getString(R.string.chip_uk);
            } else if ((from.system == SystemTag.ASTRO) || (to.system == SystemTag.ASTRO)) {
                chipText = getString(R.string.chip_astro);
            } else {
                chipText = getString(R.string.chip_metric);
            }
        } else if (this.category == Category.DATA) {
            if ((from.system == SystemTag.DIGITAL_IEC) || (to.system == SystemTag.DIGITAL_IEC)) {
                chipText = getString(R.string.chip_data_iec);
            } else {
                chipText = getString(R.string.chip_data_si);
            }
        } else {
            if ((from.system == SystemTag.METRIC) && (to.system == SystemTag.METRIC)) {
                chipText = getString(R.string.chip_metric);
            } else {
                chipText = getString(R.string.chip_mixed);
            }
        }
        ((Chip) this.binding.systemChip).setText(chipText);
    }

    /**
     * Tries three names in order: the string resource named by nameKey, then a name built from the
     * first "#number" in nameKey, then nameKey itself, or "" when it is null.
     */
    public final String localizedName(HistoricalConcept c) {
        try {
            int kid = requireContext().getResources().getIdentifier(
                    c.nameKey, "string", requireContext().getPackageName());
            if (kid != 0) {
                return requireContext().getString(kid);
            }
        } catch (Exception ignored) {
        }

        // Extract the number after '#' in nameKey, if present
        int yearNumber = -1;
        if (c.nameKey != null) {
            // find takes the first "#digits" match. Digits too long for an int make parseInt
            // throw; the exception is caught and the number stays -1, so no name is built.
            Matcher matcher = Pattern.compile("#(\\d+)").matcher(c.nameKey);
            if (matcher.find()) {
                try {
                    yearNumber = Integer.parseInt(matcher.group(1));
                } catch (Exception ignored) {}
            }
        }

        // Pick a name by region and category, indexed by that number
        if (yearNumber > 0) {
            // Example: nameKey "x#12" gives 12, which generateSimpleName turns into an index.
            String generatedName = generateSimpleName(c, yearNumber);
            if (generatedName != null && !generatedName.trim().isEmpty()) {
                return generatedName;
            }
        }

        return c.nameKey != null ? c.nameKey : "";
    }

    /**
     * Builds a name only for LENGTH and MASS when the region text contains one of the listed
     * substrings. The first matching region wins, and every other case returns nameKey or "".
     */
    private String generateSimpleName(HistoricalConcept c, int yearNumber) {
        // Region info from the first variant, if available
        String context = "";
        try {
            // The region comes only from the first variant, preferring regionKey over region; any
            // exception leaves it empty, which matches no region.
            if (c.variants != null && !c.variants.isEmpty()) {
                HistoricalVariant first = c.variants.get(0);
                if (first != null && first.regionKey != null) {
                    context = first.regionKey;
                } else if (first != null && first.region != null) {
                    context = first.region;
                }
            }
        } catch (Exception ignored) {}

        // Lowercasing with Locale.ROOT keeps the substring matching the same whatever the device
        // locale is.
        context = context.toLowerCase(Locale.ROOT);

        // Generate simple names based on context and category
        switch (c.category) {
            case LENGTH:
                if (context.contains("china") || context.contains("çin")) {
                    String[] chineseNames = {"Chi (尺)", "Zhang (丈)", "Cun (寸)", "Fen (分)", "Li (里)", "Bu (步)", "Hao (毫)", "Si (丝)", "Hu (忽)", "Zhu (铢)"};
                    // Each array has ten entries, and (n - 1) % 10 wraps the number onto them. For
                    // example 12 gives 11 % 10 = 1, the second entry, and 1 gives the first.
                    return chineseNames[(yearNumber - 1) % chineseNames.length];
                } else if (context.contains("india") || context.contains("hindistan")) {
                    String[] indianNames = {"Angula", "Hasta", "Dhanus", "Krosha", "Yojana", "Pada", "Vitasti", "Aratni", "Nala", "Kosha"};
                    return indianNames[(yearNumber - 1) % indianNames.length];
                } else if (context.contains("ottoman") || context.contains("osman")) {
                    String[] ottomanNames = {"Arşın", "Endaze", "Kulaç", "Karış", "Parmak", "Zira", "Adım", "Çarşaf arşını", "Mimari arşın", "İstanbul arşını"};
                    return ottomanNames[(yearNumber - 1) % ottomanNames.length];
                } else if (context.contains("rome") || context.contains("roman") || context.contains("roma")) {
                    String[] romanNames = {"Pes (foot)", "Uncia", "Palmus", "Cubitus", "Passus", "Stadium", "Mille passuum", "Digitus", "Palmipes", "Actus"};
                    return romanNames[(yearNumber - 1) % romanNames.length];
                }
                break;
            case MASS:
                if (context.contains("china") || context.contains("çin")) {
                    String[] chineseNames = {"Liang (两)", "Jin (斤)", "Dan (石)", "Qian (钱)", "Zhu (铢)", "Fen (分)", "Li (厘)", "Hao (毫)", "Si (丝)", "Hu (忽)"};
                    return chineseNames[(yearNumber - 1) % chineseNames.length];
                } else if (context.contains("india") || context.contains("hindistan")) {
                    String[] indianNames = {"Ratti", "Masha", "Tola", "Seer", "Maund", "Pala", "Karsha", "Dharana", "Suvarna", "Nishka"};
                    return indianNames[(yearNumber - 1) % indianNames.length];
                } else if (context.contains("ottoman") || context.contains("osman")) {
                    String[] ottomanNames = {"Okka", "Dirhem", "Dram", "Kıyye", "Batman", "Kantar", "Çeki", "Miskal", "Kırat", "Hokka"};
                    return ottomanNames[(yearNumber - 1) % ottomanNames.length];
                } else if (context.contains("rome") || context.contains("roman") || context.contains("roma")) {
                    String[] romanNames = {"Libra", "Uncia", "As", "Sextans", "Semis", "Triens", "Quadrans", "Scripulum", "Obolus", "Drachma"};
                    return romanNames[(yearNumber - 1) % romanNames.length];
                }
                break;
        }

        return c.nameKey != null ? c.nameKey : "";
    }

    /**
     * Returns true after showing a long warning toast when the concept is parametric. convert
     * stops on true. The cached database state is checked first, only when the database gates
     * pass, and the repository concept second.
     */
    public final boolean showNoteIfAny(String conceptId) {
        String macro = null;
        try {
            if (DbPrefs.useDbConvert(requireContext()) && DbPrefs.getLastImportAt(requireContext()) > 0L) {
                ParametricState cf = factorCache.get(conceptId);
                if (cf != null && cf.ready && cf.parametric) {
                    String archiveLink = cf.parametricNoteKey;
                    String dbNote = null;

                    if (archiveLink != null && !archiveLink.trim().isEmpty()) {
                        // The note key is used as a string resource name when one exists;
                        // otherwise the key text itself is appended under the warning.
                        int resId = getResources().getIdentifier(cf.parametricNoteKey.trim(), "string", requireContext().getPackageName());
                        if (resId != 0) {
                            dbNote = getString(resId);
                        } else {
                            dbNote = cf.parametricNoteKey;
                        }
                    }

                    String msg = getString(R.string.hist_parametric_warning);
                    if (dbNote != null && !dbNote.trim().isEmpty()) {
                        msg = msg + "\n" + dbNote;
                    }
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show();
                    return true;
                }
            }
        } catch (Exception ignored) {}

        // The repository is checked whenever the cache path did not return, including when the
        // cached entry is ready but not parametric.
        try {
            HistoricalRepository.init(requireContext());
            HistoricalConcept concept = HistoricalRepository.getById(conceptId);
            if (concept != null && concept.parametric) {
                String archiveLink = concept.parametricNoteKey;

                if (archiveLink != null && !archiveLink.trim().isEmpty()) {
                    int resId = getResources().getIdentifier(concept.parametricNoteKey.trim(), "string", requireContext().getPackageName());
                    if (resId != 0) {
                        macro = getString(resId);
                    } else {
                        macro = concept.parametricNoteKey;
                    }
                }

                String msg = getString(R.string.hist_parametric_warning);
                if (macro != null && !macro.trim().isEmpty()) {
                    msg = msg + "\n" + macro;
                }
                Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show();
                return true;
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Chooses the factor in priority order. First, the variant whose formatted key equals the
     * trimmed selected key, if its factor is positive and finite. Next, the ready database
     * average. Last, the median of the variants' positive factors. NaN is returned when none
     * applies. Example: factors 2, 4, 10 and 3 sort to 2, 3, 4, 10, giving (3 + 4) / 2 = 3.5.
     */
    public final double resolveFactor(String conceptId, String selectedKey) {
        try {
            if (selectedKey != null && !selectedKey.trim().isEmpty()) {
                HistoricalRepository.init(requireContext());
                HistoricalConcept concept = HistoricalRepository.getById(conceptId);
                if (concept != null && concept.variants != null) {
                    for (HistoricalVariant hv : concept.variants) {
                        if (hv == null) continue;
                        String k = selectedKey.trim();
                        if (k.isEmpty()) continue;
                        // A match whose factor is not usable does not stop the loop, so a later
                        // variant with the same key can still supply a factor.
                        String vKey = VariantKeyFormatter.keyOf(hv);
                        if (vKey.equals(k)) {
                            if (hv.factorToBase > 0 && !Double.isNaN(hv.factorToBase) && !Double.isInfinite(hv.factorToBase)) {
                                return hv.factorToBase;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {}

        // The cached average is read only if no usable variant was selected, so an explicit
        // variant choice overrides the database value.
        try {
            if (DbPrefs.useDbConvert(requireContext()) && DbPrefs.getLastImportAt(requireContext()) > 0L) {
                HashMap<String, ParametricState> cache = factorCache;
                ParametricState cf = cache.get(conceptId);
                if (cf != null && cf.ready && cf.average > 0) return cf.average;
            }
        } catch (Exception ignored) {}

        double val = Double.NaN;
        try {
            HistoricalRepository.init(requireContext());
            HistoricalConcept concept = HistoricalRepository.getById(conceptId);
            if (concept != null && concept.variants != null && !concept.variants.isEmpty()) {
                ArrayList<Double> factors = new ArrayList<>();
                for (HistoricalVariant hv : concept.variants) {
                    // NaN fails the > 0 test, so NaN factors are dropped along with zero and
                    // negative ones.
                    if (hv != null && hv.factorToBase > 0) factors.add(hv.factorToBase);
                }
                if (!factors.isEmpty()) {
                    Collections.sort(factors);
                    int n = factors.size();
                    if (n % 2 == 1) {
                        val = factors.get(n / 2);
                    } else {
                        val = (factors.get(n / 2 - 1) + factors.get(n / 2)) / 2.0;
                    }
                }
            }
        } catch (Exception ignored) {}
        return val;
    }

    /**
     * Median over database variant rows. Each row gives its exact factor when that is positive,
     * otherwise its approximate factor when that is positive, otherwise nothing. Example: exact 5,
     * approx-only 1 and exact 3 give [1, 3, 5], median 3. An empty or all-invalid list gives NaN.
     */
    public static double medianOf(List<HistVariantEntity> variants) {
        if (variants == null || variants.isEmpty()) return Double.NaN;
        ArrayList<Double> vals = new ArrayList<>();
        for (HistVariantEntity v : variants) {
            if (v == null) continue;
            if (v.factorToBase != null && v.factorToBase > 0) {
                vals.add(v.factorToBase);
            } else if (v.approxFactorToBase != null && v.approxFactorToBase > 0) {
                vals.add(v.approxFactorToBase);
            }
        }
        if (vals.isEmpty()) return Double.NaN;
        Collections.sort(vals);
        int n = vals.size();
        if (n % 2 == 1) {
            return vals.get(n / 2);
        } else {
            return (vals.get(n / 2 - 1) + vals.get(n / 2)) / 2.0;
        }
    }

        /**
         * Runs on view creation and from the listeners. Empty input shows the placeholder, and
         * unparsable input shows an error and a log line. The value is converted only after both
         * historical sides pass their checks; then the pair is saved to the recent list.
         */
        public final void convert() {
        if (units == null || units.isEmpty()) return;
        String input = ((TextInputEditText) binding.inputEdit).getText() != null
                ? ((TextInputEditText) binding.inputEdit).getText().toString().trim() : "";
        if (input.isEmpty()) {
            ((TextView) binding.resultText).setText(getString(R.string.result_placeholder));
            return;
        }

        double value;
        try {
            // Commas become dots before parsing, so "1,5" parses as 1.5.
            value = Double.parseDouble(input.replace(",", "."));
        } catch (Exception e) {
            ((TextView) binding.resultText).setText(getString(R.string.result_invalid_input));
            AppLog.log(requireContext(), "CONVERT", "Invalid input: '" + input + "'");
            return;
        }

        if (fromIndex < 0 || fromIndex >= units.size()) return;
        if (toIndex < 0 || toIndex >= units.size()) return;

        UnitDef from = units.get(fromIndex);
        UnitDef to = units.get(toIndex);

        // Remember the last selection and keep the five most recent conversions
        String catName = category.name();
        AppLog.lastCategory = catName == null ? "" : catName;
        AppLog.lastFrom = from.id == null ? "" : from.id;
        AppLog.lastTo = to.id == null ? "" : to.id;
        AppLog.lastUnitLabel = input;
        try {
            ArrayDeque<ConversionEntry> recent = AppLog.recentConversions;
            // The deque is a shared static, so it is locked on itself. When it already holds five
            // entries the oldest is removed before the new one is appended.
            synchronized (recent) {
                if (recent.size() == 5) {
                    recent.removeFirst();
                }
                recent.addLast(new ConversionEntry(AppLog.lastCategory, AppLog.lastUnitLabel, AppLog.lastFrom, AppLog.lastTo));
            }
        } catch (Exception ignored) {}

        // Each "hist_" side is only checked here. A parametric concept, or a factor that is not
        // positive and finite after the cache lookup, stops the conversion with a toast. The value
        // passed to UnitRegistry.convert still comes from the UnitDef itself.
        if (from != null && from.id != null && from.id.startsWith("hist_")) {
            String cid = from.id.substring("hist_".length());
            if (showNoteIfAny(cid)) {
                return;
            }
            double f = factorOrDb(cid, from.factorToBase);
            if (f <= 0 || Double.isNaN(f) || Double.isInfinite(f)) {
                Toast.makeText(requireContext(), getString(R.string.hist_no_factor), Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (to != null && to.id != null && to.id.startsWith("hist_")) {
            String cid = to.id.substring("hist_".length());
            if (showNoteIfAny(cid)) {
                return;
            }
            double f = factorOrDb(cid, to.factorToBase);
            if (f <= 0 || Double.isNaN(f) || Double.isInfinite(f)) {
                Toast.makeText(requireContext(), getString(R.string.hist_no_factor), Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The result is formatted with valueFormat and also logged with the raw input and both
        // unit ids.
        double out = UnitRegistry.convert(category, from, to, value);
        ((TextView) binding.resultText).setText(valueFormat.format(out));
        AppLog.log(requireContext(), "CONVERT", "Convert " + input + " " + from.id + " -> " + to.id + " = " + out);

        // Save to the recent list: same pair is not saved again within 1.5 s, at most 20 items
        Context ctx = requireContext();
        String recentCat = category.name();
        String recentFrom = from.id;
        String recentTo = to.id;
        if (recentCat != null && recentFrom != null && recentTo != null) {
            String cat = recentCat.trim();
            String fromId = recentFrom.trim();
            String toId = recentTo.trim();
            if (!cat.isEmpty() && !fromId.isEmpty() && !toId.isEmpty()) {
                // The key is "CATEGORY|fromId|toId". The static lastKey and lastSavedAt skip
                // repeated saves of the same pair: at t=0 ms it is saved, at 1000 ms it is
                // skipped, at 1600 ms it is saved again. A different pair is always saved.
                String key = cat + "|" + fromId + "|" + toId;
                long now = System.currentTimeMillis();
                if (!key.equals(RecentStore.lastKey) || now - RecentStore.lastSavedAt >= 1500L) {
                    RecentStore.lastKey = key;
                    RecentStore.lastSavedAt = now;
                    // Copied into a new list so that entries can be removed and inserted whatever
                    // list type load returns.
                    ArrayList<RecentEntry> items = new ArrayList<>(RecentStore.load(ctx));
                    // Only the first stored entry with the same key is removed, then the new entry
                    // goes to the front, so a repeated pair moves up instead of appearing twice.
                    for (int i = 0; i < items.size(); i++) {
                        RecentEntry entry = items.get(i);
                        if (key.equals(entry.category + "|" + entry.fromId + "|" + entry.toId)) {
                            items.remove(i);
                            break;
                        }
                    }
                    items.add(0, new RecentEntry(now, cat, fromId, toId));
                    // After the front insert the oldest entries at the end are dropped until at
                    // most 20 remain.
                    while (items.size() > 20) {
                        items.remove(items.size() - 1);
                    }
                    JSONArray array = new JSONArray();
                    for (RecentEntry entry : items) {
                        // Each entry is stored under the short keys c, f, t and ts. An entry whose
                        // put throws is left out and the rest are still written.
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("c", entry.category);
                            obj.put("f", entry.fromId);
                            obj.put("t", entry.toId);
                            obj.put("ts", entry.timestamp);
                            array.put(obj);
                        } catch (Exception ignored) {}
                    }
                    // Mode 0 is Context.MODE_PRIVATE. apply writes the JSON string asynchronously,
                    // replacing the whole stored list.
                    ctx.getApplicationContext().getSharedPreferences("uf_recent", 0).edit()
                            .putString("items", array.toString()).apply();
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        // onDestroyView shut the worker down; a view created again gets a new one.
        if (worker.isShutdown()) worker = Executors.newSingleThreadExecutor();
        // Required views in layout order; the card is only checked for presence
        int[] requiredIds = {2131296380, 2131296385, 2131296388, 2131296389, 2131296390, 2131296407, 2131296419,
                2131296443, 2131296471, 2131296477, 2131296525, 2131296594, 2131296923, 2131296939};
        // Each id is looked up in the inflated view. The first one missing throws, and its message
        // gives the resource name.
        View[] found = new View[requiredIds.length];
        for (int i = 0; i < requiredIds.length; i++) {
            found[i] = ViewFinder.find(v, requiredIds[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(v.getResources().getResourceName(requiredIds[i])));
            }
        }
        // Position 6 is passed over here because the card is only checked for presence.
        binding = new ConvertBinding((MaterialButton) found[0], (MaterialButton) found[1], (MaterialButton) found[2],
                (MaterialButton) found[3], (MaterialButton) found[4], (MaterialButton) found[5], (Chip) found[7],
                (MaterialAutoCompleteTextView) found[8], (MaterialAutoCompleteTextView) found[9],
                (TextInputEditText) found[10], (LinearLayout) found[11], (TextView) found[12], (TextView) found[13]);

        // The system filter is applied before the historical unit is added, so that unit appears
        // whatever the filter is.
        List<UnitDef> all = UnitRegistry.defaultUnits(category);
        Context ctx = requireContext();
        if (systemFilter != null && category != Category.TEMPERATURE) {
            units = new ArrayList<>();
            for (UnitDef u : all) {
                if (u.system == systemFilter) units.add(u);
            }
        } else {
            units = new ArrayList<>(all);
        }

        // Same stable partition as in reloadUnits: units that pass d2_2.n first, each group
        // keeping its original order.
        ArrayList<UnitDef> fav = new ArrayList<>();
        ArrayList<UnitDef> rest = new ArrayList<>();
        for (UnitDef u : units) {
            if (d2_2.n(ctx, u.id)) fav.add(u);
            else rest.add(u);
        }
        fav.addAll(rest);
        units = fav;

        String conceptId = null;
        if (getArguments() != null) {
            conceptId = getArguments().getString("hist_concept_id", null);
        }

        String selKey = null;
        if (getArguments() != null) {
            selKey = getArguments().getString("hist_variant_key", null);
        }
        if (conceptId != null && !conceptId.trim().isEmpty()) {
            try {
                HistoricalRepository.init(requireContext());
                HistoricalConcept concept = HistoricalRepository.getById(conceptId);
                // The concept is added only when its category matches this screen's category. It
                // goes to the front with METRIC as its tag, and it is labelled by the resource id
                // when nameKey names a string, otherwise by localizedName. Any exception skips the
                // historical unit entirely.
                if (concept != null && concept.category == category) {
                    int resId = requireContext().getResources().getIdentifier(concept.nameKey, "string", requireContext().getPackageName());
                    String label = null;

                    if (resId == 0) {
                        label = localizedName(concept);
                        if (label == null || label.trim().isEmpty()) {
                            label = concept.nameKey;
                        }
                    }

                    double factorToBase = resolveFactor(conceptId, selKey);

                    UnitDef histUnit;
                    if (resId != 0) {
                        histUnit = new UnitDef("hist_" + conceptId, resId, "", category, SystemTag.METRIC, factorToBase);
                    } else {
                        histUnit = new UnitDef("hist_" + conceptId, label, "", category, SystemTag.METRIC, factorToBase);
                    }

                    ArrayList<UnitDef> updated = new ArrayList<>();
                    updated.add(histUnit);
                    updated.addAll(this.units);
                    this.units = updated;
                    // The toast flag is true here because the user opened this concept directly.
                    // updateNote runs before fromIndex and toIndex are set from the arguments
                    // below.
                    fetchDbEntry(conceptId, true);
                    updateNote();
                }
            } catch (Exception ignored) {}
        }

        // The adapter is created after every list change in this method, so it sees the final
        // order.
        unitAdapter = new UnitDropdownAdapter(this, ctx, units, ctx);
        ((MaterialAutoCompleteTextView) binding.fromDropdown).setAdapter(unitAdapter);
        ((MaterialAutoCompleteTextView) binding.toDropdown).setAdapter(unitAdapter);

        String fromId = getArguments() != null ? getArguments().getString("from_id", null) : null;
        String toId = getArguments() != null ? getArguments().getString("to_id", null) : null;

        // An id from the arguments that is not found keeps the default: from 0, and to 1, or 0 for
        // a one-item list. Example: with three units, from_id found at 1 and no to_id, to starts
        // at 1, equals from, and moves to 0.
        fromIndex = 0;
        if (fromId != null) {
            for (int i = 0; i < units.size(); i++) {
                if (fromId.equals(units.get(i).id)) {
                    fromIndex = i;
                    break;
                }
            }
        }
        toIndex = Math.min(1, Math.max(0, units.size() - 1));

        if (toId != null) {
            for (int i = 0; i < units.size(); i++) {
                if (toId.equals(units.get(i).id)) {
                    toIndex = i;
                    break;
                }
            }
        }

        if (toIndex == fromIndex && units.size() > 1) {
            toIndex = (fromIndex == 0 ? 1 : 0);
        }

        if (!units.isEmpty()) {
            ((MaterialAutoCompleteTextView) binding.fromDropdown).setText(unitLabel(ctx, units.get(fromIndex)), false);
            ((MaterialAutoCompleteTextView) binding.toDropdown).setText(unitLabel(ctx, units.get(toIndex)), false);
        }
        updateIcons();

        // Each listener gets an integer code that selects its action inside that listener class.
        binding.favFromButton.setOnClickListener(new InputClickListener(this, 0));

        ((MaterialButton) binding.favToButton).setOnClickListener(new InputClickListener(this, 1));

        ((MaterialAutoCompleteTextView) binding.fromDropdown).setOnItemClickListener(new UnitSelectListener(this, ctx, 0));
        ((MaterialAutoCompleteTextView) binding.toDropdown).setOnItemClickListener(new UnitSelectListener(this, ctx, 1));

        ((TextInputEditText) binding.inputEdit).addTextChangedListener(new FilterWatcher(2, this));
        ((MaterialButton) binding.copyButton).setOnClickListener(new InputClickListener(this, 3));

        binding.swapButton.setOnClickListener(new ActionClickListener(this, 1, ctx));
        binding.clearButton.setOnClickListener(new InputClickListener(this, 2));

        updateSystemChip();

        // Both selected units are prefetched, but only "hist_" units queue a load, and each is
        // guarded against an out-of-range index.
        prefetchHistorical(fromIndex >= 0 && fromIndex < units.size() ? units.get(fromIndex) : null);
        prefetchHistorical(toIndex >= 0 && toIndex < units.size() ? units.get(toIndex) : null);

        // The first conversion shows the placeholder when the input field is empty.
        convert();

        // Log which category was opened
        AppLog.log(requireContext(), "CONVERT", "Opened category=" + category.name() + ", units=" + (units != null ? units.size() : 0));
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        // A missing "cat" falls back to LENGTH. The name goes straight to valueOf with no catch,
        // so it must match a Category constant.
        String rawCat = getArguments() != null ? getArguments().getString("cat", Category.LENGTH.name()) : Category.LENGTH.name();
        this.category = Category.valueOf(rawCat);

        // "ALL" or a missing argument means no filter, and a name that is not a SystemTag constant
        // also leaves the filter null.
        String rawSys = getArguments() != null ? getArguments().getString("system", "ALL") : "ALL";
        if (rawSys != null && !"ALL".equals(rawSys)) {
            try {
                this.systemFilter = SystemTag.valueOf(rawSys);
            } catch (Exception ignored) {
                this.systemFilter = null;
            }
        }
    }
}
