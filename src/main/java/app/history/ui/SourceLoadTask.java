/*
 * Builds the source list of a historical concept for SourcesActivity, with mode picking the step.
 * Mode 0 reads the concept's variants and their sources from the database, merges source rows by
 * trimmed text into SourceEntry records, turns each into a VariantRow and hands the list to a
 * UiTask posted to the UI thread. When the concept has no variants it posts itself in mode 1, and
 * when anything throws it posts itself in mode 2; both of those call loadSources on the activity
 * and then give the activity's rows to its adapter if one exists.
 */
package app.history.ui;

import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.db.entities.HistSourceEntity;
import com.raldetra.unitraflow.db.entities.HistVariantEntity;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.history.HistoricalVariant;
import com.raldetra.unitraflow.ui.SourcesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SourceLoadTask implements Runnable {
    public final int mode;
    public final SourcesActivity activity;
    public final HistoricalConcept concept;

    public SourceLoadTask(SourcesActivity activity, HistoricalConcept concept, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.concept = concept;
    }

    @Override
    public final void run() {
        HistoricalConcept concept = this.concept;
        SourcesActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = SourcesActivity.DEFAULT_INDEX;
                try {
                    UnitraDatabase db = UnitraDatabase.getInstance(activity.getApplicationContext());
                    List<HistVariantEntity> variants = db.histVariantDao().listByConcept(concept.id);
                    // A null or empty variant list skips the source query and goes to the mode 1
                    // fallback.
                    if (variants != null && !variants.isEmpty()) {
                        // Only non-null ids are collected, so the source query never gets a null
                        // id.
                        ArrayList<String> hvIds = new ArrayList<>();
                        for (HistVariantEntity ve : variants) {
                            if (ve != null && ve.hvId != null)
                                hvIds.add(ve.hvId);
                        }
                        List<HistSourceEntity> sources = db.histSourceDao().listByHvIds(hvIds);
                        LinkedHashMap<String, SourceEntry> map = new LinkedHashMap<>();
                        // Two lookups by variant id let each source row find its variant's factor
                        // and confidence; if ids repeat, the later variant's values overwrite the
                        // earlier ones.
                        Map<String, Double> factorByVariant = new HashMap<>();
                        Map<String, HistoricalVariant.Confidence> confByVariant = new HashMap<>();
                        for (HistVariantEntity ve : variants) {
                            if (ve != null && ve.hvId != null) {
                                if (ve.factorToBase != null) {
                                    factorByVariant.put(ve.hvId, ve.factorToBase);
                                }
                                String confRaw = ve.confidence;
                                HistoricalVariant.Confidence conf = HistoricalVariant.Confidence.MEDIUM;
                                if (confRaw != null) {
                                    try {
                                        // Text is trimmed and upper-cased before matching, e.g. "
                                        // low " gives LOW; null or unmatched text falls back to
                                        // MEDIUM.
                                        conf = HistoricalVariant.Confidence
                                                .valueOf(confRaw.trim().toUpperCase(Locale.ROOT));
                                    } catch (Exception ex) {
                                        conf = HistoricalVariant.Confidence.MEDIUM;
                                    }
                                }
                                confByVariant.put(ve.hvId, conf);
                            }
                        }
                        if (sources != null) {
                            for (HistSourceEntity se : sources) {
                                if (se != null && se.sourceText != null) {
                                    // Sources are grouped by trimmed text, so rows that differ
                                    // only in surrounding spaces share one entry; blank text is
                                    // dropped.
                                    String key = se.sourceText.trim();
                                    if (key.isEmpty())
                                        continue;
                                    SourceEntry entry = map.get(key);
                                    if (entry == null) {
                                        entry = new SourceEntry();
                                        map.put(key, entry);
                                    }
                                    // The first non-blank URL seen for a source is kept, and later
                                    // ones never replace it.
                                    if (entry.url == null || entry.url.trim().isEmpty()) {
                                        if (se.url != null && !se.url.trim().isEmpty()) {
                                            entry.url = se.url.trim();
                                        }
                                    }
                                    // A source whose variant id is missing from the lookup counts
                                    // as MEDIUM.
                                    HistoricalVariant.Confidence currentConf = confByVariant.get(se.hvId);
                                    HistoricalVariant.Confidence existing = entry.confidence;
                                    if (existing == null)
                                        existing = HistoricalVariant.Confidence.MEDIUM;
                                    if (currentConf == null)
                                        currentConf = HistoricalVariant.Confidence.MEDIUM;
                                    // A higher rank means a less reliable confidence; the least reliable one is kept.
                                    int existingRank = existing == HistoricalVariant.Confidence.HIGH ? 1
                                            : existing == HistoricalVariant.Confidence.LOW ? 3
                                                    : existing == HistoricalVariant.Confidence.DISPUTED ? 4 : 2;
                                    int currentRank = currentConf == HistoricalVariant.Confidence.HIGH ? 1
                                            : currentConf == HistoricalVariant.Confidence.LOW ? 3
                                                    : currentConf == HistoricalVariant.Confidence.DISPUTED ? 4 : 2;
                                    // E.g. an entry at HIGH (rank 1) meeting a LOW variant (rank
                                    // 3) becomes LOW, and a later MEDIUM (rank 2) leaves it LOW;
                                    // values not named rank like MEDIUM.
                                    if (currentRank > existingRank) {
                                        existing = currentConf;
                                    }
                                    entry.confidence = existing;
                                    Double factor = factorByVariant.get(se.hvId);
                                    // Only finite positive factors are kept, and the set ignores
                                    // exact repeats, so two variants with factor 2.5 add one
                                    // value.
                                    if (factor != null && factor > 0 && !Double.isNaN(factor)
                                            && !Double.isInfinite(factor)) {
                                        entry.factors.add(factor);
                                    }
                                }
                            }
                        }
                        // Rows come out in the order each source text was first seen, as the map
                        // keeps insertion order.
                        ArrayList<VariantRow> rows = new ArrayList<>();
                        for (Map.Entry<String, SourceEntry> entry : map.entrySet()) {
                            String sourceText = entry.getKey();
                            SourceEntry meta = entry.getValue();
                            // A stored URL wins; otherwise SourcesActivity.extractUrl takes one
                            // from the source text.
                            String url = meta != null && meta.url != null && !meta.url.trim().isEmpty()
                                    ? meta.url.trim()
                                    : SourcesActivity.extractUrl(sourceText);
                            String display = SourcesActivity.buildSourceLabel(sourceText, url);
                            // E.g. factors {2.0, 1.5, 3.0} give min 1.5, max 3.0, count 3 and a
                            // range; one factor gives equal min and max, and none leaves both null
                            // and the count 0.
                            boolean hasRange = meta != null && meta.factors.size() > 1;
                            Double minFactor = null;
                            Double maxFactor = null;
                            int variantCount = meta != null ? meta.factors.size() : 0;
                            if (variantCount > 0) {
                                for (Double factor : meta.factors) {
                                    if (factor == null)
                                        continue;
                                    if (minFactor == null || factor < minFactor)
                                        minFactor = factor;
                                    if (maxFactor == null || factor > maxFactor)
                                        maxFactor = factor;
                                }
                            }
                            VariantRow row = new VariantRow(
                                    display,
                                    url,
                                    meta != null ? meta.confidence : null,
                                    hasRange,
                                    minFactor,
                                    maxFactor,
                                    variantCount);
                            rows.add(row);
                        }
                        // The finished rows reach the activity through a UiTask run on the UI
                        // thread.
                        activity.runOnUiThread(new tasks.UiTask(activity, 14, rows));
                    } else {
                        activity.runOnUiThread(new SourceLoadTask(activity, concept, 1));
                    }
                    // This break leaves the switch from inside the try, so the mode 2 fallback
                    // runs only after something threw.
                    break;
                } catch (Throwable t) {
                    // Catching Throwable routes errors as well as exceptions into the mode 2
                    // fallback.
                    activity.runOnUiThread(new SourceLoadTask(activity, concept, 2));
                }
                break;
            case 1:
                int i2 = SourcesActivity.DEFAULT_INDEX;
                // Mode 1 and the default mode run the same steps: loadSources first, then the
                // activity's current rows go to its adapter.
                activity.loadSources(concept);
                VariantAdapter va1 = activity.adapter;
                // With no adapter yet, only loadSources takes effect.
                if (va1 != null) {
                    va1.setItems(activity.rows);
                }
                break;
            default:
                int i3 = SourcesActivity.DEFAULT_INDEX;
                activity.loadSources(concept);
                VariantAdapter va2 = activity.adapter;
                if (va2 != null) {
                    va2.setItems(activity.rows);
                }
                break;
        }
    }
}
