package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks a view up by id below the children of a layout root, as the inflated layouts' bindings do.
 * Gives null when the root has no such view.
 */
public final class ViewFinder {

    public static <T extends View> T findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    public static <T extends View> T findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static <T extends View> T find(View root, int id) {
        return findChildViewById(root, id);
    }
}
