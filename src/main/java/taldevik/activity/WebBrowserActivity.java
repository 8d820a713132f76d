/*
 * Shared base of the browser screens. onCreate inflates the browser layout and builds the ad
 * manager over the R.id.ee container, a DefaultTabModel over the injected TabsManager, a
 * ProviderFactory on the main scheduler and a Navigator. It then wires the address field and
 * finally asks the subclass's delegate to resolve. Tabs call back into onPageChanged and
 * updateHistory, and Back walks the current tab's history before it closes the screen. Subclasses
 * supply isIncognito and createDelegate and may override onUrlOpened, onPageChanged and
 * closeBrowser.
 */
package taldevik.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.URLUtil;

import com.browserantiblokir.browserhub.browservpnproxy.R;

import app.cash.ads.AdManager;
import app.cash.cash.settings.SettingsStore;
import bookmark.BookmarkRepository;
import browser.ActionHandler;
import browser.Navigator;
import cash.browser.rich.view.SearchView;
import component.ComponentDelegate;
import concurrent.Scheduler;
import database.AllowListRepository;
import database.DownloadsRepository;
import database.ScriptRepository;
import database.SessionRepository;
import dialog.DialogBuilder;
import download.DownloadHandler;
import favicon.FaviconModel;
import history.HistoryRepository;
import locale.LocaleUtils;
import model.DefaultTabModel;
import model.TabModel;
import provider.ProviderFactory;
import search.SearchEngineProvider;
import ssl.SslWarningPreferences;
import tab.Tab;
import tabs.TabsManager;
import urls.UrlPatterns;
import utils.ProxyUtils;

/**
 * Base of the browser screens: an address field, the current tab and an ad container (R.id.ee).
 * Hilt_WebBrowserActivity fills the injected fields before onCreate's body runs.
 */
public abstract class WebBrowserActivity extends Hilt_WebBrowserActivity {
    /**
     * None of these injected fields is assigned here; this class itself reads only tabsManager,
     * historyRepository, searchEngineProvider and mainScheduler.
     */
    public BookmarkRepository bookmarkRepository;
    public HistoryRepository historyRepository;
    public SearchEngineProvider searchEngineProvider;
    public SettingsStore settingsStore;
    public SharedPreferences configPreferences;
    public Scheduler diskScheduler;
    public Scheduler databaseScheduler;
    public Scheduler mainScheduler;
    public DownloadsRepository downloadsRepository;
    public SslWarningPreferences sslWarningPreferences;
    public AllowListRepository allowListRepository;
    public SessionRepository sessionRepository;
    public ScriptRepository scriptRepository;
    public Handler mainHandler;
    public DownloadHandler downloadHandler;
    public DialogBuilder dialogBuilder;
    public ProxyUtils proxyUtils;
    public FaviconModel faviconModel;
    public TabsManager tabsManager;
    public SharedPreferences userSharedPreferences;
    public SharedPreferences configSharedPreferences;

    /**
     * These four are built in onCreate, so they are null before it runs.
     */
    public AdManager adController;
    public TabModel tabModel;
    public ProviderFactory providerFactory;
    public Navigator navigator;
    public SearchView searchView;
    public final ActionHandler actionHandler = new ActionHandler();

    public abstract boolean isIncognito();

    /**
     * The delegate that starts this screen's browsing once resolved.
     */
    public abstract ComponentDelegate createDelegate();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This has to stay first, because the injected fields read below, such as tabsManager and
        // mainScheduler, must be filled before use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser);
        // No event callback is passed (the null third argument), unlike the tests, which pass a
        // recorder.
        adController = new AdManager(this, findViewById(R.id.ee), null);
        // Order matters here: tabModel must exist before the Navigator and the editor listener,
        // both of which use it.
        tabModel = new DefaultTabModel(tabsManager);
        providerFactory = new ProviderFactory(mainScheduler);
        navigator = new Navigator(tabModel);
        searchView = findViewById(R.id.search);
        // On the keyboard action, text that UrlPatterns does not see as a web address goes to the
        // search engine. Text that is an address, such as example.com, is expanded by
        // URLUtil.guessUrl into a full http URL and handed to onUrlOpened together with the raw
        // text.
        searchView.setOnEditorActionListener((view, actionId, event) -> {
            String query = view.getText().toString();
            if (UrlPatterns.isSearchUrl(query)) {
                tabModel.loadUrl(searchEngineProvider.getSearchUrl(query));
            } else {
                onUrlOpened(URLUtil.guessUrl(query), query);
            }
            // Both branches consume the editor action.
            return true;
        });
        // Runs last so the delegate sees every object built above, including navigator, which
        // TabsManager.initializeTabs reads for the home URL.
        createDelegate().provide(providerFactory).resolve();
    }

    public TabsManager getTabsManager() {
        return tabsManager;
    }

    public ActionHandler getActionHandler() {
        return actionHandler;
    }

    /**
     * Called with the address typed into the address field and the URL it stands for; searches
     * load the search engine's results instead. By default the URL loads in the current tab.
     */
    public void onUrlOpened(String url, String originalQuery) {
        // Search text never reaches this method, because the listener loads search URLs directly
        // through tabModel.
        tabModel.loadUrl(url);
    }

    /**
     * Called when a tab starts loading a page.
     */
    public void onPageChanged(String url, boolean isProbablyDesktopPage) {
    }

    /**
     * Called when a tab has loaded a page: the visit is written to history.
     */
    public void updateHistory(String url, String title) {
        // Tab calls this for every finished page whatever its incognito flag; a subclass can
        // override it to skip recording.
        historyRepository.visit(url, title);
    }

    public void closeOverlays() {
        // Only hides the address field's suggestion list.
        searchView.dismissDropDown();
    }

    /**
     * Called on Back when the current tab has no page to go back to.
     */
    public void closeBrowser() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // tab stays null until initializeTabs runs, so pressing Back that early closes the screen.
        Tab tab = tabsManager.tab;
        if (tab != null && tab.webView.canGoBack()) {
            tab.webView.goBack();
        } else {
            closeBrowser();
        }
    }

    /**
     * A shortcut's action that this version does not carry out: it never returns.
     */
    public final void handleShortcut() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onLocaleChanged() {
        // Applies the locale to the resources first, then re-texts the existing view tree starting
        // from the window's decor view.
        LocaleUtils.applyLocale(this, currentLocale);
        LOCALE_UPDATER.update(getWindow().getDecorView(), currentLocale);
    }
}
