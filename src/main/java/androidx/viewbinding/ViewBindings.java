package androidx.viewbinding;

import android.view.View;

import views.ViewFinder;

/**
 * The app's stand-in for the view-binding lookup VolumeCarouselActivity calls (the viewbinding
 * artifact is not a dependency): a child view by id, or null.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static View findChildViewById(View root, int id) {
        return ViewFinder.findChildView(root, id);
    }
}
