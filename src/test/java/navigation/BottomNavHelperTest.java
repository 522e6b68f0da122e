/*
 * Tests the bottom navigation shared by several screens. Each item starts its screen, and Home
 * reopens the main screen on its home tab with CLEAR_TOP. A screen's own item starts nothing. It
 * also checks that every listed screen can be left by Up and by Back. Up either routes to
 * MainActivity through the manifest parent or finishes the screen.
 */
package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.debug.DebugScreensTest;
import com.raldetra.unitraflow.debug.ErrorLogActivity;
import com.raldetra.unitraflow.debug.SmokeTestActivity;
import com.raldetra.unitraflow.other.OtherAppsActivity;
import com.raldetra.unitraflow.ui.ConverterActivity;
import com.raldetra.unitraflow.ui.QuickConvertPersonalActivity;
import com.raldetra.unitraflow.ui.VolumeCarouselActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomNavHelperTest {

    @Test
    public void eachNavItemOpensItsScreen() {
        OtherAppsActivity activity = DebugScreensTest.open(OtherAppsActivity.class);
        BottomNavigationView nav = activity.findViewById(R.id.idbottomNav);
        // Parallel arrays: item i must start screens[i].
        int[] items = {R.id.nav_convert, R.id.nav_personalized, R.id.nav_volume_carousel, R.id.nav_home};
        Class<?>[] screens = {ConverterActivity.class, QuickConvertPersonalActivity.class,
                VolumeCarouselActivity.class, MainActivity.class};
        // Kept after the loop so the last intent, the Home one, can be checked for its extra and
        // flag.
        Intent started = null;
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // Home reopens the running main screen on its home tab.
        assertEquals(R.id.tab_home, started.getIntExtra("extra_start_tab", 0));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A screen's own item opens nothing.
        ConverterActivity converter = DebugScreensTest.open(ConverterActivity.class);
        ((BottomNavigationView) converter.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_convert);
        // getNextStartedActivity returns null when no intent was started.
        assertEquals(null, shadowOf(converter).getNextStartedActivity());
    }

    @Test
    public void upAndBackLeaveEachScreen() {
        // Every screen is opened twice, once for Up and once for Back, since the first copy may
        // already be finishing.
        Class<?>[] screens = {ConverterActivity.class, QuickConvertPersonalActivity.class,
                VolumeCarouselActivity.class, OtherAppsActivity.class, ErrorLogActivity.class, SmokeTestActivity.class};
        for (Class<?> screen : screens) {
            Activity up = DebugScreensTest.open(screen.asSubclass(Activity.class));
            DebugScreensTest.clickUp(findToolbar(up));
            // A screen with a manifest parent goes up through navigateUpTo (a system call the host
            // does not run); the others close.
            String parent = NavUtils.getParentActivityName(up);
            assertTrue(screen.getName(), parent != null ? parent.equals(MainActivity.class.getName()) : up.isFinishing());

            Activity back = DebugScreensTest.open(screen.asSubclass(Activity.class));
            ((androidx.activity.ComponentActivity) back).getOnBackPressedDispatcher().onBackPressed();
            assertTrue(screen.getName(), back.isFinishing());
        }
    }

    /**
     * A breadth-first search from the decor view returns the first Toolbar with a navigation icon,
     * which is the Up button, and fails if there is none.
     */
    private static Toolbar findToolbar(Activity activity) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof Toolbar && ((Toolbar) v).getNavigationIcon() != null) return (Toolbar) v;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no toolbar with Up");
    }
}
