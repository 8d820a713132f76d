/*
 * Presents a TabsManager as a TabModel.
 */
package model;

import tabs.TabsManager;

/**
 * Loads URLs into the current tab of a screen's tabs.
 */
public final class DefaultTabModel implements TabModel {
    private final TabsManager tabsManager;

    public DefaultTabModel(TabsManager tabsManager) {
        this.tabsManager = tabsManager;
    }

    @Override
    public void loadUrl(String url) {
        // The lambda reads tabsManager.tab only when doOnceReady runs it, not when loadUrl is
        // called.
        tabsManager.doOnceReady(() -> tabsManager.tab.loadUrl(url));
    }
}
