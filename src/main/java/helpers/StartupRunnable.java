/*
 * Queues the screen's opening intent on the tabs manager, so NewIntentTask handles it only once
 * the tabs are ready.
 */
package helpers;

import tabs.NewIntentTask;
import taldevik.activity.WebBrowserActivity;

/**
 * The browser's startup work: the intent that opened the screen is handled once its tabs are
 * ready, as a later intent would be. Kind 0 is the only kind.
 */
public final class StartupRunnable implements Runnable {
    private final WebBrowserActivity activity;

    public StartupRunnable(WebBrowserActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getIntent is read when this runs, not when the runnable is built.
        activity.getTabsManager().doOnceReady(new NewIntentTask(activity.getIntent(), activity.getTabsManager()));
    }
}
