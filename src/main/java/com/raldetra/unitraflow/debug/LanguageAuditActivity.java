/*
 * Builds a plain-text localization audit of the bundled assets and shows it in one text view.
 * After wiring the toolbar and buttons, onCreate reads the string names from a base XML file and
 * four locale files through loadStringKeys. It then calls scanUnits, which walks the unit pack
 * JSON files and passes every key-like field to collectKey to fill one AuditState. The report has
 * four sections: UI keys missing per locale, resource-key and literal counts in the packs, content
 * keys missing per locale, and the packs that contain literals. An exception while building the
 * report replaces the whole text with a formatted error string.
 */
package com.raldetra.unitraflow.debug;

import android.os.Bundle;
import android.util.Xml;
import android.widget.TextView;

import audit.AuditState;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.raldetra.unitraflow.R;

import debugtools.LanguageAuditClickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class LanguageAuditActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Both names refer to the same TextView, assigned together in onCreate; reportView is the name
     * this class writes to.
     */
    public TextView reportView, reportText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.g);

        MaterialToolbar toolbar =
                findViewById(R.id.e);

        // The toolbar is used without a null check, so the layout must contain it; the two buttons
        // further down are optional.
        toolbar.setNavigationIcon(
                R.drawable.f0
        );

        // The navigation action, the copy button and the close button each get a
        // LanguageAuditClickListener, with indices 0, 1 and 2.
        toolbar.setNavigationOnClickListener(
                new LanguageAuditClickListener(
                        this,
                        0
                )
        );

        toolbar.setTitle(
                getString(R.string.f0)
        );

        reportView = reportText = findViewById(
                R.id.f
        );

        MaterialButton copyButton =
                findViewById(R.id.b);

        // If the layout has no copy or close button, that action is simply left unwired instead of
        // failing.
        if (copyButton != null) {
            copyButton.setOnClickListener(
                    new LanguageAuditClickListener(
                            this,
                            1
                    )
            );
        }

        MaterialButton closeButton =
                findViewById(R.id.d);

        if (closeButton != null) {
            closeButton.setOnClickListener(
                    new LanguageAuditClickListener(
                            this,
                            2
                    )
            );
        }

        // Everything that builds the report sits in one try, so any exception that escapes the
        // helpers ends in the catch and replaces the report.
        try {

            String baseAssets =
                    "i18n/values/strings.xml";

            // loadStringKeys swallows its own errors, so a missing or broken asset produces an
            // empty or partial set here, not an exception.
            HashSet<String> baseKeys =
                    loadStringKeys(baseAssets);

            // The locales are kept in a HashMap, so their sections appear in hash order rather
            // than the order in which they are put.
            Map<String, HashSet<String>> localeKeyMap =
                    new HashMap<>();

            localeKeyMap.put(
                    "tr",
                    loadStringKeys(
                            "i18n/values-tr/strings.xml"
                    )
            );

            localeKeyMap.put(
                    "es",
                    loadStringKeys(
                            "i18n/values-es/strings.xml"
                    )
            );

            localeKeyMap.put(
                    "hi",
                    loadStringKeys(
                            "i18n/values-hi/strings.xml"
                    )
            );

            localeKeyMap.put(
                    "zh-rCN",
                    loadStringKeys(
                            "i18n/values-zh-rCN/strings.xml"
                    )
            );

            // Scans the units asset folder once; sections 2, 3 and 4 all read from this single
            // state.
            AuditState state =
                    scanUnits();

            StringBuilder sb =
                    new StringBuilder();

            sb.append(
                    "A15 Quality Gate Report\n"
            );

            sb.append(
                    "(1) UI Strings Coverage (assets/i18n)\n"
            );

            sb.append("Base keys: ")
                    .append(
                            baseKeys.size()
                    )
                    .append("\n\n");

            // The sum runs across locales, so a key missing from all four locales adds 4 to the
            // total.
            int totalMissing = 0;

            for (Map.Entry<String, HashSet<String>> entry :
                    localeKeyMap.entrySet()) {

                String tag =
                        entry.getKey();

                HashSet<String> targetKeys =
                        entry.getValue();

                if (targetKeys == null) {
                    targetKeys =
                            new HashSet<>();
                }

                List<String> missing =
                        new ArrayList<>();

                // Only base keys that a locale lacks are reported; extra keys found only in a
                // locale are ignored. Example: with base {a, b, c} and tr {a, c, x}, tr lists only
                // b.
                for (String key : baseKeys) {

                    if (!targetKeys.contains(key)) {
                        missing.add(key);
                    }
                }

                totalMissing += missing.size();

                sb.append("== ")
                        .append(tag)
                        .append(" ==\n");

                sb.append("Missing UI keys: ")
                        .append(missing.size())
                        .append("\n");

                if (!missing.isEmpty()) {

                    // The set's iteration order has no meaning, so the names are sorted into a
                    // copy to keep the list stable and easy to scan.
                    List<String> sorted =
                            new ArrayList<>(missing);

                    Collections.sort(sorted);

                    for (String key : sorted) {

                        sb.append("- ")
                                .append(key)
                                .append("\n");
                    }
                }

                sb.append("\n");
            }

            sb.append(
                            "TOTAL missing UI keys (sum): "
                    )
                    .append(totalMissing)
                    .append("\n\n");

            sb.append(
                    "(2) Content (assets/units/*.json)\n"
            );

            // resourceKeys is a set, so this counts distinct keys, whereas literalCount below
            // counts every literal occurrence.
            sb.append(
                            "Resource-key fields found (nameKey/summaryKey/noteKey): "
                    )
                    .append(
                            ((HashSet) state.resourceKeys).size()
                    )
                    .append("\n");

            sb.append(
                            "Literal-text fields found (NOT resource keys): "
                    )
                    .append(
                            state.literalCount
                    )
                    .append("\n");

            if (state.literalCount > 0) {

                sb.append("\nLiterals (sample up to 25):\n");

                // At most 25 samples are printed, although collectKey stores up to 300; the break
                // ends the loop at the 26th.
                for (int i = 0;
                     i < ((ArrayList) state.literalSamples).size();
                     i++) {

                    if (i >= 25) {
                        break;
                    }

                    sb.append("- ")
                            .append(
                                    (String) ((ArrayList) state.literalSamples).get(i)
                            )
                            .append("\n");
                }
            }

            sb.append(
                    "\n(3) Missing TRANSLATIONS for content keys\n"
            );

            Map<String, HashSet<String>> keysByTag =
                    new HashMap<>();

            keysByTag.put(
                    "base",
                    baseKeys
            );

            keysByTag.putAll(
                    localeKeyMap
            );

            // The distinct uf_ keys found in the packs; each one is checked against every locale.
            HashSet<String> units =
                    (HashSet<String>) state.resourceKeys;

            for (Map.Entry<String, HashSet<String>> entry :
                    localeKeyMap.entrySet()) {

                String tag =
                        entry.getKey();

                HashSet<String> has =
                        entry.getValue();

                List<String> miss =
                        new ArrayList<>();

                for (String key : units) {

                    // A content key counts as missing when either the base or the locale lacks it.
                    // A key absent from the base is therefore listed under every locale: uf_x
                    // present only in tr is reported for tr, es, hi and zh-rCN.
                    boolean ok =
                            baseKeys.contains(key)
                                    && has.contains(key);

                    if (!ok) {
                        miss.add(key);
                    }
                }

                sb.append("== ")
                        .append(tag)
                        .append(" ==\n");

                sb.append("Missing content keys: ")
                        .append(miss.size())
                        .append("\n");

                if (!miss.isEmpty()) {

                    List<String> sortedMiss =
                            new ArrayList<>(miss);

                    Collections.sort(sortedMiss);

                    for (String key : sortedMiss) {

                        sb.append("- ")
                                .append(key)
                                .append("\n");
                    }
                }

                sb.append("\n");
            }

            sb.append(
                    "(4) Packs with literal texts (localization debt)\n"
            );

            // literalFiles is a set of pack file names, so a pack with many literals is counted
            // once.
            sb.append("Count: ")
                    .append(
                            ((HashSet) state.literalFiles).size()
                    )
                    .append("\n");

            // Copied into a list and sorted, so the pack names come out in a fixed order.
            List<String> files =
                    new ArrayList<>(
                            (HashSet<String>) state.literalFiles
                    );

            Collections.sort(files);

            for (String file : files) {

                sb.append("- ")
                        .append(file)
                        .append("\n");
            }

            reportView.setText(
                    sb.toString()
            );

        } catch (Exception e) {

            // String.valueOf turns a null message into the text null, so formatting the error
            // resource still works when the exception has no message.
            reportView.setText(
                    getString(
                            R.string.a2,
                            String.valueOf(
                                    e.getMessage()
                            )
                    )
            );
        }
    }

    /**
     * Collects the trimmed name attribute of every string, plurals and string-array start tag in
     * an XML asset, at any nesting depth. Blank or absent names are skipped, and duplicates
     * collapse in the set. Any exception, from a missing file to a parse error, stops reading and
     * returns whatever was gathered so far, possibly an empty set. The stream is closed in every
     * case, and a failure while closing is ignored.
     */
    public final HashSet<String> loadStringKeys(String assetPath) {

        HashSet<String> out =
                new HashSet<>();

        InputStream in = null;

        try {

            in = getAssets().open(
                    assetPath
            );

            XmlPullParser parser =
                    Xml.newPullParser();

            // The stream is decoded as UTF-8 no matter what the XML declaration says.
            parser.setInput(
                    in,
                    "utf-8"
            );

            int event =
                    parser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {

                if (
                        event == XmlPullParser.START_TAG
                ) {

                    String tag =
                            parser.getName();

                    boolean ok =
                            "string".equals(tag)
                                    || "plurals".equals(tag)
                                    || "string-array".equals(tag);

                    if (ok) {

                        String name =
                                parser.getAttributeValue(
                                        null,
                                        "name"
                                );

                        // Example: name=" uf_title " is stored as uf_title, while name="  " adds
                        // nothing.
                        if (
                                name != null
                                        && !name.trim().isEmpty()
                        ) {
                            out.add(
                                    name.trim()
                            );
                        }
                    }
                }

                // next() moves through every event, so nested tags such as plurals items are
                // visited too, but only the three tag names above add entries.
                event = parser.next();
            }

        } catch (Exception ignored) {

        } finally {

            try {

                if (in != null) {
                    in.close();
                }

            } catch (Exception ignored) {
            }
        }

        return out;
    }

    /**
     * Reads each asset in units whose name starts with units_ and ends with .json as a JSON array
     * of objects. From each object it passes nameKey and summaryKey to collectKey, and from each
     * entry of its variants array it passes noteKey, regionKey and eraKey. An absent field arrives
     * as null and is ignored by collectKey.
     */
    public final AuditState scanUnits() {

        AuditState state =
                new AuditState(1);

        // A malformed pack ends the scan; what was collected so far is returned.
        try {

            String[] files =
                    getAssets().list(
                            "units"
                    );

            // AssetManager.list can report nothing for the folder; the empty state is then
            // returned and all counts in the report are zero.
            if (files == null) {
                return state;
            }

            for (String file : files) {

                // Example: units_core.json passes, while units.json and units_core.txt are
                // skipped.
                if (
                        file == null
                                || !file.endsWith(".json")
                                || !file.startsWith("units_")
                ) {
                    continue;
                }

                String path =
                        "units/" + file;

                // text stays empty when opening or reading fails, so that file is skipped below
                // instead of ending the scan.
                String text = "";

                InputStream in = null;

                try {

                    in = getAssets().open(
                            path
                    );

                    // The buffer is sized from available() and filled by a single read; only the
                    // bytes actually read are decoded as UTF-8.
                    byte[] buffer =
                            new byte[in.available()];

                    int read =
                            in.read(buffer);

                    if (read > 0) {
                        text =
                                new String(
                                        buffer,
                                        0,
                                        read,
                                        StandardCharsets.UTF_8
                                );
                    }

                } catch (Exception ignored) {

                } finally {

                    try {

                        if (in != null) {
                            in.close();
                        }

                    } catch (Exception ignored) {
                    }
                }

                if (
                        text.trim().isEmpty()
                ) {
                    continue;
                }

                JSONArray arr =
                        new JSONArray(
                                text
                        );

                for (int i = 0;
                     i < arr.length();
                     i++) {

                    // Array elements that are not objects are skipped.
                    JSONObject o =
                            arr.optJSONObject(i);

                    if (o == null) {
                        continue;
                    }

                    collectKey(
                            state,
                            file,
                            o.optString(
                                    "nameKey",
                                    null
                            )
                    );

                    collectKey(
                            state,
                            file,
                            o.optString(
                                    "summaryKey",
                                    null
                            )
                    );

                    JSONArray vars =
                            o.optJSONArray(
                                    "variants"
                            );

                    // An object without a variants array contributes only its nameKey and
                    // summaryKey.
                    if (vars == null) {
                        continue;
                    }

                    for (int j = 0;
                         j < vars.length();
                         j++) {

                        JSONObject vo =
                                vars.optJSONObject(j);

                        if (vo == null) {
                            continue;
                        }

                        collectKey(
                                state,
                                file,
                                vo.optString(
                                        "noteKey",
                                        null
                                )
                        );

                        collectKey(
                                state,
                                file,
                                vo.optString(
                                        "regionKey",
                                        null
                                )
                        );

                        collectKey(
                                state,
                                file,
                                vo.optString(
                                        "eraKey",
                                        null
                                )
                        );
                    }
                }
            }

        } catch (Exception ignored) {
        }

        return state;
    }

    /**
     * Sorts one field value into the shared state. Null or blank values are dropped, and a value
     * is trimmed before any check, so " uf_a " counts as the key uf_a. Values that are not keys
     * raise the literal count, record the pack's file name, and may be kept as a sample.
     */
    public static void collectKey(
            AuditState state,
            String fileName,
            String candidate
    ) {

        if (candidate == null) {
            return;
        }

        candidate =
                candidate.trim();

        if (candidate.isEmpty()) {
            return;
        }

        // Values with the uf_ prefix are resource keys; anything else is literal text.
        if (candidate.startsWith("uf_")) {

            ((HashSet) state.resourceKeys).add(
                    candidate
            );

            return;
        }

        // literalCount rises on every literal, while literalFiles keeps each file name only once.
        state.literalCount++;

        ((HashSet) state.literalFiles).add(
                fileName
        );

        // Only the first 300 literals are kept as samples, each stored as the file name, then " ::
        // ", then the shortened text.
        if (
                ((ArrayList) state.literalSamples).size() < 300
        ) {

            // Carriage returns and line feeds become spaces, so each sample fits on one line of
            // the report.
            String tmp =
                    candidate.replace(
                            "\n",
                            " "
                    );

            tmp =
                    tmp.replace(
                            "\r",
                            " "
                    );

            tmp =
                    tmp.trim();

            String shortTmp;

            // Text longer than 120 characters keeps its first 117 and gains three dots, giving
            // exactly 120. A 200-character literal becomes 117 characters plus "...", while a
            // 120-character one is kept whole.
            if (tmp.length() > 120) {

                shortTmp =
                        tmp.substring(
                                0,
                                Math.max(
                                        0,
                                        117
                                )
                        )
                                + "...";

            } else {

                shortTmp = tmp;
            }

            ((ArrayList) state.literalSamples).add(
                    fileName
                            + " :: "
                            + shortTmp
            );
        }
    }
}
