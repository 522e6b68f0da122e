/*
 * Starts MainActivity with no extras and checks its default layout: the toolbar subtitle, a
 * five-item bottom navigation with home selected, and the home tab as the fragment in the
 * navigation host.
 */
package com.raldetra.unitraflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsToolbarBottomNavigationAndHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        assertNotNull(toolbar);
        assertEquals(activity.getString(R.string.app_subtitle), String.valueOf(toolbar.getSubtitle()));
        assertEquals(5, nav.getMenu().size());
        assertEquals(R.id.tab_home, nav.getSelectedItemId());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Both identity and visibility are checked: the host's current fragment must be homeTab,
        // and it must not be hidden.
        assertTrue(shown == activity.homeTab && activity.homeTab.isVisible());
    }
}
