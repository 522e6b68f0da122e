/*
 * Describes one regional, dated form of a historical unit and turns its raw fields into display
 * keys and a localized period string. Explicit keys win; otherwise the era key is derived from
 * regionKey, and the region key from the free-text region.
 */
package com.raldetra.unitraflow.history;

import android.content.Context;

import com.raldetra.unitraflow.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HistoricalVariant {
    public String unitId;
    public double factorToBase;
    public int fromYear;
    public int toYear;
    public String regionKey;
    public String region;
    public String noteKey;
    public String eraKey;

    public Confidence confidence = Confidence.MEDIUM;
    public List<String> sources = new ArrayList<>();

    public enum Confidence { HIGH, MEDIUM, LOW, DISPUTED }

    public String effectiveEraKey() {
        // An explicit era key wins. Otherwise substrings of the lowercased regionKey are tested in
        // order and the first match is used, so " China_Han_West " gives uf_era_han; no match
        // gives an empty string.
        if (eraKey != null && !eraKey.trim().isEmpty()) return eraKey.trim();
        String key = regionKey == null ? "" : regionKey.trim().toLowerCase(Locale.ROOT);
        if (key.contains("china_han")) return "uf_era_han";
        if (key.contains("china_tang")) return "uf_era_tang";
        if (key.contains("roman_republic")) return "uf_era_roman_republic";
        if (key.contains("roman_empire")) return "uf_era_roman_empire";
        if (key.contains("india_mughal")) return "uf_era_mughal";
        return "";
    }

    public String effectiveRegionKey() {
        if (regionKey != null && !regionKey.trim().isEmpty()) return regionKey.trim();
        String r = region == null ? "" : region.trim().toLowerCase(Locale.ROOT);
        if (r.isEmpty()) return "";
        // Each run of characters outside a–z and 0–9 becomes one underscore, and underscores at
        // either end are dropped, so "Roman Gaul (North)" becomes uf_region_roman_gaul_north.
        String slug = r.replaceAll("[^a-z0-9]+", "_").replaceAll("_+", "_").replaceAll("^_+|_+$", "");
        return "uf_region_" + slug;
    }

    public String periodLabel(android.content.Context context) {
        String from = formatYear(context, fromYear);
        String to = formatYear(context, toYear);
        return fromYear == toYear ? from : (from + " – " + to);
    }

    /**
     * Negative years print as BC with the sign removed, so -44 gives BC 44. The int extremes mean
     * an unknown year. A null context falls back to fixed English text.
     */
    private static String formatYear(android.content.Context context, int y) {
        if (context == null) {
            if (y == Integer.MIN_VALUE || y == Integer.MAX_VALUE) return "?";
            if (y < 0) return "BC " + (-y);
            return "AD " + y;
        }
        if (y == Integer.MIN_VALUE || y == Integer.MAX_VALUE) return context.getString(R.string.year_unknown);
        if (y < 0) return context.getString(R.string.year_bc) + " " + (-y);
        return context.getString(R.string.year_ad) + " " + y;
    }
}
