/*
 * Lets a subclass force a theme by overriding getThemeOverride. onCreate applies that style before
 * the superclass builds the screen, so views inflated later pick it up.
 */
package taldevik.activity;

import android.os.Bundle;

import app.AppTheme;

/**
 * Base of the browser screens that applies a screen's forced theme before its views are built.
 */
public abstract class ThemedBrowserActivity extends LocaleAwareActivity {

    /**
     * The theme this screen forces; null keeps the theme the manifest gives.
     */
    public AppTheme getThemeOverride() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppTheme theme = getThemeOverride();
        if (theme != null) {
            setTheme(theme.style);
        }
        // setTheme has to come before this call and before any setContentView, or views that are
        // already built would keep the manifest theme.
        super.onCreate(savedInstanceState);
    }
}
