/*
 * Wraps the app's single AppComponent so a browser screen's injection reads its dependencies from
 * that one shared instance.
 */
package app;

import app.cash.cash.di.AppComponent;
import browser.WebBrowserActivityInjector;

/**
 * A browser screen's component: it injects the screen from the app's component.
 */
public class ActivityComponent implements WebBrowserActivityInjector {
    public final AppComponent appComponent;

    public ActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
