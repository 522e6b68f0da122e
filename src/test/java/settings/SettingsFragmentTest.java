package settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.debug.ErrorLogActivity;
import com.raldetra.unitraflow.debug.LanguageAuditActivity;
import com.raldetra.unitraflow.debug.SmokeTestActivity;
import com.raldetra.unitraflow.info.InfoLibraryActivity;
import com.raldetra.unitraflow.other.OtherAppsActivity;
import com.raldetra.unitraflow.ui.MassSetsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    private static void pick(AutoCompleteTextView field, int position) {
        field.setText(String.valueOf(field.getAdapter().getItem(position)), false);
        field.getOnItemClickListener().onItemClick(null, field, position, position);
    }

    @Test
    public void settingsTabSetsThemeAndLanguageAndOpensTheOtherScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.tab_settings);
        shadowOf(Looper.getMainLooper()).idle();

        pick(activity.findViewById(R.id.settingsTheme), 2);
        pick(activity.findViewById(R.id.settingsLanguage), 1);
        SharedPreferences prefs = PrefsProvider.getPreferences(activity);
        assertEquals("dark", prefs.getString("theme_mode", null));
        assertEquals("tr", prefs.getString("app_lang", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("tr", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        int[] buttons = {R.id.settingsMassSets, R.id.settingsInfoLibrary, R.id.settingsOtherApps,
                R.id.settingsErrorLog, R.id.settingsSmokeTest, R.id.settingsLanguageAudit};
        Class<?>[] screens = {MassSetsActivity.class, InfoLibraryActivity.class, OtherAppsActivity.class,
                ErrorLogActivity.class, SmokeTestActivity.class, LanguageAuditActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.settingsTab.requireView().findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
