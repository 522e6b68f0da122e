/*
 * Shows one historical measurement concept, found by the "concept_id" intent extra, with a title,
 * a summary, a line of category and years, and a list of its variants. The repository is
 * initialised before the lookup, and the activity finishes when no concept matches. The chosen
 * variant is kept in default preferences under "sel_variant_" plus the concept id. That key is
 * restored into the adapter before the list listener is attached, and the converter button gets
 * the same key. Variants come from the concept itself or, when database detail is on and an import
 * has happened, from a background task that fills a list which starts empty.
 */
package com.raldetra.unitraflow.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.db.DbPrefs;
import com.raldetra.unitraflow.history.HistoricalConcept;
import com.raldetra.unitraflow.history.HistoricalRepository;
import com.raldetra.unitraflow.history.HistoricalVariant;

import app.history.ui.HistoryAdapter;
import app.history.ui.OpenConverterClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.ActionClickListener;

import listeners.VariantListener;

import prefs.PrefsProvider;

import tasks.LoadVariantsTask;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnitDetailActivity extends AppCompatActivity {

    // Trailing "#<number>" in a name key; the number selects a unit from a culture's list.
    public static final Pattern NAME_INDEX_PATTERN =
            Pattern.compile("#\\s*(\\d+)\\s*$");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_detail);

        // Called before getById, which reads from the repository.
        HistoricalRepository.init(this);

        // A missing intent or extra gives a null id, which is still passed to getById; a null
        // concept then ends the activity at the check below.
        String id = getIntent() != null ? getIntent().getStringExtra("concept_id") : null;
        HistoricalConcept c = HistoricalRepository.getById(id);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setTitle(getString(R.string.detail_toolbar));

        // The toolbar is set up before this check, so the layout is configured even when finish()
        // closes the screen at once; all code below relies on a non-null concept.
        if (c == null) {
            finish();
            return;
        }

        TextView title = findViewById(R.id.title);
        title.setText(getConceptTitle(c));

        TextView summary = findViewById(R.id.summary);
        // lookupString returns "" for a null or unknown key, so an empty result switches to the
        // placeholder, built from the title or, when that is also empty, from the category name.
        String s = lookupString(c.summaryKey);
        if (s.isEmpty()) {
            String title1 = getConceptTitle(c);
            if (title1.isEmpty()) title1 = getString(c.category.titleRes);
            s = getString(R.string.detail_summary_placeholder, title1);
        }
        summary.setText(s);

        TextView meta = findViewById(R.id.meta);
        // Example: a concept spanning -300 to 1500 shows the category title, then the BCE suffix
        // with 300, then the CE suffix with 1500.
        String metaText = getString(c.category.titleRes)
                + " • " + formatYear(c.minYear())
                + " – " + formatYear(c.maxYear());
        meta.setText(metaText);

        HistoryAdapter adapter = new HistoryAdapter(this, c.category);

        SharedPreferences prefs = PrefsProvider.getDefault(getApplicationContext());
        String selKey = "sel_variant_" + c.id;
        String saved = prefs.getString(selKey, "");
        // An empty default or a whitespace-only value leaves the adapter's selection untouched; a
        // real value is trimmed before it is applied.
        if (saved != null && !saved.trim().isEmpty()) {
            adapter.selectedKey = saved.trim();
            adapter.refreshSelection();
        }

        // The listener receives the same preferences and key that the restore above reads.
        adapter.listener = new VariantListener(this, prefs, selKey, adapter, c);

        RecyclerView rv = findViewById(R.id.variants);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // Both conditions must hold: a last-import time of zero or less keeps the in-memory
        // variants. On the database path the adapter first gets an empty list, and
        // LoadVariantsTask runs on a new plain thread.
        if (DbPrefs.useDbDetail(this) && DbPrefs.getLastImportAt(this) > 0) {
            adapter.setVariants(new ArrayList<>());
            new Thread(new LoadVariantsTask(this, c, adapter, 5)).start();
        } else {
            adapter.setVariants(c.variants);
        }

        findViewById(R.id.btnCreateQuiz).setOnClickListener(
                new ActionClickListener(this, 9, c));

        // The converter listener shares prefs and selKey with the list listener.
        findViewById(R.id.btnOpenConverter).setOnClickListener(
                new OpenConverterClickListener(this, c, prefs, selKey));
    }


   /**
    * Resolves a title in this order: the string resource named by nameKey; a fixed unit name
    * chosen by the "#n" index, the region and the category; a generated culture, category and
    * index string; and finally the raw nameKey or "". Example: nameKey "x#3" with no matching
    * resource, a first variant whose regionKey contains "india", and category MASS give
    * indiaMass[2], "Tola".
    */
   public final String getConceptTitle(HistoricalConcept c) {
        String existing = lookupString(c.nameKey);
        if (!existing.isEmpty()) return existing;

        // index stays -1 when there is no "#n" suffix or when parsing fails, for example digits
        // beyond int range; "#0" gives 0. Both values skip the index-based branches below.
        int index = -1;
        if (c.nameKey != null) {
            Matcher m = NAME_INDEX_PATTERN.matcher(c.nameKey);
            if (m.find()) {
                try {
                    index = Integer.parseInt(m.group(1));
                } catch (Exception ignored) {
                }
            }
        }

        // The first variant with a non-blank region supplies the text used to detect the culture;
        // null variants and blank regions are skipped.
        String rawRegion = "";
        if (c.variants != null) {
            for (HistoricalVariant v : c.variants) {
                if (v != null && v.region != null && !v.region.trim().isEmpty()) {
                    rawRegion = v.region.trim();
                    break;
                }
            }
        }

        // Matches on the region, id and nameKey joined by spaces and lower-cased in Locale.ROOT,
        // so the result does not depend on the device locale.
        String idLower = (rawRegion + " " + (c.id != null ? c.id : "") + " " + (c.nameKey != null ? c.nameKey : "")).toLowerCase(java.util.Locale.ROOT);

        String cultureName;
        // The checks run in this order and the first match wins; short markers such as "in_" are
        // plain substrings of the joined text. Text that matches nothing gets the Islamic culture
        // string.
        if (idLower.contains("china") || idLower.contains("çin") || idLower.contains("cn_")) {
            cultureName = getString(R.string.concept_culture_china);
        } else if (idLower.contains("india") || idLower.contains("hindistan") || idLower.contains("in_")) {
            cultureName = getString(R.string.concept_culture_india);
        } else if (idLower.contains("rome") || idLower.contains("roma") || idLower.contains("rm_")) {
            cultureName = getString(R.string.concept_culture_roman);
        } else if (idLower.contains("ottoman") || idLower.contains("osman") || idLower.contains("ot_")) {
            cultureName = getString(R.string.concept_culture_ottoman);
        } else {
            cultureName = getString(R.string.concept_culture_islamic);
        }

        String catName = getString(c.category.titleRes);
        String unitName;

        if (index > 0) {
            String region = "";
            // The table lookup uses only the first variant and prefers regionKey over region; an
            // empty list or a null first variant gives "".
            if (c.variants != null && !c.variants.isEmpty()) {
                HistoricalVariant firstV = c.variants.get(0);
                region = (firstV != null && firstV.regionKey != null) ? firstV.regionKey : (firstV != null ? firstV.region : "");
            }
            if (region == null) region = "";

            // idLower is reused to hold just the region, so the unit tables are chosen from the
            // region alone, not from the id or nameKey.
            idLower = region.toLowerCase(java.util.Locale.ROOT);
            unitName = "";

            if (index > 0) {
                // Each table has ten entries and (index - 1) % 10 wraps larger indices: 1 picks
                // the first entry, 10 the last, 12 the second. Categories other than MASS and
                // LENGTH, and regions that match no branch, leave unitName empty.
                if (idLower.contains("china")) {
                    switch (c.category) {
                        case MASS:
                            String[] chinaMass = {"Liang (两)", "Jin (斤)", "Dan (石)", "Qian (钱)", "Zhu (铢)", "Fen (分)", "Li (厘)", "Hao (毫)", "Si (丝)", "Hu (忽)"};
                            unitName = chinaMass[(index - 1) % 10];
                            break;
                        case LENGTH:
                            String[] chinaLength = {"Chi (尺)", "Zhang (丈)", "Cun (寸)", "Fen (分)", "Li (里)", "Bu (步)", "Hao (毫)", "Si (丝)", "Hu (忽)", "Zhu (铢)"};
                            unitName = chinaLength[(index - 1) % 10];
                            break;
                    }
                } else if (idLower.contains("india")) {
                    switch (c.category) {
                        case MASS:
                            String[] indiaMass = {"Ratti", "Masha", "Tola", "Seer", "Maund", "Pala", "Karsha", "Dharana", "Suvarna", "Nishka"};
                            unitName = indiaMass[(index - 1) % 10];
                            break;
                        case LENGTH:
                            String[] indiaLength = {"Angula", "Hasta", "Dhanus", "Krosha", "Yojana", "Pada", "Vitasti", "Aratni", "Nala", "Kosha"};
                            unitName = indiaLength[(index - 1) % 10];
                            break;
                    }
                } else if (idLower.contains("ottoman") || idLower.contains("osman")) {
                    switch (c.category) {
                        case MASS:
                            String[] turkishMass = {"Okka", "Dirhem", "Dram", "Kıyye", "Batman", "Kantar", "Çeki", "Miskal", "Kırat", "Hokka"};
                            unitName = turkishMass[(index - 1) % 10];
                            break;
                        case LENGTH:
                            String[] turkishLength = {"Arşın", "Endaze", "Kulaç", "Karış", "Parmak", "Zira", "Adım", "Çarşaf arşını", "Mimari arşın", "İstanbul arşını"};
                            unitName = turkishLength[(index - 1) % 10];
                            break;
                    }
                } else if (idLower.contains("rome") || idLower.contains("roman")) {
                    switch (c.category) {
                        case MASS:
                            String[] romeMass = {"Libra", "Uncia", "Sextans", "Quadrans", "As", "Scripulum", "Denarius", "Talentum", "Mina", "Drachma"};
                            unitName = romeMass[(index - 1) % 10];
                            break;
                        case LENGTH:
                            String[] romeLength = {"Pes (foot)", "Uncia", "Palmus", "Cubitus", "Passus", "Stadium", "Mille passuum", "Digitus", "Palmipes", "Actus"};
                            unitName = romeLength[(index - 1) % 10];
                            break;
                    }
                }
            }

            // A non-blank table name is returned directly; otherwise control falls through to the
            // generated title.
            if (unitName != null && !unitName.trim().isEmpty()) {
                return unitName;
            }
        }

        // Every branch above sets cultureName through getString, so it is empty only if that
        // resource is empty; the format receives the culture, the category title and the index.
        if (index > 0 && !cultureName.isEmpty()) {
            return getString(R.string.concept_title_generated_c_i, cultureName, catName, index);
        }

        // Without a usable index, the raw key itself is shown as text.
        return (c.nameKey != null) ? c.nameKey : "";
    }

    /**
     * The sentinel check must come first, because negating Integer.MIN_VALUE overflows back to
     * itself. Negative years print the BCE suffix with the absolute value, so -300 shows the
     * suffix and 300; other years print the CE suffix and the number.
     */
    public final String formatYear(int y) {
        if (y == Integer.MIN_VALUE || y == Integer.MAX_VALUE)
            return getString(R.string.detail_checkpoints_suffix);
        if (y < 0) return getString(R.string.year_bce_suffix) + " " + (-y);
        return getString(R.string.year_ce_suffix) + " " + y;
    }

    /**
     * Finds a string resource by name in this package at run time. A null key, an unknown name (id
     * 0) or any exception during the lookup gives "", which callers treat as not found.
     */
    public final String lookupString(String key) {
        if (key == null) return "";
        try {
            int resId = getResources()
                    .getIdentifier(key, "string", getPackageName());
            return resId != 0 ? getString(resId) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
