package packs;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The store of the content packs bundled with the app. assets/units/packs.json lists them, one
 * object per pack: key, version (the bundled version, 1 when absent), labelKey (a string resource
 * name) and enabled (true when absent). A pack's data lives in units/units_pack_&lt;key&gt;.json. The
 * index is read once; a missing or broken index gives no packs.
 */
public final class PackIndex {
    private static final String INDEX = "units/packs.json";

    private static List<Pack> packs;

    private PackIndex() {
    }

    /** One entry of the pack index. */
    public static final class Pack {
        public final String key;
        public final int version;
        public final String labelKey;
        public final boolean enabled;

        Pack(String key, int version, String labelKey, boolean enabled) {
            this.key = key;
            this.version = version;
            this.labelKey = labelKey;
            this.enabled = enabled;
        }
    }

    public static synchronized List<Pack> packs(Context ctx) {
        if (packs != null) return packs;
        ArrayList<Pack> out = new ArrayList<>();
        try (InputStream is = ctx.getAssets().open(INDEX)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int r;
            while ((r = is.read(buf)) > 0) bos.write(buf, 0, r);
            JSONArray arr = new JSONArray(bos.toString(StandardCharsets.UTF_8.name()));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                String key = o.optString("key", "").trim();
                if (key.isEmpty()) continue;
                out.add(new Pack(key, o.optInt("version", 1), o.optString("labelKey", ""),
                        o.optBoolean("enabled", true)));
            }
        } catch (Exception ignored) {
            // No index: no packs.
        }
        packs = out;
        return packs;
    }

    /** Keys of every bundled pack, in index order. */
    public static ArrayList<String> installedPacks(Context ctx) {
        ArrayList<String> keys = new ArrayList<>();
        for (Pack p : packs(ctx)) keys.add(p.key);
        return keys;
    }

    /** Keys of the bundled packs that are enabled, in index order. */
    public static ArrayList<String> getEnabledPackKeys(Context ctx) {
        ArrayList<String> keys = new ArrayList<>();
        for (Pack p : packs(ctx)) {
            if (p.enabled) keys.add(p.key);
        }
        return keys;
    }

    /** Pack key to bundled version. */
    public static HashMap<String, Integer> versions(Context ctx) {
        HashMap<String, Integer> out = new HashMap<>();
        for (Pack p : packs(ctx)) out.put(p.key, p.version);
        return out;
    }

    /** The pack's label in the current language; the key itself when it has none. */
    public static String label(Context ctx, String key) {
        for (Pack p : packs(ctx)) {
            if (!p.key.equals(key) || p.labelKey.isEmpty()) continue;
            int resId = ctx.getResources().getIdentifier(p.labelKey, "string", ctx.getPackageName());
            if (resId != 0) return ctx.getString(resId);
        }
        return key;
    }
}
