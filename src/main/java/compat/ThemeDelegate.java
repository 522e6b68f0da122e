package compat;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/** App-wide night mode (2 dark, 1 light, -1 system) and app language. */
public final class ThemeDelegate {

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static void setLocales(LocaleListCompat locales) {
        AppCompatDelegate.setApplicationLocales(locales);
    }
}
