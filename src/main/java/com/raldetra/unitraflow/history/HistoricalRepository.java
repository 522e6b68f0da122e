package com.raldetra.unitraflow.history;

import android.content.Context;

import com.raldetra.unitraflow.model.Category;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.history.ui.SourceFilter;

import packs.PackIndex;

/**
 * The historical concepts read straight from the JSON the pack import loads into the database:
 * units/units_historical.json, then units/units_pack_&lt;key&gt;.json for each enabled pack. So
 * every concept id the database holds is found here too. Loaded once; a file that fails to load
 * is skipped.
 */
public final class HistoricalRepository {
    private static final List<HistoricalConcept> concepts = new ArrayList<>();
    private static final HashMap<String, HistoricalConcept> byId = new HashMap<>();
    private static volatile boolean loaded = false;

    private HistoricalRepository() {
    }

    public static synchronized void init(Context ctx) {
        if (loaded || ctx == null) return;
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        List<String> files = new ArrayList<>();
        files.add("units/units_historical.json");
        try {
            for (String key : PackIndex.getEnabledPackKeys(app)) {
                files.add("units/units_pack_" + key + ".json");
            }
        } catch (Throwable ignored) {
        }
        for (String file : files) {
            try {
                JSONArray arr = new JSONArray(readAsset(app, file));
                for (int i = 0; i < arr.length(); i++) {
                    HistoricalConcept c = parseConcept(arr.getJSONObject(i));
                    if (c == null || byId.containsKey(c.id)) continue;
                    concepts.add(c);
                    byId.put(c.id, c);
                }
            } catch (Throwable ignored) {
            }
        }
        loaded = true;
    }

    /** Null for a null or unknown id. */
    public static HistoricalConcept getById(String id) {
        if (id == null) return null;
        synchronized (HistoricalRepository.class) {
            return byId.get(id.trim());
        }
    }

    /** Distinct region keys of all variants (see HistoricalVariant.effectiveRegionKey), sorted. */
    public static List<String> getRegions(Context ctx) {
        init(ctx);
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        for (HistoricalConcept c : all()) {
            for (HistoricalVariant v : c.variants) {
                String k = v.effectiveRegionKey();
                if (!k.isEmpty()) keys.add(k);
            }
        }
        return sorted(ctx, keys);
    }

    /** Distinct era keys of all variants (see HistoricalVariant.effectiveEraKey), sorted. */
    public static List<String> getEraKeys(Context ctx) {
        init(ctx);
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        for (HistoricalConcept c : all()) {
            for (HistoricalVariant v : c.variants) {
                String k = v.effectiveEraKey();
                if (!k.isEmpty()) keys.add(k);
            }
        }
        return sorted(ctx, keys);
    }

    /**
     * Compares two keys by their string resource text when the key names one, else by the key,
     * ignoring case.
     */
    public static int compareResolvedKeys(Context ctx, String a, String b) {
        return resolve(ctx, a).compareToIgnoreCase(resolve(ctx, b));
    }

    /**
     * Concepts in load order, at most limit of them (no cap when limit <= 0). A null category or
     * a blank region means no filter; a concept passes the region filter when one of its variants
     * has that region key, and the confidence filter when one of its variants is at least
     * minConfidence (HIGH > MEDIUM > LOW > DISPUTED), and the source-type filter (SourceFilter's
     * typeId) when one of its variants has a source of that type. The caller matches q against the
     * names it resolves, so q is not used here, nor is sourceId (0, any source, for every filter).
     * The list is a fresh copy.
     */
    public static List<HistoricalConcept> search(Context ctx, String q, int limit, Category category,
            String regionKey, int sourceId, int typeId, HistoricalVariant.Confidence minConfidence) {
        init(ctx);
        String region = regionKey == null ? "" : regionKey.trim();
        SourceFilter type = SourceFilter.ofType(typeId);
        ArrayList<HistoricalConcept> out = new ArrayList<>();
        for (HistoricalConcept c : all()) {
            if (limit > 0 && out.size() >= limit) break;
            if (category != null && c.category != category) continue;
            boolean regionOk = region.isEmpty();
            boolean confidenceOk = minConfidence == null;
            boolean typeOk = type == SourceFilter.ALL;
            for (HistoricalVariant v : c.variants) {
                if (!regionOk && region.equalsIgnoreCase(v.effectiveRegionKey())) regionOk = true;
                if (!confidenceOk && rank(v.confidence) <= rank(minConfidence)) confidenceOk = true;
                for (String s : v.sources) {
                    if (!typeOk && type.matches(s, null)) typeOk = true;
                }
            }
            if (regionOk && confidenceOk && typeOk) out.add(c);
        }
        return out;
    }

