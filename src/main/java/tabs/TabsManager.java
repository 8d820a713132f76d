/*
 * Holds the screen's single current tab and a queue of work that waits for it. doOnceReady runs a
 * task at once when the tab is set and otherwise queues it. initializeTabs builds the tab,
 * attaches its WebView to the tab frame, starts loading the home page, and then drains the queue
 * in arrival order.
 */
package tabs;

import android.view.ViewGroup;

import com.browserantiblokir.browserhub.browservpnproxy.R;

import java.util.ArrayList;
import java.util.List;

import tab.Tab;
import taldevik.activity.WebBrowserActivity;

/**
 * A browser screen's tabs. Work on the tabs waits until the first tab exists.
 */
public class TabsManager {
    /**
     * The current tab; null until the tabs are ready.
     */
    public Tab tab;
    /**
     * Tasks wait here in the order they were submitted, until initializeTabs runs them.
     */
    private final List<Runnable> pending = new ArrayList<>();

    public void doOnceReady(Runnable task) {
        if (tab != null) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    /**
     * Opens the first tab on the home page in the screen's tab frame, then runs the waiting work.
     */
    public void initializeTabs(WebBrowserActivity activity) {
        tab = new Tab(activity, activity.isIncognito());
        ((ViewGroup) activity.findViewById(R.id.tab_frame)).addView(tab.webView);
        tab.loadUrl(activity.navigator.getHomeUrl());
        // tab is already set here, so a task that calls doOnceReady runs immediately instead of
        // appending to pending while the loop walks it.
        for (Runnable task : pending) {
            task.run();
        }
        pending.clear();
    }
}
