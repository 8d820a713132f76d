/*
 * Creates every shared service when it is constructed and hands each one out through a Provider.
 * Most providers come from single, which captures one instance. The four that need a Context are
 * built in the constructor, and the rest in field initializers. Screens take what they need from
 * the public fields or from the static accessors, which return the same instances.
 */
package app.cash.cash.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

import javax.inject.Provider;

import app.cash.cash.launch.LaunchRouter;
import app.cash.cash.settings.SettingsStore;
import bookmark.BookmarkRepository;
import concurrent.Scheduler;
import database.AllowListRepository;
import database.DownloadsRepository;
import database.ScriptRepository;
import database.SessionRepository;
import dialog.DialogBuilder;
import download.DownloadHandler;
import favicon.FaviconModel;
import history.HistoryRepository;
import search.SearchEngineProvider;
import ssl.SslWarningPreferences;
import storage.cash.cash.prefs.PrefsHelper;
import tabs.TabsManager;
import utils.ProxyUtils;

/**
 * The app's one dependency component, created by the application. Each provider hands out the
 * same instance every time, except tabsManagerProvider: each browser screen gets its own tabs.
 */
public class AppComponent {
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<LaunchRouter> launchRouterProvider = single(new LaunchRouter());
    public final Provider<SharedPreferences> userSharedPreferencesProvider;
    public final Provider<SharedPreferences> configSharedPreferencesProvider;
    public final Provider<BookmarkRepository> bookmarkRepositoryProvider = single(new BookmarkRepository());
    public final Provider<HistoryRepository> historyRepositoryProvider;
    /**
     * Disk work and database work get separate single-thread executors. Tasks of each kind
     * therefore run one at a time, in order, without waiting on the other kind.
     */
    public final Provider<Scheduler> diskSchedulerProvider = single(new Scheduler(Executors.newSingleThreadExecutor()));
    public final Provider<Scheduler> databaseSchedulerProvider = single(new Scheduler(Executors.newSingleThreadExecutor()));
    /**
     * Posting to a Handler on the main looper runs each task later on the UI thread, even when it
     * is called from that thread.
     */
    public final Provider<Scheduler> mainSchedulerProvider = single(new Scheduler(new Handler(Looper.getMainLooper())::post));
    public final Provider<DownloadsRepository> downloadsRepositoryProvider = single(new DownloadsRepository());
    public final Provider<SslWarningPreferences> sslWarningPreferencesProvider = single(new SslWarningPreferences());
    public final Provider<AllowListRepository> allowListRepositoryProvider = single(new AllowListRepository());
    public final Provider<SessionRepository> sessionRepositoryProvider = single(new SessionRepository());
    public final Provider<ScriptRepository> scriptRepositoryProvider = single(new ScriptRepository());
    public final Provider<DownloadHandler> downloadHandlerProvider = single(new DownloadHandler());
    public final Provider<DialogBuilder> dialogBuilderProvider = single(new DialogBuilder());
    public final Provider<FaviconModel> faviconModelProvider = single(new FaviconModel());
    /**
     * The method reference creates a new TabsManager on every get(), unlike the single providers.
     */
    public final Provider<TabsManager> tabsManagerProvider = TabsManager::new;
    public final SearchEngineProvider searchEngineProvider = new SearchEngineProvider();
    public final ProxyUtils proxyUtils = new ProxyUtils();

    public AppComponent(Context context) {
        // These need the context, so they are set here; field initializers cannot see the
        // constructor argument.
        settingsProvider = single(new SettingsStore(context));
        // The same default preferences that SettingsStore wraps, exposed here directly.
        userSharedPreferencesProvider = single(PrefsHelper.preferences(context));
        // A separate private file named config, kept apart from the user's settings.
        configSharedPreferencesProvider = single(context.getSharedPreferences("config", Context.MODE_PRIVATE));
        historyRepositoryProvider = single(new HistoryRepository(context));
    }

    private static <T> Provider<T> single(T instance) {
        // The lambda captures the instance the caller already created, so get() never builds
        // anything and always returns that same object.
        return () -> instance;
    }

    public SettingsStore getUserPreferences() {
        return settingsProvider.get();
    }

    /**
     * Returns the shared store, the same one getUserPreferences returns.
     */
    public SettingsStore createSettingsStore() {
        return settingsProvider.get();
    }

    public static SearchEngineProvider createSearchEngineProvider(AppComponent component) {
        return component.searchEngineProvider;
    }

    public static SharedPreferences createConfigPreferences(AppComponent component) {
        return component.configSharedPreferencesProvider.get();
    }

    public static ProxyUtils createProxyUtils(AppComponent component) {
        return component.proxyUtils;
    }
}
