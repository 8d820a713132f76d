/*
 * Creates a screen's component lazily and keeps it, together with a saved-state holder, for the
 * life of this manager.
 */
package injection;

import android.app.Activity;

import app.ActivityComponent;
import app.cash.cash.component.locator.ComponentLocator;
import app.cash.cash.di.AppComponent;

/**
 * Builds a screen's component from the app's component the first time it is asked for.
 */
public class ActivityComponentManager {
    private final Activity activity;
    private ActivityComponent component;
    /**
     * Created with the manager and never replaced, so every caller shares one holder.
     */
    private final SavedStateHolder savedStateHolder = new SavedStateHolder();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    public ActivityComponent getComponent() {
        if (component == null) {
            // The application's component must be an AppComponent, or the cast throws. Every later
            // call returns this same instance.
            component = new ActivityComponent((AppComponent) ComponentLocator.getComponent(activity));
        }
        return component;
    }

    public SavedStateHolder getSavedStateHolder() {
        return savedStateHolder;
    }
}
