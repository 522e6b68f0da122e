package viewutil;

import android.view.View;

/** Same lookup as views.ViewFinder. */
public final class ViewFinder {

    public static <T extends View> T findChildViewById(View root, int id) {
        return views.ViewFinder.findChildViewById(root, id);
    }
}
