/*
 * When run, asks the screen's tabs manager to set up its tabs, passing the screen itself.
 */
package helpers;

import taldevik.activity.WebBrowserActivity;

/**
 * Starts a browser screen's browsing: its first tab. Kinds 0 and 1 (the incognito and the regular
 * screen) act the same; the screen itself says whether its tabs are incognito.
 */
public final class ActivityStarter implements Runnable {
    private final WebBrowserActivity activity;

    public ActivityStarter(WebBrowserActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getTabsManager is read at run time, so it uses whatever manager the screen has then.
        activity.getTabsManager().initializeTabs(activity);
    }
}
