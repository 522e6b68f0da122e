/*
 * Holds the other-apps screen's views as final fields, set once by the constructor and never
 * changed.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

/** The other-apps screen's views. */
public final class OtherAppsBinding {
    public final LinearLayout root;
    public final FrameLayout adContainer;
    public final BottomNavigationView bottomNav;
    public final MaterialButton actionButton;
    public final MaterialToolbar toolbar;

    /**
     * Each argument is stored as given. The typed fields let callers use toolbar, button and
     * navigation methods without casts.
     */
    public OtherAppsBinding(LinearLayout root, FrameLayout adContainer, BottomNavigationView bottomNav,
                            MaterialButton actionButton, MaterialToolbar toolbar) {
        this.root = root;
        this.adContainer = adContainer;
        this.bottomNav = bottomNav;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }
}