    /** The number of variants over all concepts. */
    public static int getTotalCount(Context ctx) {
        init(ctx);
        int n = 0;
        for (HistoricalConcept c : all()) n += c.variants.size();
        return n;
    }

    private static synchronized List<HistoricalConcept> all() {
        return new ArrayList<>(concepts);
    }

    private static int rank(HistoricalVariant.Confidence c) {
        if (c == HistoricalVariant.Confidence.HIGH) return 1;
        if (c == HistoricalVariant.Confidence.LOW) return 3;
        if (c == HistoricalVariant.Confidence.DISPUTED) return 4;
        return 2;
    }

    private static List<String> sorted(Context ctx, LinkedHashSet<String> keys) {
        ArrayList<String> list = new ArrayList<>(keys);
        Collections.sort(list, (a, b) -> compareResolvedKeys(ctx, a, b));
        return list;
    }

    private static String resolve(Context ctx, String key) {
        if (key == null) return "";
        if (ctx == null || key.trim().isEmpty()) return key;
        int resId = ctx.getResources().getIdentifier(key.trim(), "string", ctx.getPackageName());
        return resId != 0 ? ctx.getString(resId) : key;
    }

    /**
     * Reads one concept object the way PackImportWorker reads it. Null without an id. An unknown
     * category gives LENGTH; a missing or zero factor stays 0 (not convertible); missing years
     * stay open (MIN_VALUE / MAX_VALUE).
     */
    private static HistoricalConcept parseConcept(JSONObject o) {
        String id = o.optString("id", "").trim();
        if (id.isEmpty()) return null;
        HistoricalConcept c = new HistoricalConcept();
        c.id = id;
        c.category = Category.LENGTH;
        try {
            c.category = Category.valueOf(o.optString("category", "").trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ignored) {
        }
        c.nameKey = o.optString("nameKey", "");
        c.parametric = o.optBoolean("parametric", false);
        c.parametricNoteKey = o.optString("parametricNoteKey", "");
        c.summaryKey = o.optString("summaryKey", "");
        JSONArray tags = o.optJSONArray("tags");
        for (int i = 0; tags != null && i < tags.length(); i++) c.tags.add(tags.optString(i, ""));
        JSONArray variants = o.optJSONArray("variants");
        for (int i = 0; variants != null && i < variants.length(); i++) {
            JSONObject j = variants.optJSONObject(i);
            if (j == null) continue;
            HistoricalVariant v = new HistoricalVariant();
            v.unitId = j.optString("unitId", "");
            v.factorToBase = j.optDouble("factorToBase", 0.0);
            v.fromYear = j.has("fromYear") ? j.optInt("fromYear") : Integer.MIN_VALUE;
            v.toYear = j.has("toYear") ? j.optInt("toYear") : Integer.MAX_VALUE;
            v.regionKey = j.optString("regionKey", "");
            v.region = j.optString("region", "");
            v.eraKey = j.optString("eraKey", "").trim();
            if (v.eraKey.isEmpty()) v.eraKey = j.optString("era", "");
            v.noteKey = j.optString("noteKey", "");
            try {
                v.confidence = HistoricalVariant.Confidence.valueOf(
                        j.optString("confidence", "MEDIUM").trim().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException ignored) {
            }
            JSONArray sources = j.optJSONArray("sources");
            for (int s = 0; sources != null && s < sources.length(); s++) {
                String text = sources.optString(s, "").trim();
                if (!text.isEmpty()) v.sources.add(text);
            }
            c.variants.add(v);
        }
        return c;
    }

    private static String readAsset(Context ctx, String path) throws Exception {
        try (InputStream is = ctx.getAssets().open(path)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int r;
            while ((r = is.read(buf)) > 0) bos.write(buf, 0, r);
            return bos.toString(StandardCharsets.UTF_8.name());
        }
    }
}
