package taldevik.activity;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.browserantiblokir.browserhub.browservpnproxy.R;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.cash.cash.component.locator.ComponentLocator;
import app.cash.cash.di.AppComponent;
import cash.browser.rich.xgf8GPLSzmI.service.OurService;
import storage.cash.cash.prefs.PrefsHelper;
import strings.cash.cash.StringDecoder;
import tab.Tab;
import taldevik.settings.fragment.AdvancedSettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private static final String SEARCH = "https://duckduckgo.com/?q=cheap%20flights%20to%20lisbon";
    private final Application app = RuntimeEnvironment.getApplication();

    private static String s(long id) {
        return StringDecoder.decode(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends WebBrowserActivity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static String url(WebBrowserActivity activity) {
        return activity.tabsManager.tab.getUrl();
    }

    /** Types text into the address field and presses Go. */
    private static void go(WebBrowserActivity activity, String text) {
        activity.searchView.setText(text);
        activity.searchView.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    private void command(long id) {
        app.sendBroadcast(new Intent(s(-1703304585583387269L)).putExtra(s(-1703303640690582149L), s(id)));
        idle();
    }

    private String startedService() {
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private ComponentName extraComponent() {
        return new ComponentName(app, app.getPackageName() + s(-1703022088404460165L));
    }

    @Test
    public void openingInjectsAppliesTheLocaleRegistersBindsAndShowsTheHomePage() {
        PrefsHelper.putString(app, "locale", "fr");
        MainActivity activity = open(MainActivity.class, null);
        AppComponent component = (AppComponent) ComponentLocator.getComponent(app);
        assertSame(component.historyRepositoryProvider.get(), activity.historyRepository);
        assertSame(component.mainSchedulerProvider.get(), activity.mainScheduler);
        assertSame(component.settingsProvider.get(), activity.settingsStore);
        assertEquals(Locale.FRENCH, activity.currentLocale);
        assertEquals(Locale.FRENCH, activity.getResources().getConfiguration().getLocales().get(0));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == activity.broadcastReceiver));
        assertEquals(activity.serviceConnection, shadowOf(app).getBoundServiceConnections().get(0));
        ViewGroup frame = activity.findViewById(R.id.tab_frame);
        assertSame(activity.tabsManager.tab.webView, frame.getChildAt(0));
        assertEquals(activity.navigator.getHomeUrl(), url(activity));
    }

    @Test
    public void commandBroadcastsCheckThePermissionNavigateAndRunTheActionHandler() {
        MainActivity activity = open(MainActivity.class, null);
        shadowOf(app).clearStartedServices();
        command(-1703303258438492805L);
        assertEquals(117, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).clearNextStartedActivities();
        assertEquals(OurService.class.getName(), startedService());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(s(-1703305448871813765L), true);
        command(-1703303258438492805L);
        assertFalse(shadowOf(dialog()).isCancelable());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(OurService.class.getName(), startedService());

        shadowOf(app).grantPermissions(s(-1703305921318216325L));
        command(-1703303258438492805L);
        assertTrue(ShadowLog.getLogsForTag(activity.TAG).stream().anyMatch(l -> l.msg.equals(s(-1703305483231552133L))));
        assertEquals(OurService.class.getName(), startedService());

        activity.tabsManager.tab.loadUrl("https://example.com/");
        command(-1703302966380716677L);
        assertEquals(activity.navigator.getHomeUrl(), url(activity));
        assertEquals(OurService.class.getName(), startedService());

        app.sendBroadcast(new Intent(s(-1703304585583387269L)));
        app.sendBroadcast(new Intent(s(-1703304585583387269L)).putExtra("other", 1));
        idle();
        assertNull(startedService());
    }

    @Test
    public void ctrlShiftPOpensIncognitoAndOtherKeysGoOn() {
        MainActivity activity = open(MainActivity.class, null);
        int ctrlShift = KeyEvent.META_CTRL_ON | KeyEvent.META_SHIFT_ON;
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P, 0, ctrlShift)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncognitoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.getFlags());
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_P, 0, ctrlShift));
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P, 0, KeyEvent.META_CTRL_ON));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void intentsWaitForTheTabsAndTheShortcutNeverReturns() {
        assertEquals("https://example.com/start", url(open(MainActivity.class, view("https://example.com/start"))));
        for (Class<? extends WebBrowserActivity> type : java.util.List.of(MainActivity.class, IncognitoActivity.class)) {
            ActivityController<? extends WebBrowserActivity> controller = Robolectric.buildActivity(type).create();
            controller.newIntent(view("https://example.com/new"));
            assertNull(controller.get().tabsManager.tab);
            idle();
            assertEquals("https://example.com/new", url(controller.get()));
        }
        MainActivity activity = open(MainActivity.class, null);
        assertThrows(UnsupportedOperationException.class, () -> activity.onNewIntent(new Intent(s(-1703304774561948293L))));
    }

    @Test
    public void openedUrlsLoadUnlessTheQueryIsASearch() {
        MainActivity activity = open(MainActivity.class, null);
        activity.onUrlOpened("https://example.com/", "example.com");
        idle();
        assertEquals("https://example.com/", url(activity));
        activity.onUrlOpened("https://two words/", "two words");
        idle();
        assertEquals("https://example.com/", url(activity));
        WebView webView = activity.tabsManager.tab.webView;
        java.util.List<String> loads = new java.util.ArrayList<>();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loads.add(url);
            }
        });
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        go(activity, "wikipedia.org");
        assertEquals(java.util.List.of("http://wikipedia.org/"), loads); // loaded once
        go(activity, "cheap flights to lisbon");
        assertEquals(SEARCH, url(activity));
    }

    @Test
    public void adVisibilityFollowsTheCurrentPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        View ad = activity.findViewById(R.id.ee);
        PackageManager pm = app.getPackageManager();
        Object[][] pages = {
                {"https://example.com/", View.GONE}, {s(-1703306020102464133L), View.VISIBLE},
                {"http://example.com/", View.GONE}, {activity.navigator.getHomeUrl(), View.VISIBLE},
                {"https://example.com/", View.GONE}, {"about:history", View.VISIBLE},
                {"https://example.com/", View.GONE}, {"file:///sdcard/page.html", View.VISIBLE},
        };
        for (Object[] page : pages) {
            WebView webView = activity.tabsManager.tab.webView;
            webView.loadUrl((String) page[0]);
            shadowOf(webView).getWebViewClient().onPageStarted(webView, (String) page[0], null);
            assertEquals((String) page[0], (int) page[1], ad.getVisibility());
            assertEquals(ad.getVisibility() == View.VISIBLE ? COMPONENT_ENABLED_STATE_DISABLED : COMPONENT_ENABLED_STATE_ENABLED,
                    pm.getComponentEnabledSetting(extraComponent()));
        }
        controller.pause();
        assertEquals(View.GONE, ad.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, ad.getVisibility());

        activity.tabsManager.tab = new Tab(activity, true);
        activity.tabsManager.tab.loadUrl("file:///sdcard/page.html");
        activity.onPageChanged("file:///sdcard/page.html", false);
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void permissionResultsLogOrExplain() {
        MainActivity activity = open(MainActivity.class, null);
        String[] permissions = {s(-1703306750246904453L)};
        activity.onRequestPermissionsResult(117, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowLog.getLogsForTag(activity.TAG).stream().anyMatch(l -> l.msg.equals(s(-1703307050894615173L))));
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        activity.onRequestPermissionsResult(42, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(dialog()).isCancelable());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(42, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], false);
        activity.onRequestPermissionsResult(42, permissions, new int[0]);
        AlertDialog denied = dialog();
        assertFalse(shadowOf(denied).isCancelable());
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        denied.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(denied.isShowing());
    }

    @Test
    public void closingMovesToTheBackAndDestroyingReleasesEverything() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        activity.closeBrowser();
        assertTrue(shadowOf(activity).isTaskMovedToBack());

        ViewGroup ad = activity.findViewById(R.id.ee);
        activity.adController.admobBannerView = new AdView(activity);
        activity.adController.webView = new WebView(activity);
        ad.addView(activity.adController.admobBannerView);
        ad.addView(activity.adController.webView);
        app.getPackageManager().setComponentEnabledSetting(extraComponent(), COMPONENT_ENABLED_STATE_DISABLED, 0);
        controller.destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity.serviceConnection));
        assertFalse(activity.serviceConnected);
        assertNull(activity.adController.admobBannerView);
        assertNull(activity.adController.webView);
        assertEquals(0, ad.getChildCount());
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(extraComponent()));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == activity.broadcastReceiver));
    }

    @Test
    public void incognitoIsSecureBlackAndKeepsNoHistory() {
        IncognitoActivity incognito = open(IncognitoActivity.class, null);
        assertTrue((incognito.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(incognito.tabsManager.tab.isIncognito());
        assertEquals(View.GONE, incognito.findViewById(R.id.ee).getVisibility());
        TypedValue background = new TypedValue();
        incognito.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertEquals(Color.BLACK, background.data);
        go(incognito, "example.org/private");
        assertEquals("http://example.org/private", url(incognito));
        go(incognito, "cheap flights to lisbon");
        assertEquals(SEARCH, url(incognito));

        MainActivity regular = open(MainActivity.class, null);
        for (WebBrowserActivity activity : new WebBrowserActivity[]{incognito, regular}) {
            WebView webView = activity.tabsManager.tab.webView;
            shadowOf(webView).getWebViewClient().onPageFinished(webView, activity == regular ? "https://a.example/" : "https://b.example/");
        }
        try (android.database.Cursor visits = regular.historyRepository.getReadableDatabase().rawQuery("SELECT url FROM history", null)) {
            assertEquals(1, visits.getCount());
            visits.moveToFirst();
            assertEquals("https://a.example/", visits.getString(0));
        }
    }

    @Test
    public void changedLocaleReachesOnLocaleChangedAndAnUnchangedOneIsAppliedAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        PrefsHelper.putString(app, "locale", "de");
        controller.pause().resume();
        assertEquals(Locale.GERMAN, activity.currentLocale);
        assertEquals(Locale.GERMAN, activity.getResources().getConfiguration().getLocales().get(0));

        Configuration incoming = new Configuration(activity.getResources().getConfiguration());
        incoming.setLocale(Locale.ITALIAN);
        activity.onConfigurationChanged(incoming);
        assertEquals(Locale.GERMAN, activity.getResources().getConfiguration().getLocales().get(0));

        PrefsHelper.putString(app, "locale", "fr");
        activity.onConfigurationChanged(incoming);
        assertEquals(Locale.FRENCH, activity.currentLocale);
        assertEquals(Locale.FRENCH, activity.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void advancedSettingsShowXmlGUnderItsTitle() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdvancedSettingsFragment fragment = new AdvancedSettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(host.getString(R.string.wh), host.getTitle());
        assertNotNull(fragment.findPreference("locale"));
    }
}
