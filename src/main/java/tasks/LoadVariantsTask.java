/*
 * Runs one of two jobs, picked by mode, on the untyped host, item and target fields that the
 * chosen constructor fills. Mode 4 refreshes a converter's note and result while its view still
 * exists. Every other mode builds HistoricalVariant objects from the concept's variant rows and
 * their source rows, then posts them to the adapter on the UI thread. When the database yields
 * nothing or throws, the concept's own variants are posted instead. The constructor has to match
 * the mode, because run casts the fields by mode.
 */
package tasks;

import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.db.entities.HistSourceEntity;
import com.raldetra.unitraflow.db.entities.HistVariantEntity;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.history.HistoricalVariant;
import com.raldetra.unitraflow.ui.UnitDetailActivity;

import app.history.ui.ConvertFragment;
import app.history.ui.HistoryAdapter;
import app.history.ui.ParametricState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Mode 4 runs on the UI thread after ConceptLoader filled a concept's state: the converter shows
 * its database note and converts again. Mode 5 runs on a worker thread for the detail screen: it
 * reads the concept's variants and their sources from the database and hands them to the adapter
 * on the UI thread, or the repository's variants when the database has none.
 */
public final class LoadVariantsTask implements Runnable {
    /**
     * Only the value 4 is tested in run; any other value takes the database branch.
     */
    public final int mode;
    public final Object host;
    public final Object item;
    public final Object target;

    /**
     * Converter form: run's mode-4 branch reads only host, so the id and state stored here are not
     * used there.
     */
    public LoadVariantsTask(ConvertFragment converter, String conceptId, ParametricState state, int mode) {
        this.mode = mode;
        this.host = converter;
        this.item = conceptId;
        this.target = state;
    }

    public LoadVariantsTask(UnitDetailActivity activity, HistoricalConcept concept, HistoryAdapter adapter, int mode) {
        this.mode = mode;
        this.host = activity;
        this.item = concept;
        this.target = adapter;
    }

    @Override
    public void run() {
        if (mode == 4) {
            ConvertFragment converter = (ConvertFragment) host;
            // The view may be gone by the time the load finishes.
            if (converter.binding == null) return;
            converter.updateNote();
            converter.convert();
            return;
        }
        // With the converter constructor and a mode other than 4, these casts throw
        // ClassCastException.
        UnitDetailActivity activity = (UnitDetailActivity) host;
        HistoricalConcept concept = (HistoricalConcept) item;
        HistoryAdapter adapter = (HistoryAdapter) target;
        List<HistoricalVariant> variants = new ArrayList<>();
        try {
            UnitraDatabase db = UnitraDatabase.getInstance(activity.getApplicationContext());
            List<HistVariantEntity> rows = db.histVariantDao().listByConcept(concept.id);
            // The variant ids are gathered so that every source row comes back from a single query
            // instead of one query per variant.
            ArrayList<String> hvIds = new ArrayList<>();
            for (HistVariantEntity e : rows) hvIds.add(e.hvId);
            HashMap<String, List<String>> sourcesByVariant = new HashMap<>();
            // A concept with no variant rows skips the source query and leaves the map empty.
            if (!hvIds.isEmpty()) {
                for (HistSourceEntity s : db.histSourceDao().listByHvIds(hvIds)) {
                    // Null or blank texts are dropped and kept texts are trimmed, so a variant
                    // whose sources are all blank gets no list here.
                    if (s.sourceText == null || s.sourceText.trim().isEmpty()) continue;
                    if (!sourcesByVariant.containsKey(s.hvId)) sourcesByVariant.put(s.hvId, new ArrayList<>());
                    sourcesByVariant.get(s.hvId).add(s.sourceText.trim());
                }
            }
            for (HistVariantEntity e : rows) {
                HistoricalVariant v = new HistoricalVariant();
                v.unitId = e.unitId;
                // Exact factor first, then the approximate one, then 0.0: a row with a null factor
                // and an approximate 0.5 gets 0.5.
                v.factorToBase = e.factorToBase != null ? e.factorToBase
                        : e.approxFactorToBase != null ? e.approxFactorToBase : 0.0;
                v.fromYear = e.fromYear;
                v.toYear = e.toYear;
                v.regionKey = e.regionKey;
                v.region = e.region;
                v.eraKey = e.eraKey;
                v.noteKey = e.noteKey;
                try {
                    // Trimming and upper-casing with Locale.ROOT let a stored " medium " match
                    // MEDIUM on any device locale; a null or unknown text throws and falls back to
                    // MEDIUM.
                    v.confidence = HistoricalVariant.Confidence.valueOf(e.confidence.trim().toUpperCase(Locale.ROOT));
                } catch (Exception ignored) {
                    v.confidence = HistoricalVariant.Confidence.MEDIUM;
                }
                List<String> sources = sourcesByVariant.get(e.hvId);
                // Variants without sources keep whatever sources value HistoricalVariant starts
                // with.
                if (sources != null) v.sources = sources;
                variants.add(v);
            }
        } catch (Exception ignored) {
            // Any failure discards the rows built so far, so the fallback below applies instead of
            // a partial list.
            variants.clear();
        }
        // An empty list, whether from no rows or from an error, shows the concept's built-in
        // variants.
        final List<HistoricalVariant> shown = variants.isEmpty() ? concept.variants : variants;
        activity.runOnUiThread(() -> adapter.setVariants(shown));
    }
}
