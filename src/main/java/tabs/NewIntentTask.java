/*
 * Loads a VIEW intent's data URL into the current tab and ignores other actions and intents
 * without data. It reads tabsManager.tab without a null check, so it has to run after the first
 * tab exists, which TabsManager.doOnceReady ensures.
 */
package tabs;

import android.content.Intent;

/**
 * Opens the URL of a VIEW intent in the current tab.
 */
public final class NewIntentTask implements Runnable {
    private final Intent intent;
    private final TabsManager tabsManager;

    public NewIntentTask(Intent intent, TabsManager tabsManager) {
        this.intent = intent;
        this.tabsManager = tabsManager;
    }

    @Override
    public void run() {
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getDataString() != null) {
            tabsManager.tab.loadUrl(intent.getDataString());
        }
    }
}
