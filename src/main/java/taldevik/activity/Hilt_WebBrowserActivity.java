package taldevik.activity;

import browser.WebBrowserActivityInjector;

import components.ComponentHolder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.ads.wXPJtwxZbuK0HgFa;

import injection.SavedStateHolder;

import app.ActivityComponent;
import app.cash.cash.di.AppComponent;

public abstract class Hilt_WebBrowserActivity extends ThemedBrowserActivity implements ComponentHolder {

    /**
     * Volatile so a thread that skips the lock in componentManager() still sees a fully built
     * manager.
     */
    public volatile injection.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHolder savedStateHolder;

    public Hilt_WebBrowserActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Runs its body once per instance, because the flag is set before any provider is read. If a
     * provider throws, the flag stays true and later calls do not retry.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // The component must implement both WebBrowserActivityInjector and ActivityComponent,
            // or one of these casts throws.
            WebBrowserActivityInjector injector = (WebBrowserActivityInjector) getComponent();
            // Only a WebBrowserActivity can use this base class; any other subclass fails here
            // with a ClassCastException.
            WebBrowserActivity webBrowserActivity = (WebBrowserActivity) this;
            AppComponent appComponent = ((ActivityComponent) injector).appComponent;
            webBrowserActivity.bookmarkRepository = appComponent.bookmarkRepositoryProvider.get();
            webBrowserActivity.historyRepository = appComponent.historyRepositoryProvider.get();
            webBrowserActivity.searchEngineProvider = AppComponent.createSearchEngineProvider(appComponent);
            webBrowserActivity.settingsStore = appComponent.createSettingsStore();
            webBrowserActivity.configPreferences = AppComponent.createConfigPreferences(appComponent);
            webBrowserActivity.diskScheduler = appComponent.diskSchedulerProvider.get();
            webBrowserActivity.databaseScheduler = appComponent.databaseSchedulerProvider.get();
            webBrowserActivity.mainScheduler = appComponent.mainSchedulerProvider.get();
            webBrowserActivity.downloadsRepository = appComponent.downloadsRepositoryProvider.get();
            webBrowserActivity.sslWarningPreferences = appComponent.sslWarningPreferencesProvider.get();
            webBrowserActivity.allowListRepository = appComponent.allowListRepositoryProvider.get();
            webBrowserActivity.sessionRepository = appComponent.sessionRepositoryProvider.get();
            webBrowserActivity.scriptRepository = appComponent.scriptRepositoryProvider.get();
            // Bound to the main looper, so anything posted to it runs on the UI thread whichever
            // thread posts it.
            webBrowserActivity.mainHandler = new Handler(Looper.getMainLooper());
            webBrowserActivity.downloadHandler = appComponent.downloadHandlerProvider.get();
            webBrowserActivity.dialogBuilder = appComponent.dialogBuilderProvider.get();
            webBrowserActivity.proxyUtils = AppComponent.createProxyUtils(appComponent);
            webBrowserActivity.faviconModel = appComponent.faviconModelProvider.get();
            webBrowserActivity.tabsManager = appComponent.tabsManagerProvider.get();
            webBrowserActivity.userSharedPreferences = appComponent.userSharedPreferencesProvider.get();
            webBrowserActivity.configSharedPreferences = appComponent.configSharedPreferencesProvider.get();
        }
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wXPJtwxZbuK0HgFa.Y1FdjROzcWHvLde8MFeSsi(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the manager is built at most once, on first use, and later calls
     * skip the lock.
     */
    public final injection.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new injection.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application that is a ComponentHolder gets a saved-state holder. Otherwise the
        // field stays null, and onDestroy checks for that.
        if (getApplication() instanceof ComponentHolder) {
           SavedStateHolder savedState = componentManager().getSavedStateHolder();
            this.savedStateHolder = savedState;
            // Extras are filled only when empty, so a value already present is kept.
            if (savedState.extras == null) {
                savedState.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHolder savedState = this.savedStateHolder;
        // Null when onCreate skipped the holder setup.
        if (savedState != null) {
            // Cleared on destroy so the holder does not keep this activity's creation extras; the
            // next onCreate fills them again.
            savedState.extras = null;
        }
    }

    @Override
    public final Object getComponent() {
        return componentManager().getComponent();
    }
}
