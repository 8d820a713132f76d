/*
 * Ties each forced theme to the style resource that a screen applies from the style field.
 */
package app;

import com.browserantiblokir.browserhub.browservpnproxy.R;

/**
 * A theme a browser screen can force on itself.
 */
public enum AppTheme {
    BLACK(R.style.BlackTheme);

    public final int style;

    AppTheme(int style) {
        this.style = style;
    }
}
