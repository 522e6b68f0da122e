package app.store;

import android.content.Context;

import app.recent.RecentEntry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent conversions, stored newest first as a JSON array under "items" in the "uf_recent"
 * preferences, each {c, f, t, ts}. lastKey and lastSavedAt remember the last saved pair so the
 * converter does not save it again within a moment.
 */
public final class RecentStore {
    public static String lastKey;
    public static long lastSavedAt;

    public static List<RecentEntry> load(Context ctx) {
        ArrayList<RecentEntry> items = new ArrayList<>();
        String raw = ctx.getApplicationContext().getSharedPreferences("uf_recent", 0).getString("items", null);
        if (raw == null || raw.trim().isEmpty()) return items;
        try {
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj == null) continue;
                String fromId = obj.optString("f", "");
                String toId = obj.optString("t", "");
                if (fromId.isEmpty() || toId.isEmpty()) continue;
                items.add(new RecentEntry(obj.optLong("ts", 0L), obj.optString("c", ""), fromId, toId));
            }
        } catch (Exception ignored) {
        }
        return items;
    }

    public static void clear(Context ctx) {
        ctx.getApplicationContext().getSharedPreferences("uf_recent", 0).edit().remove("items").apply();
        lastKey = null;
        lastSavedAt = 0L;
    }
}
