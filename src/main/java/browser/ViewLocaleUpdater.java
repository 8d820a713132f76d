/*
 * Mirrors a view for right-to-left locales and lays it out left-to-right otherwise.
 */
package browser;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Lays a view tree out in the direction of a locale. The two ints name the merged lambda; (0, 0)
 * is the only one.
 */
public final class ViewLocaleUpdater {
    public ViewLocaleUpdater(int kind, int variant) {
    }

    public void update(View view, Locale locale) {
        // Setting the direction on the root also reaches children whose direction is left as
        // inherit.
        view.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(locale));
    }
}
