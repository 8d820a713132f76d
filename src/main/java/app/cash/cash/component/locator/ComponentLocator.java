/*
 * Finds the app component through the application context. That context must be a ComponentHolder,
 * or the cast throws ClassCastException.
 */
package app.cash.cash.component.locator;

import android.content.Context;

import components.ComponentHolder;

public final class ComponentLocator {
    /**
     * The component held by the application of the given context.
     */
    public static Object getComponent(Context context) {
        return ((ComponentHolder) context.getApplicationContext()).getComponent();
    }
}
