package com.raldetra.unitraflow.db.importer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Import UI gate (one-time per trigger).
 */
public final class ImportUiPrefs {

    /**
     * Renaming the file or the keys loses the stored trigger state.
     */
    private static final String PREF = "uf_import_ui";
    private static final String K_LAST = "last_trigger_ms";
    private static final String K_SHOWN = "shown_for_last";

    private ImportUiPrefs() {
    }

    /** Call when we trigger an import worker. */
    public static void markTriggered(Context ctx) {
        if (ctx == null) return;
        sp(ctx).edit()
                .putLong(K_LAST, System.currentTimeMillis())
                .putBoolean(K_SHOWN, false)
                .apply();
    }

    /** Call when the import UI was shown for the last trigger. */
    public static void markShown(Context ctx) {
        if (ctx == null) return;
        sp(ctx).edit().putBoolean(K_SHOWN, true).apply();
    }

    /** Gate: show import 0% UI only once for the last trigger, and only within 10 minutes. */
    public static boolean shouldShow(Context ctx) {
        if (ctx == null) return false;
        SharedPreferences p = sp(ctx);
        long last = p.getLong(K_LAST, 0L);
        boolean shown = p.getBoolean(K_SHOWN, false);
        if (shown) return false;
        // 0 means no trigger was ever recorded.
        if (last <= 0L) return false;
        long age = System.currentTimeMillis() - last;
        // 10 * 60 * 1000 = 600,000 ms; a clock set back gives a negative age, which still passes.
        return age < 10 * 60 * 1000L;
    }

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }
}
