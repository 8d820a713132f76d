/*
 * Holds the application context in a static field. get returns null until BrowserApp.onCreate
 * calls set.
 */
package context;

import android.content.Context;

/**
 * The application context, set once when the app starts, for code that has no context at hand.
 */
public final class AppContext {
    private static Context context;

    public static Context get() {
        return context;
    }

    public static void set(Context applicationContext) {
        context = applicationContext;
    }
}
