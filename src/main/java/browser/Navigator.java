/*
 * Turns a navigation target into a URL load on the tab model.
 */
package browser;

import model.TabModel;

/**
 * Sends the current tab to a navigation target.
 */
public final class Navigator {
    private final TabModel tabModel;

    public Navigator(TabModel tabModel) {
        this.tabModel = tabModel;
    }

    public String getHomeUrl() {
        return "about:blank";
    }

    public void navigate(NavigationTarget target) {
        // Every target loads getHomeUrl(), since DEFAULT is the only one.
        tabModel.loadUrl(getHomeUrl());
    }
}
