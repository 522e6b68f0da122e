/*
 * Bundles the converter screen's views into final fields set once by the constructor. Callers then
 * read them without further view lookups.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Views of activity_converter (ConverterActivity).
 */
public final class ConverterBinding {
    public final LinearLayout root;
    public final FrameLayout adFrame;
    public final BottomNavigationView bottomNav;
    public final FrameLayout fragmentContainer;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are stored as given with no null checks, so a missing view only surfaces when a
     * caller uses its field.
     */
    public ConverterBinding(LinearLayout root, FrameLayout adFrame, BottomNavigationView bottomNav,
                            FrameLayout fragmentContainer, MaterialToolbar toolbar) {
        this.root = root;
        this.adFrame = adFrame;
        this.bottomNav = bottomNav;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
