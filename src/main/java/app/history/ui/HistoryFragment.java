/*
 * Drives a searchable, filterable list of historical unit concepts. onViewCreated looks up the
 * required views, sets up the list and the category, region, type, sort and era dropdowns, and
 * restores the convertible-only switch; it then runs an initial empty search. search either hands
 * the current filters to a background database task, or queries HistoricalRepository and filters,
 * sorts and narrows the result in memory. The full result is kept in results, and loadNextPage
 * copies it into the adapter 30 items at a time. The filter fields are shared state: listeners
 * change them, and search and updateSummary read them.
 */
package app.history.ui;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import prefs.PrefsProvider;
import app.sorting.SortComparator;
import views.ViewFinder;
import app.ui.handlers.FilterWatcher;
import listeners.ConceptClickListener;
import app.ui.toggles.ConvertibleToggleListener;

import databinding.LibraryAndQuickConvertBinding;
import com.raldetra.unitraflow.info.InfoLibrary;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.db.DbPrefs;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.history.HistoricalRepository;
import com.raldetra.unitraflow.history.HistoricalVariant;
import com.raldetra.unitraflow.model.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class HistoryFragment extends androidx.fragment.app.Fragment {
    public LibraryAndQuickConvertBinding views;
    public ConceptAdapter adapter;
    public Category category = null;
    /**
     * Null or blank means no region filter; updateSummary and search both treat it that way.
     */
    public String regionKey = null;
    public SourceFilter typeFilter = SourceFilter.ALL;
    public SortOrder sortOrder = SortOrder.RELEVANCE;
    /**
     * Empty means all eras, and it matches the first era dropdown entry, whose value is "".
     */
    public String eraKey = "";

    public boolean convertibleOnly = false;
    /**
     * Besides filtering the repository search, any value other than MEDIUM makes search skip the
     * database path.
     */
    public HistoricalVariant.Confidence minConfidence = HistoricalVariant.Confidence.MEDIUM;
    /**
     * Full filtered result of the last local search; the adapter holds only its first loadedCount
     * items.
     */
    public final ArrayList<HistoricalConcept> results = new ArrayList<>();
    /**
     * Index into results of the first item not yet copied to the adapter; search resets it to 0.
     */
    public int loadedCount = 0;
    /**
     * Stays -1 until the first local search finishes, which keeps updateSummary from appending a
     * count.
     */
    public int resultCount = -1;

    public HistoryFragment() {
        super(2131492935);
    }

    /**
     * Builds a prefix-match expression from the words of q. Each word is trimmed and lowercased,
     * and words shorter than two characters are dropped. For example, "  Roman Foot x " gives
     * "roman* AND foot*". Null, blank or all-short input gives "".
     */
    public static String buildSearchQuery(String q) {
        if (q == null) return "";
        q = q.trim().toLowerCase(java.util.Locale.ROOT);
        if (q.isEmpty()) return "";

        String[] parts = q.split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p == null) continue;
            p = p.trim();
            if (p.length() < 2) continue;
            if (sb.length() > 0) sb.append(" AND ");
            sb.append(p).append("*");
        }
        return sb.toString();
    }
    /**
     * Copies one database row into a concept with exactly one variant, replacing each missing
     * field with a neutral value so later filters never see null.
     */
    public static HistoricalConcept toHistoricalConcept(com.raldetra.unitraflow.db.entities.ConceptEntity entity) {

        HistoricalConcept concept = new HistoricalConcept();

        concept.id = entity.conceptId;

        // A blank nameKey falls back to displayName, untrimmed, and then to "".
        if (entity.nameKey != null && !entity.nameKey.trim().isEmpty()) {
            concept.nameKey = entity.nameKey.trim();
        } else {
            concept.nameKey = entity.displayName != null
                    ? entity.displayName
                    : "";
        }

        concept.summaryKey = "";

        concept.parametric = entity.parametric;

        concept.parametricNoteKey = entity.parametricNoteKey != null
                ? entity.parametricNoteKey
                : "";

        // LENGTH is used when categoryKey is null or blank, or when valueOf throws on an unknown
        // name. For example, " length " becomes LENGTH, and "foo" also ends as LENGTH through the
        // caught exception.
        Category resolvedCategory = Category.LENGTH;
        try {
            String ck = entity.categoryKey != null
                    ? entity.categoryKey.trim()
                    : "";
            if (!ck.isEmpty()) {
                resolvedCategory = Category.valueOf(
                        ck.toUpperCase(java.util.Locale.ROOT)
                );
            }
        } catch (Exception ignored) {
        }
        concept.category = resolvedCategory;

        HistoricalVariant variant = new HistoricalVariant();

        // Missing year bounds become the widest int range, so the variant reads as unbounded on
        // that side.
        variant.fromYear = entity.minYear != null
                ? entity.minYear
                : Integer.MIN_VALUE;

        variant.toYear = entity.maxYear != null
                ? entity.maxYear
                : Integer.MAX_VALUE;

        variant.regionKey = entity.regionKey != null
                ? entity.regionKey
                : "";

        variant.eraKey = entity.eraKey != null
                ? entity.eraKey
                : "";

        concept.variants.add(variant);

        return concept;
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        // Look up the required child views; the first missing one is reported below.
        LibraryAndQuickConvertBinding binding = null;
        // Set before each lookup, so after a break it still holds the id of the first view that
        // was not found. The exception message below relies on that.
        int missingId;
        bind:
        {
            missingId = 2131296381;
            MaterialButton actionButton = (MaterialButton) ViewFinder.find(view, missingId);
            if (actionButton == null) break bind;
            missingId = 2131296472;
            MaterialAutoCompleteTextView categoryDropdown = (MaterialAutoCompleteTextView) ViewFinder.find(view, missingId);
            if (categoryDropdown == null) break bind;
            missingId = 2131296473;
            MaterialAutoCompleteTextView typeDropdown = (MaterialAutoCompleteTextView) ViewFinder.find(view, missingId);
            if (typeDropdown == null) break bind;
            missingId = 2131296474;
            MaterialAutoCompleteTextView eraDropdown = (MaterialAutoCompleteTextView) ViewFinder.find(view, missingId);
            if (eraDropdown == null) break bind;
            missingId = 2131296475;
            MaterialAutoCompleteTextView regionDropdown = (MaterialAutoCompleteTextView) ViewFinder.find(view, missingId);
            if (regionDropdown == null) break bind;
            missingId = 2131296476;
            MaterialAutoCompleteTextView sortDropdown = (MaterialAutoCompleteTextView) ViewFinder.find(view, missingId);
            if (sortDropdown == null) break bind;
            missingId = 2131296522;
            TextInputEditText queryInput = (TextInputEditText) ViewFinder.find(view, missingId);
            if (queryInput == null) break bind;
            missingId = 2131296603;
            if ((LinearLayout) ViewFinder.find(view, missingId) == null) break bind;
            missingId = 2131296604;
            if ((TextView) ViewFinder.find(view, missingId) == null) break bind;
            missingId = 2131296606;
            if ((LinearLayout) ViewFinder.find(view, missingId) == null) break bind;
            missingId = 2131296768;
            RecyclerView recycler = (RecyclerView) ViewFinder.find(view, missingId);
            if (recycler == null) break bind;
            missingId = 2131296852;
            SwitchMaterial convertibleSwitch = (SwitchMaterial) ViewFinder.find(view, missingId);
            if (convertibleSwitch == null) break bind;
            missingId = 2131296921;
            TextView summaryText = (TextView) ViewFinder.find(view, missingId);
            if (summaryText == null) break bind;
            LinearLayout root = (LinearLayout) view;
            binding = new LibraryAndQuickConvertBinding(actionButton, categoryDropdown, typeDropdown, eraDropdown, regionDropdown, sortDropdown,
                    queryInput, recycler, convertibleSwitch, summaryText);
        }
        // Binding stays null only when the labeled block was left by a break.
        if (binding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        views = binding;

        // Initialises the repository before the getRegions, getEraKeys and search calls below use
        // it.
        HistoricalRepository.init(requireContext());

        ((TextInputEditText) views.g).setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        adapter = new ConceptAdapter(requireContext(), new ConceptClickListener(10, this));
        // With PREVENT_WHEN_EMPTY, RecyclerView holds back saved scroll state until the adapter
        // has items, so a restored position is not lost while the first page is still empty.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        ((RecyclerView) views.h).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) views.h).setAdapter(adapter);
        // Removing the item animator turns off the change animations RecyclerView would otherwise
        // run on each insert and reset.
        try {
            ((RecyclerView) views.h).setItemAnimator(null);
        } catch (Exception ignored) {}

        ((RecyclerView) views.h).addOnScrollListener(new ScrollPaginationListener(0, this));

        ((TextInputEditText) views.g).addTextChangedListener(new FilterWatcher(5, this));
        // Labels and values are built in parallel, so each dropdown position maps to one value.
        // Position 0 pairs the "all" label with a null category, meaning no category filter.
        java.util.ArrayList<String> catLabels = new java.util.ArrayList<>();
        java.util.ArrayList<Category> catValues = new java.util.ArrayList<>();
        catLabels.add(getString(R.string.lib_filter_all));
        catValues.add(null);
        for (Category c : Category.values()) {
            catLabels.add(getString(c.titleRes));
            catValues.add(c);
        }
        ArrayAdapter<String> catAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, catLabels);
        ((MaterialAutoCompleteTextView) views.b).setAdapter(catAdapter);
        ((MaterialAutoCompleteTextView) views.b).setText(catLabels.get(0), false);
        ((MaterialAutoCompleteTextView) views.b).setOnClickListener(new OpenDropdownListener(this, 4));
        ((MaterialAutoCompleteTextView) views.b).setOnFocusChangeListener(new DropdownFocusListener(this, 4));
        ((MaterialAutoCompleteTextView) views.b).setOnItemClickListener(new DropdownItemListener(this, catValues, 0));

        // Region values are raw keys, and the labels are their display names; a null list from the
        // repository leaves only the "all" entry.
        java.util.ArrayList<String> regValues = new java.util.ArrayList<>();
        java.util.ArrayList<String> regLabels = new java.util.ArrayList<>();
        regLabels.add(getString(R.string.lib_filter_all));
        regValues.add(null);
        List<String> regKeys = HistoricalRepository.getRegions(requireContext());
        if (regKeys != null) {
            for (String k : regKeys) {
                regValues.add(k);
                regLabels.add(getRegionDisplayName(k));
            }
        }
        ArrayAdapter<String> regAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, regLabels);
        ((MaterialAutoCompleteTextView) views.e).setAdapter(regAdapter);
        ((MaterialAutoCompleteTextView) views.e).setText(regLabels.get(0), false);
        ((MaterialAutoCompleteTextView) views.e).setOnClickListener(new OpenDropdownListener(this, 0));
        ((MaterialAutoCompleteTextView) views.e).setOnFocusChangeListener(new DropdownFocusListener(this, 0));
        ((MaterialAutoCompleteTextView) views.e).setOnItemClickListener(new DropdownItemListener(this, regValues, 1));

        // Type labels and values both follow SourceFilter.values() order, so position 0 is the
        // first constant.
        java.util.ArrayList<String> typeLabels = new java.util.ArrayList<>();
        java.util.ArrayList<SourceFilter> typeValues = new java.util.ArrayList<>();
        for (SourceFilter sf : SourceFilter.values()) {
            typeLabels.add(getString(sf.titleRes));
            typeValues.add(sf);
        }
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, typeLabels);
        ((MaterialAutoCompleteTextView) views.c).setAdapter(typeAdapter);
        ((MaterialAutoCompleteTextView) views.c).setText(typeLabels.get(0), false);
        ((MaterialAutoCompleteTextView) views.c).setOnClickListener(new OpenDropdownListener(this, 1));
        ((MaterialAutoCompleteTextView) views.c).setOnFocusChangeListener(new DropdownFocusListener(this, 1));
        ((MaterialAutoCompleteTextView) views.c).setOnItemClickListener(new DropdownItemListener(this, typeValues, 2));

        // The four sort labels are added in the same order as sortValues below. The item listener
        // maps a position to a value, so reordering one list without the other would select the
        // wrong sort order.
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1,
                new java.util.ArrayList<String>() {
                    {
                        add(getString(R.string.sort_relevance));
                        add(getString(R.string.sort_name));
                        add(getString(R.string.sort_newest));
                        add(getString(R.string.sort_oldest));
                    }
                });
        ((MaterialAutoCompleteTextView) views.f).setAdapter(sortAdapter);
        ((MaterialAutoCompleteTextView) views.f).setText(sortAdapter.getItem(0), false);
        ((MaterialAutoCompleteTextView) views.f).setOnClickListener(new OpenDropdownListener(this, 2));
        ((MaterialAutoCompleteTextView) views.f).setOnFocusChangeListener(new DropdownFocusListener(this, 2));
        java.util.ArrayList<SortOrder> sortValues = new java.util.ArrayList<>();
        sortValues.add(SortOrder.RELEVANCE);
        sortValues.add(SortOrder.NAME);
        sortValues.add(SortOrder.TIME_NEW);
        sortValues.add(SortOrder.TIME_OLD);
        ((MaterialAutoCompleteTextView) views.f).setOnItemClickListener(new DropdownItemListener(this, sortValues, 3));
        // Null or blank era keys are skipped in both lists together, keeping positions aligned. A
        // failure in getEraKeys leaves only the "all eras" entry, whose value is "".
        java.util.ArrayList<String> eraValues = new java.util.ArrayList<>();
        java.util.ArrayList<String> eraLabels = new java.util.ArrayList<>();
        eraLabels.add(getString(R.string.lib_all_eras));
        eraValues.add("");
        List<String> eraKeys = null;
        try {
            eraKeys = HistoricalRepository.getEraKeys(requireContext());
        } catch (Exception ignored) {
        }
        if (eraKeys != null) {
            for (String k : eraKeys) {
                if (k == null) continue;
                String kk = k.trim();
                if (kk.isEmpty()) continue;
                eraValues.add(kk);
                eraLabels.add(resolveResourceName(kk));
            }
        }
        ArrayAdapter<String> eraAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1,
                eraLabels);
        ((MaterialAutoCompleteTextView) views.d).setAdapter(eraAdapter);
        ((MaterialAutoCompleteTextView) views.d).setText(eraLabels.get(0), false);
        ((MaterialAutoCompleteTextView) views.d).setOnClickListener(new OpenDropdownListener(this, 5));
        ((MaterialAutoCompleteTextView) views.d).setOnFocusChangeListener(new DropdownFocusListener(this, 3));
        ((MaterialAutoCompleteTextView) views.d).setOnItemClickListener(new DropdownItemListener(this, eraValues, 4));
        // The switch state is read from the preferences key before its listener is attached, so
        // restoring it does not fire the listener. A failure here leaves convertibleOnly false.
        try {
            SharedPreferences sp = PrefsProvider.getPreferences(requireContext().getApplicationContext());
            convertibleOnly = sp.getBoolean("lib_only_convertible", false);
            ((SwitchMaterial) views.i).setChecked(convertibleOnly);
            ((SwitchMaterial) views.i).setOnCheckedChangeListener(new ConvertibleToggleListener(1, this));
        } catch (Exception ignored) {
        }
        ((MaterialButton) views.a).setOnClickListener(new OpenDropdownListener(this, 3));
        // The summary first shows the unfiltered text, because resultCount is still -1. The empty
        // search then fills the list and the count.
        updateSummary();
        search("");
    }

    /**
     * Returns the trimmed text of the query field, or "" when the editable is null.
     */
    public final String getQueryText() {
        return ((TextInputEditText) views.g).getText() != null
                ? ((TextInputEditText) views.g).getText().toString().trim()
                : "";
    }

    /**
     * Appends up to 30 more items from results to the adapter. For example, with 75 results and
     * loadedCount 60, next is 75 and 15 items are inserted at the adapter's current end. Once
     * every result is loaded, or when there is no adapter, it does nothing.
     */
    public final void loadNextPage() {
        if (adapter == null) return;
        if (loadedCount >= results.size()) return;

        int next = Math.min(results.size(), loadedCount + 30);

        // The subList is only a view of results; adding its elements to the adapter list copies
        // them, so later changes to results do not alter the adapter.
        List<HistoricalConcept> slice = results.subList(loadedCount, next);

        if (slice != null && !slice.isEmpty()) {
            int start = adapter.items.size();
            adapter.items.addAll(slice);
            adapter.notifyItemRangeInserted(start, slice.size());
        }

        loadedCount = next;
    }

    public final void search(String q) {
        // The imported database library is only queried at the default confidence level.
        if (DbPrefs.useDbLibrary(requireContext())
                && DbPrefs.getLastImportAt(requireContext()) > 0L
                && minConfidence == HistoricalVariant.Confidence.MEDIUM) {
            // The filter fields are copied into locals here, so the background task gets one
            // consistent set of values even if a listener changes the fields while it runs.
            String query = q != null ? q.trim() : "";
            String reg = regionKey != null ? regionKey.trim() : "";
            String era = eraKey != null ? eraKey.trim() : "";
            int sourceId = typeFilter.sourceId;
            int typeId = typeFilter.typeId;
            Category cat = category;

            // Each database search gets its own single-thread executor, which is also passed to
            // the task. On this path the method returns without touching results or the adapter.
            java.util.concurrent.ExecutorService exec = Executors.newSingleThreadExecutor();
            exec.execute(new DbSearchTask(this, query, reg, era,
                    sourceId, typeId, cat, exec));
            return;
        }
        int locSourceId = typeFilter.sourceId;
        int locTypeId = typeFilter.typeId;
        // Local path. The in-memory steps run in a fixed order: query match, sort, era filter,
        // convertible filter. The filters keep the relative order, so the sort still holds at the
        // end.
        List<HistoricalConcept> locResults = HistoricalRepository.search(
                requireContext(), q, 800, category, regionKey, locSourceId, locTypeId, minConfidence);

        if (locResults != null) {
            String query = q != null ? q.trim() : "";
            // A non-empty query keeps only concepts whose resolved display name or id passes
            // InfoLibrary.matches against the query.
            if (!query.isEmpty()) {
                ArrayList<HistoricalConcept> filtered = new ArrayList<>();
                for (HistoricalConcept hc : locResults) {
                    if (hc == null) continue;
                    // getConceptDisplayName falls back to the id when there is no name key, so a
                    // concept without a name can still match on its id.
                    String nameResolved = getConceptDisplayName(hc);
                    String idKey = hc.id != null ? hc.id : "";
                    boolean matches = false;
                    if (InfoLibrary.matches(getContext(), nameResolved, query))
                        matches = true;
                    else if (InfoLibrary.matches(getContext(), idKey, query))
                        matches = true;
                    if (matches) filtered.add(hc);
                }
                locResults = filtered;
            }
        }

        if (locResults != null) {
            // RELEVANCE leaves the order the repository returned.
            switch (sortOrder) {
                case NAME:
                    Collections.sort(locResults, new ConceptComparator(this, 0));
                    break;
                case TIME_NEW:
                    Collections.sort(locResults, new SortComparator(1));
                    break;
                case TIME_OLD:
                    Collections.sort(locResults, new SortComparator(2));
                    break;
                case RELEVANCE:
                default:
                    break;
            }
        }

        // A concept is kept when any of its variants has an effective era key that equals the
        // selected era, trimmed and ignoring case. Concepts with null variants are dropped.
        if (locResults != null && eraKey != null && !eraKey.trim().isEmpty()) {
            String ek = eraKey.trim();
            ArrayList<HistoricalConcept> erFiltered = new ArrayList<>();
            for (HistoricalConcept hc : locResults) {
                if (hc == null || hc.variants == null) continue;
                boolean match = false;
                for (HistoricalVariant v : hc.variants) {
                    if (v == null) continue;
                    String tk = v.effectiveEraKey();
                    if (tk != null && ek.equalsIgnoreCase(tk.trim())) {
                        match = true;
                        break;
                    }
                }
                if (match) erFiltered.add(hc);
            }
            locResults = erFiltered;
        }
        // A concept counts as convertible when any variant has a finite, positive factorToBase.
        // For example, 0.3048 passes, while 0, NaN and infinity fail. When locResults is null this
        // leaves an empty list.
        if (convertibleOnly) {
            ArrayList<HistoricalConcept> conv = new ArrayList<>();
            if (locResults != null) {
                for (HistoricalConcept hc : locResults) {
                    if (hc == null || hc.variants == null) continue;
                    boolean ok = false;
                    for (HistoricalVariant v : hc.variants) {
                        if (v == null) continue;
                        double f = v.factorToBase;
                        // f != f is true only for NaN.
                        if (!(f != f) && f != Double.POSITIVE_INFINITY && f != Double.NEGATIVE_INFINITY
                                && f > 0)
                        {
                            ok = true;
                            break;
                        }
                    }
                    if (ok) conv.add(hc);
                }
            }
            locResults = conv;
        }
        // Replaces the previous result entirely and restarts paging at 0, so the next loadNextPage
        // starts from the first item.
        results.clear();
        if (locResults != null) results.addAll(locResults);
        loadedCount = 0;

        resultCount = results.size();
        updateSummary();
        // The adapter is emptied before the first page is added, so items from the previous search
        // never mix with new ones.
        if (adapter != null) {
            adapter.items.clear();
            adapter.itemState.clear();
            adapter.items.addAll(new ArrayList<>());
            adapter.notifyDataSetChanged();
        }
        // Stopping the scroll first keeps an ongoing fling from running on against the list that
        // was just reset. The views check skips this once onDestroyView has cleared the binding.
        if (views != null) {
            ((RecyclerView) views.h).stopScroll();
            ((RecyclerView) views.h)
                    .post(new PostLayoutTask(this, 0));

        }
        // Shows the first page of up to 30 items right away.
        loadNextPage();
    }

    /**
     * Only keys that begin with "uf_region_" are looked up as string resources; any other key is
     * shown as it is. A prefixed key with no matching resource comes back unchanged from
     * resolveResourceName, so the key is shown.
     */
    public final String getRegionDisplayName(String key) {
        if (key == null) return "";
        String k = key.trim();
        if (k.isEmpty()) return "";
        if (k.startsWith("uf_region_")) {
            String v = resolveResourceName(k);
            if (v != null && !v.trim().isEmpty()) return v;
        }
        return k;
    }

    /**
     * Looks up a string resource by name in the app package. getIdentifier returns 0 when no
     * resource matches, and then the name itself is returned. An exception, such as requireContext
     * failing when the fragment is detached, also returns the name, so the result is null only for
     * null input.
     */
    public final String resolveResourceName(String name) {
        if (name == null) return "";
        try {
            int id = getResources().getIdentifier(name, "string", requireContext().getPackageName());
            if (id != 0) return getString(id);
        } catch (Exception ignored) {
        }
        return name;
    }

    /**
     * A non-blank nameKey always yields a result, since resolveResourceName returns the key when
     * no resource exists. The id is used only when nameKey is null or blank, and "" when both are
     * missing.
     */
    public final String getConceptDisplayName(HistoricalConcept hc) {
        if (hc == null) return "";
        String title = null;
        try {
            title = hc.nameKey;
        } catch (Exception ignored) {
        }
        try {
            if (title != null && !title.trim().isEmpty()) {
                String k = title.trim();
                String resolved = resolveResourceName(k);
                if (resolved != null) return resolved;
            }
        } catch (Exception ignored) {
        }
        try {
            String idKey = hc.id;
            if (idKey != null) return idKey;
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Joins the active filters with " • " and appends the count once a search has run. For
     * example, a category plus NAME sort with 12 results gives the filters text followed by "
     * (12)". With no active filter, and the default RELEVANCE sort, the all-items text is used.
     */
    public final void updateSummary() {
        if (views == null) return;
        ArrayList<String> parts = new ArrayList<>();
        if (category != null) parts.add(getString(category.titleRes));
        if (regionKey != null && !regionKey.trim().isEmpty()) parts.add(getRegionDisplayName(regionKey));
        if (typeFilter != null && typeFilter != SourceFilter.ALL) parts.add(getString(typeFilter.titleRes));
        if (eraKey != null && !eraKey.trim().isEmpty()) parts.add(resolveResourceName(eraKey));
        if (sortOrder != null && sortOrder != SortOrder.RELEVANCE) parts.add(getString(sortOrder.titleRes));
        String extra = "";
        if (resultCount >= 0) extra += " (" + resultCount + ")";
        if (parts.isEmpty())
            ((TextView) views.j).setText(getString(R.string.lib_summary_all) + extra);
        else
            ((TextView) views.j).setText(getResources().getString(R.string.lib_summary_filters, TextUtils.join(" • ", parts)) + extra);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes updateSummary and the views check in search skip their UI
        // work once the view is gone.
        views = null;
    }
}
