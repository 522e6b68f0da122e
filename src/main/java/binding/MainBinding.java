/*
 * Keeps the main screen's root layout, toolbar and bottom navigation as final fields, set once by
 * the constructor.
 */
package binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The main screen's views; the bottom navigation is read as bottomNavigation and as bottomNav. */
public final class MainBinding {
    public final CoordinatorLayout root;
    public final BottomNavigationView bottomNavigation;
    public final BottomNavigationView bottomNav;
    public final MaterialToolbar toolbar;

    public MainBinding(CoordinatorLayout root, BottomNavigationView bottomNavigation, MaterialToolbar toolbar) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        // Both names are assigned the single bottomNavigation argument, so they always refer to
        // one view. Anything set through either name applies to the same bar.
        this.bottomNav = bottomNavigation;
        this.toolbar = toolbar;
    }
}
