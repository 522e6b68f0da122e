package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The app's store of favourite units ("uf_favorites", string set "ids") and of personal unit
 * lists ("uf_personal_units": "cat_" + main id for a category list, p(main, set) for a named set,
 * "active_set_mass" for the active mass set). Lists are JSON arrays of unit ids.
 */
public final class d2_2 {

    private static SharedPreferences favorites(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences("uf_favorites", Context.MODE_PRIVATE);
    }

    private static SharedPreferences personal(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences("uf_personal_units", Context.MODE_PRIVATE);
    }

    /** True when the unit id is a favourite. */
    public static boolean n(Context ctx, String unitId) {
        if (unitId == null) return false;
        Set<String> ids = favorites(ctx).getStringSet("ids", null);
        return ids != null && ids.contains(unitId);
    }

    /** Toggles the unit id in the favourites and returns the new state. */
    public static boolean w(Context ctx, String unitId) {
        if (unitId == null) return false;
        Set<String> stored = favorites(ctx).getStringSet("ids", null);
        HashSet<String> ids = stored == null ? new HashSet<>() : new HashSet<>(stored);
        boolean nowFav = !ids.remove(unitId);
        if (nowFav) ids.add(unitId);
        favorites(ctx).edit().putStringSet("ids", ids).apply();
        return nowFav;
    }

    /** Preference key of a named unit set, e.g. "set_mass_alt". */
    public static String p(String mainId, String setId) {
        String main = mainId == null || mainId.trim().isEmpty() ? "mass" : mainId.trim();
        String set = setId == null || setId.trim().isEmpty() ? "default" : setId.trim();
        return "set_" + main.toLowerCase(Locale.ROOT) + "_" + set;
    }

    /** The saved unit ids of a main category ("cat_" + main id), in saved order. */
    public static ArrayList<String> g(Context ctx, String mainId) {
        return readIds(ctx, "cat_" + (mainId == null ? "length" : mainId).toLowerCase());
    }

    /** The saved unit ids of a named set. */
    public static ArrayList<String> h(Context ctx, String mainId, String setId) {
        return readIds(ctx, p(mainId, setId));
    }

    /** The active mass set: "default" or "alt". */
    public static String i(Context ctx) {
        String set = personal(ctx).getString("active_set_mass", "default");
        return set == null || set.trim().isEmpty() ? "default" : set.trim();
    }

    private static ArrayList<String> readIds(Context ctx, String key) {
        ArrayList<String> ids = new ArrayList<>();
        String raw = personal(ctx).getString(key, null);
        if (raw == null || raw.trim().isEmpty()) return ids;
        try {
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                String id = array.optString(i, "").trim();
                if (!id.isEmpty() && !ids.contains(id)) ids.add(id);
            }
        } catch (Exception ignored) {
        }
        return ids;
    }
}
