/*
 * Reads the info library asset into a list of InfoEntry objects and provides the case-insensitive,
 * accent-insensitive substring test that filters use. load and matches share no state; matches
 * runs both the text and the query through fold, so both are normalized the same way.
 */
package com.raldetra.unitraflow.info;

import android.content.Context;

import app.ui.handlers.InfoEntry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The info library (eras, periods, measurement systems) from assets/info/info_library.json, and
 * the text match its filters use.
 */
public final class InfoLibrary {

    /**
     * Returns whatever was parsed before a failure: a missing asset gives an empty list, and an
     * element that is not an object ends the loop but keeps the entries already added.
     */
    public static ArrayList<InfoEntry> load(Context ctx) {
        ArrayList<InfoEntry> entries = new ArrayList<>();
        try (InputStream in = ctx.getAssets().open("info/info_library.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int r; (r = in.read(buf)) > 0; ) bytes.write(buf, 0, r);
            JSONArray array = new JSONArray(bytes.toString(StandardCharsets.UTF_8.name()));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                InfoEntry e = new InfoEntry();
                e.id = o.optString("id");
                e.title = o.optString("title");
                e.subtitle = o.optString("subtitle");
                e.body = o.optString("body");
                e.type = o.optString("type");
                e.eraLabel = o.optString("eraLabel");
                e.region = o.optString("region");
                // Missing keys give "" for the strings and 0 for the years, so an absent startYear
                // or endYear reads the same as year 0.
                e.startYear = o.optInt("startYear");
                e.endYear = o.optInt("endYear");
                entries.add(e);
            }
        } catch (Exception ignored) {
        }
        return entries;
    }

    /** True when text contains query, ignoring case and accents; an empty query matches all. */
    public static boolean matches(Context ctx, String text, String query) {
        if (query == null || query.trim().isEmpty()) return true;
        return text != null && fold(text).contains(fold(query.trim()));
    }

    static String fold(String s) {
        // For example, "Éra" lowercases to "éra", NFD splits é into e plus a combining accent, and
        // removing marks leaves "era". The dotless ı is mapped first because NFD would not turn it
        // into i.
        String lower = s.toLowerCase(Locale.ROOT).replace('ı', 'i');
        return Normalizer.normalize(lower, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
