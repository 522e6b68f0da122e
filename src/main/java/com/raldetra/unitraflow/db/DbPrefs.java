/*
 * Keeps the database import status and four per-feature database toggles in one private
 * SharedPreferences file, read and written through static helpers. markImportStarted sets
 * in-progress, stores a session string and clears committed; markImportCommitted and
 * markImportFinishedButNotCommitted both clear in-progress, and only the first sets committed.
 * saveLastImport separately records success, time, message and counts, and hasValidImport combines
 * four of the stored values. Writes use apply, which updates the in-memory values at once and
 * saves to disk in the background.
 */
package com.raldetra.unitraflow.db;

import android.content.Context;
import android.content.SharedPreferences;

public class DbPrefs {
    /**
     * Name of the private preferences file that every method reads and writes through sp.
     */
    private static final String PREF = "uf_db";

    private static final String KEY_LAST_IMPORT_OK = "last_import_ok";
    private static final String KEY_LAST_IMPORT_AT = "last_import_at";
    private static final String KEY_LAST_IMPORT_MSG = "last_import_msg";

    private static final String KEY_IMPORT_IN_PROGRESS = "import_in_progress";
    private static final String KEY_IMPORT_SESSION = "import_session";
    private static final String KEY_IMPORT_COMMITTED = "import_committed";

    private static final String KEY_LAST_COUNTS = "last_import_counts";

    // Feature toggles (default: true)
    private static final String KEY_USE_DB_SEARCH = "use_db_search";
    private static final String KEY_USE_DB_LIBRARY = "use_db_library";
    private static final String KEY_USE_DB_DETAIL = "use_db_detail";
    private static final String KEY_USE_DB_CONVERT = "use_db_convert";

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /**
     * Absent keys read as false, so an import that never ran counts as failed.
     */
    public static boolean getLastImportOk(Context ctx) {
        return sp(ctx).getBoolean(KEY_LAST_IMPORT_OK, false);
    }

    public static long getLastImportAt(Context ctx) {
        // 0 when no import was ever saved; hasValidImport rejects any value at or below 0.
        return sp(ctx).getLong(KEY_LAST_IMPORT_AT, 0L);
    }

    public static String getLastImportMsg(Context ctx) {
        return sp(ctx).getString(KEY_LAST_IMPORT_MSG, "");
    }

    public static String getLastImportCounts(Context ctx) {
        return sp(ctx).getString(KEY_LAST_COUNTS, "");
    }

    /**
     * One editor and one apply, so all four outcome values are written together.
     */
    public static void saveLastImport(Context ctx, boolean ok, long atMs, String msg, String countsLine) {
        sp(ctx).edit()
                .putBoolean(KEY_LAST_IMPORT_OK, ok)
                .putLong(KEY_LAST_IMPORT_AT, atMs)
                .putString(KEY_LAST_IMPORT_MSG, msg)
                .putString(KEY_LAST_COUNTS, countsLine)
                .apply();
    }

    /**
     * Also clears the committed flag, so a commit from an earlier run cannot make this run look
     * finished.
     */
    public static void markImportStarted(Context ctx, String session) {
        sp(ctx).edit()
                .putBoolean(KEY_IMPORT_IN_PROGRESS, true)
                .putString(KEY_IMPORT_SESSION, session)
                .putBoolean(KEY_IMPORT_COMMITTED, false)
                .apply();
    }

    public static void markImportCommitted(Context ctx) {
        sp(ctx).edit()
                .putBoolean(KEY_IMPORT_IN_PROGRESS, false)
                .putBoolean(KEY_IMPORT_COMMITTED, true)
                .apply();
    }

    /**
     * Clears in-progress without committing, which leaves hasValidImport false until a later
     * commit.
     */
    public static void markImportFinishedButNotCommitted(Context ctx) {
        sp(ctx).edit()
                .putBoolean(KEY_IMPORT_IN_PROGRESS, false)
                .putBoolean(KEY_IMPORT_COMMITTED, false)
                .apply();
    }

    public static boolean isImportInProgress(Context ctx) {
        return sp(ctx).getBoolean(KEY_IMPORT_IN_PROGRESS, false);
    }

    public static boolean isImportCommitted(Context ctx) {
        return sp(ctx).getBoolean(KEY_IMPORT_COMMITTED, false);
    }

    public static String getImportSession(Context ctx) {
        return sp(ctx).getString(KEY_IMPORT_SESSION, "");
    }

    /**
     * "data yoksa" değil; "lastImportAt<=0 || !lastImportOk || commit yok || in-progress var" ise false.
     */
    public static boolean hasValidImport(Context ctx) {
        long at = getLastImportAt(ctx);
        boolean ok = getLastImportOk(ctx);
        boolean committed = isImportCommitted(ctx);
        boolean inProgress = isImportInProgress(ctx);

        // Example: a run that stopped after markImportStarted leaves in-progress true and
        // committed false, so this returns false even when an earlier saveLastImport stored ok
        // true with a positive time.
        if (at <= 0) return false;
        if (!ok) return false;
        if (!committed) return false;
        if (inProgress) return false;
        return true;
    }

    // --- DB toggles (default ON) ---
    public static boolean useDbSearch(Context ctx) {
        // Missing keys read as true, so each DB mode stays on until a setter or disableAllDbModes
        // writes false.
        return sp(ctx).getBoolean(KEY_USE_DB_SEARCH, true);
    }

    public static boolean useDbLibrary(Context ctx) {
        return sp(ctx).getBoolean(KEY_USE_DB_LIBRARY, true);
    }

    public static boolean useDbDetail(Context ctx) {
        return sp(ctx).getBoolean(KEY_USE_DB_DETAIL, true);
    }

    public static boolean useDbConvert(Context ctx) {
        return sp(ctx).getBoolean(KEY_USE_DB_CONVERT, true);
    }

    public static void setUseDbSearch(Context ctx, boolean v) {
        sp(ctx).edit().putBoolean(KEY_USE_DB_SEARCH, v).apply();
    }

    public static void setUseDbLibrary(Context ctx, boolean v) {
        sp(ctx).edit().putBoolean(KEY_USE_DB_LIBRARY, v).apply();
    }

    public static void setUseDbDetail(Context ctx, boolean v) {
        sp(ctx).edit().putBoolean(KEY_USE_DB_DETAIL, v).apply();
    }

    public static void setUseDbConvert(Context ctx, boolean v) {
        sp(ctx).edit().putBoolean(KEY_USE_DB_CONVERT, v).apply();
    }

    /**
     * All four keys go into one editor, so they are switched off together in one apply.
     */
    public static void disableAllDbModes(Context ctx) {
        sp(ctx).edit()
                .putBoolean(KEY_USE_DB_SEARCH, false)
                .putBoolean(KEY_USE_DB_LIBRARY, false)
                .putBoolean(KEY_USE_DB_DETAIL, false)
                .putBoolean(KEY_USE_DB_CONVERT, false)
                .apply();
    }
}
