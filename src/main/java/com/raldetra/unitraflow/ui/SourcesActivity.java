/*
 * Shows the sources cited for one historical concept as a list of rows that can be filtered.
 * onCreate reads the concept id from the intent and looks the concept up, closing the screen if
 * none is found. It then either starts a background SourceLoadTask, when the DB detail preference
 * is on and an import has happened, or fills the rows right away with loadSources. loadSources
 * groups the source strings of every variant by their trimmed text, keeps the worst confidence and
 * the valid factors for each source, and turns each group into a VariantRow. Each row's label is
 * built by extractUrl and buildSourceLabel.
 */
package com.raldetra.unitraflow.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.ui.SourceLoadTask;
import app.history.ui.SourceStats;
import app.history.ui.SourcesActivityHolder;
import app.history.ui.VariantAdapter;
import app.history.ui.VariantRow;
import app.ui.handlers.FilterWatcher;

import com.raldetra.unitraflow.history.TextKeys;
import com.google.android.material.appbar.MaterialToolbar;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.db.DbPrefs;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.history.HistoricalRepository;
import com.raldetra.unitraflow.history.HistoricalVariant;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SourcesActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set from the "concept_id" intent extra in onCreate, or null when the activity has no intent.
     */
    public String conceptId;

    /**
     * Final, so the same list object is handed to the adapter through setItems and refilled in
     * place by loadSources through clear and add.
     */
    public final ArrayList<VariantRow> rows = new ArrayList<>();
    public VariantAdapter adapter;

    public static String extractUrl(String raw) {
        if (raw == null) return null;
        String[] parts = raw.split("\\|");
        for (String p : parts) {
            p = p.trim();
            if (p.startsWith("http://") || p.startsWith("https://")) return p;
        }
        // fallback: source string içinde "https://..." varsa çek
        Matcher m = Pattern.compile("(https?://\\S+)").matcher(raw);
        if (m.find()) return m.group(1);
        return null;
    }

    public static String buildSourceLabel(String raw, String url) {
        String safeRaw = raw == null ? "" : raw.trim();
        String safeUrl = url == null ? "" : url.trim();

        String year = "-";
        String credibility = "-";

        StringBuilder sb = new StringBuilder();

        if (raw != null && raw.contains("|")) {
            String[] parts = raw.split("\\|");

            for (String part : parts) {
                if (part == null) continue;
                part = part.trim();
                if (part.isEmpty()) continue;

                // URL ayıkla
                if (part.startsWith("http://") || part.startsWith("https://")) {
                    // A url passed in by the caller wins over any URL field, and every URL field
                    // is dropped from the label either way.
                    if (safeUrl.isEmpty()) safeUrl = part;
                    continue;
                }

                // Yıl yakala (1xxx, 20xx) - önce sadece ilk bulunanı al
                if (year.equals("-")) {
                    // Matches a whole-word number from 1000 to 2099. The whole field that contains
                    // it is consumed, so "Report 1850" sets the year to 1850 and drops "Report"
                    // from the label.
                    Matcher m = Pattern.compile("\\b(1[0-9]{3}|20[0-9]{2})\\b").matcher(part);
                    if (m.find()) { year = m.group(1); continue; }
                }

                // Kredibilite etiketlerini yakala (ilk bulunanı al)
                if (credibility.equals("-")) {
                    String upper = part.toUpperCase(Locale.ROOT);
                    // The field must equal a keyword exactly, ignoring case. Upper-casing with
                    // Locale.ROOT keeps "archive" as ARCHIVE even under a Turkish default locale,
                    // where i would become a dotted İ.
                    if (upper.equals("ACADEMIC") || upper.equals("ENCYCLOPEDIA") || upper.equals("ARCHIVE") ||
                            upper.equals("BOOK") || upper.equals("BLOG") || upper.equals("WEBSITE") || upper.equals("OTHER")) {
                        credibility = upper;
                        continue;
                    }
                }

                // Geri kalan label parçası -> title/label
                if (sb.length() > 0) sb.append(" ");
                sb.append(part);
            }

            String joined = sb.toString().trim();
            if (!joined.isEmpty()) safeRaw = joined;
        }

        // Label ile URL aynı ise tekrarını önle
        if (!safeUrl.isEmpty() && safeRaw.contains(safeUrl)) {
            safeRaw = safeRaw.replace(safeUrl, "").replace("|", " ").trim();
        }

        // Placeholders keep all four fields non-empty.
        if (safeRaw.isEmpty()) safeRaw = "(source)";
        if (safeUrl.isEmpty()) safeUrl = "-";

        // Format: etiket | yıl | url | kredibilite
        return safeRaw + " | " + year + " | " + safeUrl + " | " + credibility;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sources_activity);

        HistoricalRepository.init(this);

        // Setup Toolbar
        MaterialToolbar toolbar = findViewById(R.id.top_app_bar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setTitle(getString(R.string.title_sources));

        conceptId = (getIntent() != null) ? getIntent().getStringExtra("concept_id") : null;
        HistoricalConcept concept = HistoricalRepository.getById(conceptId);

        if (concept == null) {
            finish();
            return;
        }

        TextView headerText = findViewById(R.id.conceptHeader);
        headerText.setText(TextKeys.resolve(this, concept.nameKey));

        // Branch based on DB detail preference
        if (DbPrefs.useDbDetail(this) && DbPrefs.getLastImportAt(this) > 0) {
            rows.clear();
            new Thread(new SourceLoadTask(this, concept, 0)).start();
        } else {
            // On this path the rows are complete before the adapter is created below, so setItems
            // gets the full list.
            loadSources(concept);
        }

        // Setup RecyclerView with shared adapter
        RecyclerView recyclerView = findViewById(R.id.sources_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(SourcesActivity.this));
        adapter = new VariantAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItems(rows);

        // Setup filter search
        EditText filterInput = findViewById(R.id.filter_input);
        filterInput.addTextChangedListener(new FilterWatcher(8, this));

        // Row callbacks
        adapter.onInfoClick = new SourcesActivityHolder(this);
        adapter.onOpenClick = new SourcesActivityHolder(this);
        adapter.onRowClick = new SourcesActivityHolder(this);
    }

    /**
     * The LinkedHashMap keeps sources in the order they are first cited across the variants. The
     * same trimmed string cited by several variants becomes one row.
     */
    public final void loadSources(HistoricalConcept concept) {
        // List of Source, avoid duplicates
        LinkedHashMap<String, SourceStats> sourceMap = new LinkedHashMap<>();
        for (HistoricalVariant v : concept.variants) {
            if (v == null || v.sources == null) continue;
            for (String source : v.sources) {
                if (source == null) continue;
                String s = source.trim();
                if (s.isEmpty()) continue;

                SourceStats stats = sourceMap.get(s);
                if (stats == null) {
                    stats = new SourceStats();
                    sourceMap.put(s, stats);
                }

                // Confidence combine: take the WORST
                HistoricalVariant.Confidence cur = (stats.confidence == null) ? HistoricalVariant.Confidence.MEDIUM : stats.confidence;
                HistoricalVariant.Confidence next = (v.confidence == null) ? HistoricalVariant.Confidence.MEDIUM : v.confidence;

                // Ranks are HIGH 1, MEDIUM or any other value 2, LOW 3 and DISPUTED 4, and the
                // higher rank is kept. A new entry starts as MEDIUM, so a source cited only by
                // HIGH variants ends as MEDIUM, while HIGH plus LOW ends as LOW.
                int rCur = (cur == HistoricalVariant.Confidence.DISPUTED) ? 4 : (cur == HistoricalVariant.Confidence.LOW) ? 3 : (cur == HistoricalVariant.Confidence.HIGH) ? 1 : 2;
                int rNext = (next == HistoricalVariant.Confidence.DISPUTED) ? 4 : (next == HistoricalVariant.Confidence.LOW) ? 3 : (next == HistoricalVariant.Confidence.HIGH) ? 1 : 2;
                stats.confidence = (rNext > rCur) ? next : cur;

                // Factor ekle
                if (v.factorToBase > 0 && !Double.isNaN(v.factorToBase) && !Double.isInfinite(v.factorToBase)) {
                    stats.factors.add(v.factorToBase);
                }
            }
        }

        // VariantRow listesine çevir
        rows.clear();
        for (Map.Entry<String, SourceStats> en : sourceMap.entrySet()) {
            String raw = en.getKey();
            SourceStats stats = en.getValue();

            String url = extractUrl(raw);
            String label = buildSourceLabel(raw, url);

            // Set from the number of collected factors, not from whether they differ: factors 0.3
            // and 0.3 still mark the row disputed, with a count of 2.
            boolean disputed = (stats != null && stats.factors.size() > 1);
            int count = (stats != null) ? stats.factors.size() : 0;

            // Both stay null when no valid factor was collected. Factors 0.5, 0.3 and 0.4 give a
            // min of 0.3 and a max of 0.5.
            Double fmin = null, fmax = null;
            if (count > 0) {
                for (Double f : stats.factors) {
                    if (f == null) continue;
                    if (fmin == null || f < fmin) fmin = f;
                    if (fmax == null || f > fmax) fmax = f;
                }
            }

            rows.add(new VariantRow(
                    label,
                    url,
                    stats != null ? stats.confidence : null,
                    disputed,
                    fmin,
                    fmax,
                    count
            ));
        }
    }
}
