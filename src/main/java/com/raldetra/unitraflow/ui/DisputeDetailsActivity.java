/*
 * Explains, for one historical concept, whether its variants disagree on the conversion factor.
 * After looking the concept up, it takes one of two paths. When database detail is enabled and an
 * import time is recorded, it hands the work to a DetailLoadTask on a new thread. Otherwise it
 * builds the text here: valid variants are grouped by their formatted factor, each group keeps the
 * least certain confidence and every trimmed source, and the groups are listed only when there are
 * at least two.
 */
package com.raldetra.unitraflow.ui;

import listeners.ButtonClickListener;

import tasks.DetailLoadTask;

import android.os.Bundle;
import android.widget.TextView;

import app.history.ui.VariantFilter;

import com.raldetra.unitraflow.history.TextKeys;
import com.google.android.material.appbar.MaterialToolbar;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.db.DbPrefs;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.history.HistoricalRepository;
import com.raldetra.unitraflow.history.HistoricalVariant;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

public class DisputeDetailsActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_details);

        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new ButtonClickListener(6, this));
        toolbar.setTitle(getString(R.string.title_what_is_disputed));

        TextView tvDetails = findViewById(R.id.tvDisputeDetails);

        // A missing intent or concept_id extra shows a plain "-" and stops.
        String conceptId = (getIntent() != null) ? getIntent().getStringExtra("concept_id") : null;

        if (conceptId == null) {
            tvDetails.setText("-");
            return;
        }

        // The repository is initialised with this context before the lookup.
        HistoricalRepository.init(this);
        HistoricalConcept hc = HistoricalRepository.getById(conceptId);

        final String title;
        if (hc != null) {
            title = TextKeys.resolve(this, hc.nameKey);
        } else {
            // An unknown id is still shown, raw, as the title.
            title = conceptId;
        }

        // Both conditions must hold: the database-detail preference is on, and the stored last
        // import time is above zero.
        boolean canUseDbInDetail = DbPrefs.useDbDetail(this) && DbPrefs.getLastImportAt(this) > 0L;

        if (canUseDbInDetail) {
            // The task receives the text view and title; this method returns without setting any
            // text itself.
            new Thread(new DetailLoadTask(this, conceptId, tvDetails, title, 1)).start();
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(title).append("\n\n");

        if (hc == null || hc.variants == null || hc.variants.isEmpty()) {
            tvDetails.setText(sb.append(getString(R.string.dispute_no_variant_details)).toString());
            return;
        }

        LinkedHashMap<String, VariantFilter> group = new LinkedHashMap<>();

        for (HistoricalVariant v : hc.variants) {
            // NaN passes the <= 0 test, so it needs its own check; zero, negative and infinite
            // factors are skipped as well.
            if (v == null || v.factorToBase <= 0
                    || Double.isNaN(v.factorToBase) || Double.isInfinite(v.factorToBase)) continue;

            // Up to twelve decimals with no trailing zeros, so 2.0 prints as "2", and factors that
            // match to twelve places fall into one group.
            DecimalFormat df = new DecimalFormat("0.############");
            df.setDecimalSeparatorAlwaysShown(false);
            String factorStr = df.format(v.factorToBase);

            // LinkedHashMap keeps factors in the order they are first seen, which is the order
            // listed below.
            VariantFilter gv = group.get(factorStr);
            if (gv == null) {
                gv = new VariantFilter();
                group.put(factorStr, gv);
            }

            HistoricalVariant.Confidence curr = (gv.confidence != null) ? gv.confidence : HistoricalVariant.Confidence.MEDIUM;
            HistoricalVariant.Confidence newC = (v.confidence != null) ? v.confidence : HistoricalVariant.Confidence.MEDIUM;

            // Each factor keeps the least certain confidence among its variants.
            int currRank = rank(curr);
            int newRank = rank(newC);
            // Example: a group at LOW (3) meeting HIGH (1) stays LOW; meeting DISPUTED (4) it
            // becomes DISPUTED.
            gv.confidence = (newRank > currRank) ? newC : curr;

            if (v.sources != null) {
                for (String s : v.sources) {
                    if (s == null) continue;
                    String clean = s.trim();
                    gv.entries.add(clean);
                }
            }
        }

        // Zero groups happen when every variant was skipped; both that case and a single shared
        // factor give the single-factor message.
        if (group.size() <= 1) {
            tvDetails.setText(sb.append(getString(R.string.dispute_single_factor)).toString());
            return;
        }

        sb.append(getString(R.string.dispute_list_title))
                .append(" ")
                .append(group.size())
                .append("\n\n");

        for (String factor : group.keySet()) {
            VariantFilter gv = group.get(factor);

            sb.append("• factorToBase = ").append(factor);
            sb.append("  ( ").append(confidenceLabel(gv.confidence)).append(" )");
            sb.append("\n");

            for (Object entry : gv.entries) {
                sb.append("   - ").append(entry).append("\n");
            }
            sb.append("\n");
        }

        tvDetails.setText(sb.toString());
    }

    /**
     * A higher rank means less certain; callers pass a non-null value, since switching on null
     * throws NullPointerException.
     */
    private int rank(HistoricalVariant.Confidence c) {
        switch (c) {
            case HIGH: return 1;
            case MEDIUM: return 2;
            case LOW: return 3;
            case DISPUTED: return 4;
            default: return 2;
        }
    }

    public final String confidenceLabel(HistoricalVariant.Confidence c) {
        // A null confidence is labelled as MEDIUM, matching how grouping treats it.
        if (c == null) c = HistoricalVariant.Confidence.MEDIUM;
        switch (c) {
            case HIGH: return getString(R.string.confidence_high);
            case MEDIUM: return getString(R.string.confidence_medium);
            case LOW: return getString(R.string.confidence_low);
            case DISPUTED: return getString(R.string.confidence_disputed);
            default: return getString(R.string.confidence_medium);
        }
    }
}
