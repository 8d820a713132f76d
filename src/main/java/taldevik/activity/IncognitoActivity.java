package taldevik.activity;

import helpers.ActivityStarter;

import component.ComponentDelegate;

import tabs.NewIntentTask;
import tabs.TabsManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import app.AppTheme;

import strings.cash.cash.StringDecoder;

/**
 * The browser activity for incognito mode.
 */
public final class IncognitoActivity extends Hilt_IncognitoActivity {

    @Override
    public final ComponentDelegate createDelegate() {
        ActivityStarter callback = new ActivityStarter(this, 0);
        ComponentDelegate holder = new ComponentDelegate(callback, 1);
        StringDecoder.decode(-1703302408034968197L);
        return holder;
    }

    @Override
    public final boolean isIncognito() {
        return true;
    }

    @Override
    public final void updateHistory(String url, String title) {
        // The result is discarded and url and title are never stored, so incognito visits are not
        // written to history.
        StringDecoder.decode(-1703302618488365701L);
    }

    @Override
    public final AppTheme getThemeOverride() {
        // Always black, whatever theme the user picked.
        return AppTheme.BLACK;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This prevents incognito apps from being viewed within the recents screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Called after the flag is set, so the window is already secure when the base class builds
        // its content.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        StringDecoder.decode(-1703283308315402885L);
        TabsManager tabsManager = getTabsManager();
        // The intent is queued until the tabs manager is ready, so an intent that arrives early is
        // not lost.
        tabsManager.doOnceReady(new NewIntentTask(intent, tabsManager));
        super.onNewIntent(intent);
    }
}
