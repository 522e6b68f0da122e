/*
 * Gives one place to get the app's preference file and its recent conversions. The file name is
 * the package name plus "_preferences", the same file PreferenceManager uses by default.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.recent.RecentEntry;
import app.store.RecentStore;

import java.util.List;

/** The app's default preferences (theme_mode, app_lang, remembered choices) and its recents. */
public final class PrefsProvider {

    public static SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefault(Context ctx) {
        return getPreferences(ctx);
    }

    /**
     * Delegates directly to RecentStore.load, so the recents come from that store, not from these
     * preferences.
     */
    public static List<RecentEntry> recentConversions(Context ctx) {
        return RecentStore.load(ctx);
    }
}
