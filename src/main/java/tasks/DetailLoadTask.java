/*
 * Builds the dispute text for one concept and hands it to the UI thread. It reads the concept's
 * variants, groups them by their formatted factor, keeps the least certain confidence per group,
 * and attaches the trimmed source texts. The finished string goes to runOnUiThread through
 * SetDisputeTextRunnable, whether the text is the grouped list, a fallback message or the error
 * text.
 */
package tasks;

import android.widget.TextView;

import app.history.ui.SetDisputeTextRunnable;
import app.history.ui.VariantFilter;

import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.db.entities.HistSourceEntity;
import com.raldetra.unitraflow.db.entities.HistVariantEntity;
import com.raldetra.unitraflow.history.HistoricalVariant;
import com.raldetra.unitraflow.ui.DisputeDetailsActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Builds DisputeDetailsActivity's text from the database variants of one concept, grouped by
 * factorToBase as the activity does for the repository, and posts it with SetDisputeTextRunnable.
 */
public final class DetailLoadTask implements Runnable {
    public final int mode;
    public final DisputeDetailsActivity activity;
    public final String conceptId;
    public final TextView textView;
    public final String title;

    public DetailLoadTask(DisputeDetailsActivity activity, String conceptId, TextView textView, String title, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.conceptId = conceptId;
        this.textView = textView;
        this.title = title;
    }

    @Override
    public void run() {
        DisputeDetailsActivity act = activity;
        StringBuilder sb = new StringBuilder();
        // Every outcome, including failure, starts with the title and a blank line.
        sb.append(title).append("\n\n");
        try {
            UnitraDatabase db = UnitraDatabase.getInstance(act.getApplicationContext());
            List<HistVariantEntity> variants = db.histVariantDao().listByConcept(conceptId);
            if (variants == null || variants.isEmpty()) {
                sb.append(act.getString(R.string.dispute_no_variant_details));
            } else {
                // Same grouping as the activity: one group per factor text, the least certain
                // confidence, and the trimmed sources of its variants.
                DecimalFormat df = new DecimalFormat("0.############");
                df.setDecimalSeparatorAlwaysShown(false);
                LinkedHashMap<String, VariantFilter> group = new LinkedHashMap<>();
                HashMap<String, VariantFilter> groupByVariant = new HashMap<>();
                ArrayList<String> hvIds = new ArrayList<>();
                for (HistVariantEntity v : variants) {
                    // Skips variants with no id or with a null, zero, negative, NaN or infinite
                    // factor; these form no group and get no sources.
                    if (v == null || v.hvId == null || v.factorToBase == null || v.factorToBase <= 0
                            || Double.isNaN(v.factorToBase) || Double.isInfinite(v.factorToBase)) continue;
                    String factorStr = df.format(v.factorToBase);
                    VariantFilter gv = group.get(factorStr);
                    if (gv == null) {
                        gv = new VariantFilter();
                        group.put(factorStr, gv);
                    }
                    // A missing confidence, or text that is not an enum name, which makes valueOf
                    // throw, leaves MEDIUM.
                    HistoricalVariant.Confidence c = HistoricalVariant.Confidence.MEDIUM;
                    try {
                        if (v.confidence != null) c = HistoricalVariant.Confidence.valueOf(v.confidence.trim().toUpperCase(Locale.ROOT));
                    } catch (Exception ignored) {
                    }
                    // A higher rank means less certain, so a group seeing HIGH (1) and then
                    // DISPUTED (4) ends with DISPUTED. Only a strictly higher rank replaces the
                    // group's value.
                    if (rank(c) > rank(gv.confidence)) gv.confidence = c;
                    // Maps a variant id to its group so sources can be attached below; a repeated
                    // id points to the group of its last occurrence.
                    groupByVariant.put(v.hvId, gv);
                    hvIds.add(v.hvId);
                }
                // The source query runs only when at least one variant was valid.
                List<HistSourceEntity> sources = hvIds.isEmpty() ? null : db.histSourceDao().listByHvIds(hvIds);
                if (sources != null) {
                    for (HistSourceEntity s : sources) {
                        // Sources whose variant was skipped or has no text are left out.
                        if (s == null || s.sourceText == null || !groupByVariant.containsKey(s.hvId)) continue;
                        groupByVariant.get(s.hvId).entries.add(s.sourceText.trim());
                    }
                }
                // Zero groups, when every variant was invalid, also gives the single-factor
                // message.
                if (group.size() <= 1) {
                    sb.append(act.getString(R.string.dispute_single_factor));
                } else {
                    sb.append(act.getString(R.string.dispute_list_title)).append(" ").append(group.size()).append("\n\n");
                    for (String factor : group.keySet()) {
                        VariantFilter gv = group.get(factor);
                        sb.append("• factorToBase = ").append(factor);
                        sb.append("  ( ").append(act.confidenceLabel(gv.confidence)).append(" )\n");
                        for (Object entry : gv.entries) {
                            sb.append("   - ").append(entry).append("\n");
                        }
                        sb.append("\n");
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure, even mid-list, drops the partial text and shows only the title and the
            // no-details message.
            sb.setLength(0);
            sb.append(title).append("\n\n").append(act.getString(R.string.dispute_no_variant_details));
        }
        act.runOnUiThread(new SetDisputeTextRunnable(act, textView, sb.toString(), mode));
    }

    /**
     * Orders confidence from most to least certain: HIGH 1, MEDIUM and null 2, LOW 3, DISPUTED 4.
     */
    private static int rank(HistoricalVariant.Confidence c) {
        if (c == null) return 2;
        switch (c) {
            case HIGH: return 1;
            case LOW: return 3;
            case DISPUTED: return 4;
            default: return 2;
        }
    }
}
