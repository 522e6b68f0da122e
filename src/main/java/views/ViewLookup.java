/*
 * Forwards the child-view lookup to ViewFinder unchanged.
 */
package views;

import android.view.View;

/** Same lookup as ViewFinder. */
public final class ViewLookup {

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewFinder.findChildViewById(root, id);
    }
}
