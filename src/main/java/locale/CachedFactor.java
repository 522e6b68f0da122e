package locale;

import androidx.core.os.LocaleListCompat;

/** Locale list from language tags such as "en" or "tr,en". */
public final class CachedFactor {

    public static LocaleListCompat fromTags(String tags) {
        return LocaleListCompat.forLanguageTags(tags);
    }
}
