/*
 * Drives the settings tab of MainActivity. Picking a theme recreates the screen, which must come
 * back showing the settings tab alone. It checks that the theme and language picks are stored in
 * preferences and applied to AppCompatDelegate. It then checks that each settings button starts
 * its screen. The teardown resets theme and language, since AppCompatDelegate keeps them
 * process-wide across tests.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.MainScreenTest;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.debug.ErrorLogActivity;
import com.raldetra.unitraflow.debug.LanguageAuditActivity;
import com.raldetra.unitraflow.debug.SmokeTestActivity;
import com.raldetra.unitraflow.info.InfoLibraryActivity;
import com.raldetra.unitraflow.other.OtherAppsActivity;
import com.raldetra.unitraflow.ui.MassSetsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import prefs.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Before
    public void setUp() throws Exception {
        MainScreenTest.forgetOtherTestsActivities();
    }

    @After
    public void tearDown() throws Exception {
        MainScreenTest.resetThemeAndLanguage();
    }

    /**
     * Mirrors a dropdown tap: the field first takes the item's String form, then the item listener
     * runs with that position.
     */
    private static void pick(AutoCompleteTextView field, int position) {
        field.setText(String.valueOf(field.getAdapter().getItem(position)), false);
        field.getOnItemClickListener().onItemClick(null, field, position, position);
    }

    @Test
    public void settingsTabSetsThemeAndLanguageAndOpensTheOtherScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_settings);
        shadowOf(Looper.getMainLooper()).idle();

        // Position 2 is the dark theme, checked below as "dark" and MODE_NIGHT_YES.
        pick(controller.get().findViewById(R.id.settingsTheme), 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The theme recreates the screen: it comes back on the settings tab alone.
        MainActivity activity = controller.get();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // Only the settings fragment may be visible. Every other restored tab must be hidden.
            assertEquals(tab == activity.settingsTab, tab.isVisible());
        }
        assertEquals(activity.getString(R.string.nav_settings),
                String.valueOf(((MaterialToolbar) activity.findViewById(R.id.toolbar)).getSubtitle()));
        // Position 1 is Turkish, stored as "tr" and applied as the application locale.
        pick(activity.findViewById(R.id.settingsLanguage), 1);
        SharedPreferences prefs = PrefsProvider.getPreferences(activity);
        assertEquals("dark", prefs.getString("theme_mode", null));
        assertEquals("tr", prefs.getString("app_lang", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("tr", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        // Parallel arrays: button i must start screens[i].
        int[] buttons = {R.id.settingsMassSets, R.id.settingsInfoLibrary, R.id.settingsOtherApps,
                R.id.settingsErrorLog, R.id.settingsSmokeTest, R.id.settingsLanguageAudit};
        Class<?>[] screens = {MassSetsActivity.class, InfoLibraryActivity.class, OtherAppsActivity.class,
                ErrorLogActivity.class, SmokeTestActivity.class, LanguageAuditActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click is followed at once by reading the next started intent, which consumes
            // it, so each iteration sees only its own screen.
            activity.settingsTab.requireView().findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
