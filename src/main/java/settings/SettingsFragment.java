/*
 * Shows the settings tab. It fills the theme and language pickers from the stored values, saves
 * each new choice, and applies it at once through AppCompatDelegate. It also wires six buttons,
 * each starting one screen. Each picker's list position indexes parallel arrays: the stored codes,
 * the names shown and the night mode chosen, so all of these must stay in the same order.
 */
package settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.debug.ErrorLogActivity;
import com.raldetra.unitraflow.debug.LanguageAuditActivity;
import com.raldetra.unitraflow.debug.SmokeTestActivity;
import com.raldetra.unitraflow.info.InfoLibraryActivity;
import com.raldetra.unitraflow.other.OtherAppsActivity;
import com.raldetra.unitraflow.ui.MassSetsActivity;

import java.util.Arrays;

import prefs.PrefsProvider;

/**
 * The settings tab: theme_mode and app_lang, stored in the default preferences and applied at
 * once (MainActivity applies them again at start), and the screens no other screen opens.
 */
public class SettingsFragment extends Fragment {
    /**
     * Position matters: index 0, 1 and 2 map to follow-system, no-night and night mode, and also
     * to the three theme labels built in onViewCreated.
     */
    public static final String[] THEMES = {"system", "light", "dark"};
    /**
     * Parallel to LANG_NAMES; position 4 stores the tag "zh-CN" and shows its name.
     */
    public static final String[] LANGS = {"en", "tr", "es", "hi", "zh-CN"};
    public static final String[] LANG_NAMES = {"English", "Türkçe", "Español", "हिन्दी", "中文 (简体)"};

    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the application context so the file matches the one PrefsProvider gives other
        // screens.
        SharedPreferences prefs = PrefsProvider.getPreferences(requireContext().getApplicationContext());
        String[] themeNames = {getString(R.string.settings_theme_system), getString(R.string.settings_theme_light), getString(R.string.settings_theme_dark)};

        MaterialAutoCompleteTextView theme = view.findViewById(R.id.settingsTheme);
        theme.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, themeNames));
        // An unknown stored value gives indexOf -1, which Math.max turns into 0. For example, a
        // stored "sepia" shows the System label.
        theme.setText(themeNames[Math.max(0, Arrays.asList(THEMES).indexOf(prefs.getString("theme_mode", "system")))], false);
        theme.setOnItemClickListener((AdapterView<?> parent, View item, int position, long id) -> {
            prefs.edit().putString("theme_mode", THEMES[position]).apply();
            // Position 2 is dark, 1 is light and 0 follows the system, matching the THEMES order.
            AppCompatDelegate.setDefaultNightMode(position == 2 ? AppCompatDelegate.MODE_NIGHT_YES
                    : position == 1 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        });

        MaterialAutoCompleteTextView lang = view.findViewById(R.id.settingsLanguage);
        lang.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, LANG_NAMES));
        // A missing or unknown app_lang falls back to index 0, so English is shown.
        lang.setText(LANG_NAMES[Math.max(0, Arrays.asList(LANGS).indexOf(prefs.getString("app_lang", "en")))], false);
        lang.setOnItemClickListener((AdapterView<?> parent, View item, int position, long id) -> {
            prefs.edit().putString("app_lang", LANGS[position]).apply();
            // Applies the locale app-wide at once; the saved app_lang lets MainActivity restore it
            // at the next start.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(LANGS[position]));
        });

        open(view, R.id.settingsMassSets, MassSetsActivity.class);
        open(view, R.id.settingsInfoLibrary, InfoLibraryActivity.class);
        open(view, R.id.settingsOtherApps, OtherAppsActivity.class);
        open(view, R.id.settingsErrorLog, ErrorLogActivity.class);
        open(view, R.id.settingsSmokeTest, SmokeTestActivity.class);
        open(view, R.id.settingsLanguageAudit, LanguageAuditActivity.class);
    }

    /**
     * Each button starts its screen with the fragment's context; requireContext throws if the
     * fragment is detached when the button is tapped.
     */
    void open(View root, int buttonId, Class<?> screen) {
        root.findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(requireContext(), screen)));
    }
}
