/*
 * Sets up app-wide state in onCreate and gives screens the component through ComponentHolder.
 * getComponent returns null before onCreate runs.
 */
package cash.browser.rich;

import android.app.Application;

import app.cash.ads.AudienceNetworkInitListener;
import app.cash.cash.di.AppComponent;
import components.ComponentHolder;
import context.AppContext;

/**
 * The application: it creates the one AppComponent that every screen looks up.
 */
public class BrowserApp extends Application implements ComponentHolder {
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Anything that calls AppContext.get() before this line runs gets null.
        AppContext.set(this);
        component = new AppComponent(this);
        AudienceNetworkInitListener.initialize(this);
    }

    @Override
    public Object getComponent() {
        return component;
    }
}
