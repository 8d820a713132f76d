/*
 * Turns a stored language tag into a Locale and applies it to a context's resources.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LocaleUtils {
    /**
     * The locale of a language tag; an empty tag stands for the system's locale.
     */
    public static Locale toLocale(String tag) {
        // For example, "" gives the system's first locale, and "de-DE" gives German (Germany).
        return tag.isEmpty() ? Resources.getSystem().getConfiguration().getLocales().get(0) : Locale.forLanguageTag(tag);
    }

    public static void applyLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // updateConfiguration changes the resources in place. Views inflated afterwards use the
        // new locale, while existing views keep their text.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
