package util;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * View lookups for the main screen and the favourites tab, and the pack versions and labels of
 * MainActivity's pack check (see packs.ErrorNotifier).
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The first descendant of root with that id; root itself is not checked. Null when none. */
    public static View findChildViewById(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }

    public static View find(View root, int id) {
        return findChildViewById(root, id);
    }

    /** Pack key to the version bundled with this build. */
    public static HashMap<String, Integer> readPackVersions(Context ctx) {
        return packs.ErrorNotifier.versions(ctx);
    }

    public static String getPackLabel(Context ctx, String packId) {
        return packs.ErrorNotifier.label(ctx, packId);
    }
}
