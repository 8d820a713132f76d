/*
 * Runs the browser's main, non-incognito screen, tying lifecycle callbacks to a background
 * service, a private broadcast receiver, banner visibility and runtime-permission prompts.
 * onCreate registers the receiver, binds or starts OurService and posts a StartupRunnable;
 * onDestroy undoes each of these and releases the ad views, ads and loaders held by adController.
 * The receiver reacts to two commands carried in an extra, sometimes asking for a permission whose
 * answer arrives in onRequestPermissionsResult, then hands off to the action handler.
 * updateAdVisibility is driven by page changes, pause and resume, and also toggles a package
 * component's enabled state, which onDestroy sets back to enabled.
 */
package taldevik.activity;

import helpers.RetryPermissionListener;
import helpers.SettingsPermissionListener;
import helpers.ActivityStarter;
import helpers.StartupRunnable;
import helpers.DismissListener;

import connection.MainServiceConnection;

import logging.Logger;
import logging.LoggerHolder;

import urls.UrlPatterns;

import tabs.NewIntentTask;
import browser.NavigationTarget;
import tabs.TabsManager;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

import com.browserantiblokir.browserhub.browservpnproxy.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import cash.browser.rich.xgf8GPLSzmI.service.OurService;


import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import strings.cash.cash.StringDecoder;

import tab.Tab;

import model.TabModel;
import model.DefaultTabModel;

import loader.UrlLoader;

import delegate.Delegate;

import component.ComponentDelegate;

import provider.ProviderFactory;

public final class MainActivity extends Hilt_MainActivity {
    /**
     * Set in onCreate and read again in onDestroy to choose between unbinding and stopping the
     * service, so both calls see the same value.
     */
    public boolean serviceBound;
    /**
     * Cleared in onDestroy right after unbinding.
     */
    public boolean serviceConnected;

    public final String TAG;
    /**
     * Request code given to requestPermissions by the receiver; onRequestPermissionsResult
     * receives it back as its first argument and passes it on to RetryPermissionListener.
     */
    public final int permissionRequestCode;
    /**
     * The same instance is passed to bindService in onCreate and to unbindService in onDestroy,
     * which Android requires for the unbind to match.
     */
    public final MainServiceConnection serviceConnection;
    /**
     * Registered in onCreate and unregistered at the end of onDestroy; onReceive runs on the main
     * thread, so it can show dialogs and navigate directly.
     */
    public final BroadcastReceiver broadcastReceiver;

    public MainActivity() {
        StringDecoder.decode(-1703305023670051461L);
        this.TAG = "MainActivity";
        this.permissionRequestCode = 117;
        this.serviceConnection = new MainServiceConnection(this, 1);
        this.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, StringDecoder.decode(-1703303705115091589L));
                Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(-1703303670755353221L));
                // Broadcasts with no extras, or with no command string among them, are ignored.
                if (intent.getExtras() == null) {
                    return;
                }
                BaseBundle extras = intent.getExtras();
                Intrinsics.checkNotNull(extras);
                String command = extras.getString(StringDecoder.decode(-1703303640690582149L));
                if (command == null) {
                    return;
                }
                boolean isFirstCommand = Intrinsics.areEqual(command, StringDecoder.decode(-1703303258438492805L));
                MainActivity activity = MainActivity.this;
                // For the first command on API 33 and up, the permission is checked first. If it
                // is granted, the code only logs. If a rationale should be shown, a non-cancelable
                // dialog appears whose single button goes through SettingsPermissionListener.
                // Otherwise the system request is made with permissionRequestCode. Below API 33
                // this whole block is skipped.
                if (isFirstCommand) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (activity.checkSelfPermission(StringDecoder.decode(-1703305921318216325L))
                                == PackageManager.PERMISSION_GRANTED) {
                            Logger logger = LoggerHolder.logger;
                            logger.setTag(activity.TAG);
                            logger.info(StringDecoder.decode(-1703305483231552133L));
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                StringDecoder.decode(-1703305448871813765L))) {
                            AlertDialog dialog = new AlertDialog.Builder(activity).create();
                            StringDecoder.decode(-1703305251303318149L);
                            dialog.setTitle(StringDecoder.decode(-1703305234123448965L));
                            dialog.setMessage(StringDecoder.decode(-1703305388742271621L));
                            dialog.setCancelable(false);
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringDecoder.decode(-1703307334362456709L),
                                    new SettingsPermissionListener(activity, 0));
                            // Showing a dialog on a finishing activity can fail because its window
                            // is going away, so it is skipped in that case.
                            if (!activity.isFinishing()) {
                                dialog.show();
                            }
                        } else {
                            activity.requestPermissions(new String[]{StringDecoder.decode(-1703307287117816453L)},
                                    activity.permissionRequestCode);
                        }
                    }
                    // Runs whatever the permission state. The request above is asynchronous, so
                    // the action handler is invoked before the user has answered.
                    Logger logger = LoggerHolder.logger;
                    logger.setTag(StringDecoder.decode(-1703303460301955717L));
                    logger.info(StringDecoder.decode(-1703303395877446277L));
                    activity.getActionHandler().handle(activity);
                } else if (Intrinsics.areEqual(command, StringDecoder.decode(-1703302966380716677L))) {
                    Logger logger = LoggerHolder.logger;
                    logger.setTag(StringDecoder.decode(-1703303172539146885L));
                    logger.info(StringDecoder.decode(-1703303108114637445L));
                    activity.navigator.navigate(NavigationTarget.DEFAULT);
                    activity.getActionHandler().handle(activity);
                }
            }
        };
    }

    /**
     * With visible false, only the banner is hidden. With visible true, the current tab's URL is
     * tested in this order. Plain http or https pages hide the banner. Six fixed special URLs, the
     * navigator's home URL and the about: home, incognito, bookmarks and history pages show it.
     * Any other URL shows it for a regular tab and hides it for an incognito tab. So an https page
     * hides the banner, while about:bookmarks shows it.
     */
    public final void updateAdVisibility(boolean visible) {
        if (visible) {
            Tab currentTab = getTabsManager().tab;
            String url = currentTab != null ? currentTab.getUrl() : null;

            // A missing tab or a tab with no URL leaves the banner unchanged, but the component
            // toggle below still runs.
            if (url != null) {
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    if (adController != null) {
                        adController.setBannerVisible(false);
                    }
                } else if (url.equals(StringDecoder.decode(-1703306020102464133L)) ||
                        url.equals(StringDecoder.decode(-1703306226260894341L)) ||
                        url.equals(StringDecoder.decode(-1703306166131352197L)) ||
                        url.equals(StringDecoder.decode(-1703305809649066629L)) ||
                        url.equals(StringDecoder.decode(-1703305792469197445L)) ||
                        url.equals(StringDecoder.decode(-1703305723749720709L))) {

                    if (adController != null) {
                        adController.setBannerVisible(true);
                    }
                } else {
                    // The home URL is read from the navigator on each call, so a changed home page
                    // is picked up without extra wiring.
                    if (url.equals(this.navigator.getHomeUrl())) {
                        if (adController != null) {
                            adController.setBannerVisible(true);
                        }
                    } else {
                        if (url.equals("about://home") ||
                            url.equals("about:home") ||
                            url.equals("about://incognito") ||
                            url.equals("about:incognito") ||
                            url.equals("about://bookmarks") ||
                            url.equals("about:bookmarks") ||
                            url.equals("about://history") ||
                            url.equals("about:history")) {

                            if (adController != null) {
                                adController.setBannerVisible(true);
                            }
                        } else if (!currentTab.isIncognito()) {
                            if (adController != null) adController.setBannerVisible(true);
                        } else {
                            // In incognito
                            if (adController != null) adController.setBannerVisible(false);
                        }
                    }
                }
            }

            // The component's enabled state is the inverse of the ee view's visibility: enabled
            // when ee is hidden or gone, disabled when it is visible. DONT_KILL_APP keeps the
            // process running across the change.
            boolean enable = findViewById(R.id.ee).getVisibility() != View.VISIBLE;
            PackageManager pm = getPackageManager();
            ComponentName componentName = new ComponentName(this, getPackageName() + StringDecoder.decode(-1703022088404460165L));
            if (enable) {
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        } else {
            // Make sure the AdController is initialized before calling its methods
            if (adController != null) adController.setBannerVisible(false);
        }
    }

    /**
     * Constant false for this activity; IncognitoActivity is a separate screen, reached through
     * dispatchKeyEvent.
     */
    @Override
    public final boolean isIncognito() {
        return false;
    }

    /**
     * Each page change re-runs the full banner and component decision for the URL that is now
     * current.
     */
    @Override
    public final void onPageChanged(String url, boolean isProbablyDesktopPage) {
        super.onPageChanged(url, isProbablyDesktopPage);
        updateAdVisibility(true);
    }

    @Override
    public final ComponentDelegate createDelegate() {
        // Wraps an ActivityStarter bound to this activity in a ComponentDelegate; the integer
        // arguments go to those helpers unchanged.
        ActivityStarter activityStarter = new ActivityStarter(this, 1);
        ComponentDelegate delegate = new ComponentDelegate(activityStarter, 1);
        StringDecoder.decode(-1703304598468289157L);
        return delegate;
    }

    @Override
    public final void closeBrowser() {
        // Overlays are closed before the task moves back. Moving the task to the back keeps the
        // activity and its tabs alive rather than finishing it, so onDestroy does not run here.
        closeOverlays();
        moveTaskToBack(true);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, StringDecoder.decode(-1703304336475284101L));

        // Ctrl+Shift+P on key down opens IncognitoActivity. REORDER_TO_FRONT brings an existing
        // instance forward instead of stacking a new one, and the data is cleared so no URL is
        // carried over. Returning true consumes the event; every other key goes to super
        // unchanged.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.isCtrlPressed() && keyEvent.getKeyCode() == KeyEvent.KEYCODE_P && keyEvent.isShiftPressed()) {
            StringDecoder.decode(-1703302442394706565L);
            Intent intent = new Intent(this, IncognitoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setData(null);
            startActivity(intent);
            overridePendingTransition(R.anim.az, R.anim.a4);
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onUrlOpened(String url, String originalQuery) {
        StringDecoder.decode(-1703304319295414917L);
        StringDecoder.decode(-1703339469307765381L);

        // Search queries are left alone here. Only a direct URL builds a UrlLoader from the tab
        // model, the original query and the URL, which is then resolved through providerFactory.
        if (!UrlPatterns.isSearchUrl(originalQuery)) {
            TabModel model = this.tabModel;
            // tabModel and providerFactory are filled in after construction. Reading either one
            // before that throws the same exception as an unset Kotlin lateinit property.
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-1703297606261531269L));
                throw null;
            }
            // The cast assumes the model is a DefaultTabModel; any other TabModel implementation
            // throws ClassCastException here.
            DefaultTabModel defaultModel = (DefaultTabModel) model;
            UrlLoader urlLoader = new UrlLoader(defaultModel, originalQuery, url, 2);
            Delegate delegate = new ComponentDelegate(urlLoader, 1);
            ProviderFactory provider = this.providerFactory;
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-1703298877571850885L));
                throw null;
            }
            delegate.provide(provider).resolve();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Only broadcasts carrying the single action in this filter reach onReceive.
        IntentFilter filter = new IntentFilter(StringDecoder.decode(-1703304585583387269L));
        // Not exported: below API 26 the receiver is registered with the app's own dynamic
        // receiver permission, so only senders holding it reach onReceive.
        ContextCompat.registerReceiver(this, this.broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // random over the inclusive range 1 to 50 returns at least 1, so this comparison holds and
        // the bind branch below is the one taken.
        this.serviceBound = RangesKt.random(new IntRange(1, 50), Random.Default) >= 1;

        Intent intent = new Intent(getApplicationContext(), OurService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running. Otherwise the service
        // is started directly below API 26 and as a foreground service from 26 on.
        if (this.serviceBound) bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        else ContextCompat.startForegroundService(this, intent);

        // Posting to the main looper defers StartupRunnable until onCreate, and the message that
        // called it, have returned.
        new Handler(Looper.getMainLooper()).post(new StartupRunnable(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Mirrors the onCreate choice. A started service is stopped explicitly. A bound one is
        // unbound whether or not the connection was established, and serviceConnected is cleared.
        if (!serviceBound) stopService(new Intent(getApplicationContext(), OurService.class));
        else {
            // unbindService throws IllegalArgumentException for a connection that was never bound;
            // serviceBound guards this because it mirrors the branch taken in onCreate.
            unbindService(serviceConnection);
            serviceConnected = false;
        }

        // Cleanup AdController if it exists
        if (adController != null) {
            StringDecoder.decode(-1703009628704334469L);
            // Each ad view is detached from its parent before it is destroyed, and each reference
            // is then set to null, so the controller keeps nothing tied to this destroyed
            // activity.
            if (adController.pendingAd != null) adController.pendingAd = null;
            if (adController.webView != null) {
                // Remove from parent if it's attached
                if (adController.webView.getParent() != null) {
                    StringDecoder.decode(-1703009611524465285L);
                    ((ViewGroup) adController.webView.getParent()).removeView(adController.webView);
                }
                adController.webView.destroy();
                adController.webView = null;
            }
            if (adController.backgroundWebView != null) {
                // Remove from parent if it's attached
                if (adController.backgroundWebView.getParent() != null) {
                    StringDecoder.decode(-1703011372461056645L);
                    ((ViewGroup) adController.backgroundWebView.getParent()).removeView(adController.backgroundWebView);
                }
                adController.backgroundWebView.destroy();
                adController.backgroundWebView = null;
            }
            // Cleanup native ad
            if (adController.admobNativeAd != null) {
                adController.admobNativeAd.destroy();
                adController.admobNativeAd = null;
            }
            if (adController.callback != null) adController.callback = null;
            if (adController.adListener != null) adController.adListener = null;
            // Clear interstitial ad
            if (adController.admobInterstitialAd != null) {
                adController.admobInterstitialAd.setFullScreenContentCallback(null);
                adController.admobInterstitialAd = null;
            }
            if (adController.adListener != null) adController.adListener = null;
            if (adController.admobBannerView != null) {
                // Remove from parent if it's attached
                if (adController.admobBannerView.getParent() != null) {
                    ((ViewGroup) adController.admobBannerView.getParent()).removeView(adController.admobBannerView);
                }
                adController.admobBannerView.destroy();
                adController.admobBannerView = null;
            }

            // Destroy facebookNativeAd
            if (adController.facebookNativeAd != null) {
                adController.facebookNativeAd.destroy();
                adController.facebookNativeAd = null;
            }

            // Destroy facebookBannerAd
            if (adController.facebookBannerView != null) {
                adController.facebookBannerView.destroy();
                adController.facebookBannerView = null;
            }

            // Destroy facebookInterstitialAd
            if (adController.facebookInterstitialAd != null) {
                adController.facebookInterstitialAd.destroy();
                adController.facebookInterstitialAd = null;
            }

            if (adController.nativeAdListener != null) adController.nativeAdListener = null;

            // Destroy maxAdView
            if (adController.maxMrecView != null) {
                // Remove from parent if it's attached
                if (adController.maxMrecView.getParent() != null) {
                    ((ViewGroup) adController.maxMrecView.getParent()).removeView(adController.maxMrecView);
                }
                adController.maxMrecView.destroy();
                adController.maxMrecView = null;
            }

            // Clear MaxNativeAdLoader resources
            if (adController.maxNativeLoader != null && adController.maxNativeAd != null) {
                adController.maxNativeLoader.destroy(adController.maxNativeAd);
            }
            if (adController.maxNativeLoader != null) {
                adController.maxNativeLoader.destroy();
                adController.maxNativeLoader = null;
            }
            if (adController.maxNativeAd != null) adController.maxNativeAd = null;

            if (adController.maxBannerView != null) {
                if (adController.maxBannerView.getParent() != null) {
                    // Remove from parent if it's attached
                    ((ViewGroup) adController.maxBannerView.getParent()).removeView(adController.maxBannerView);
                }
                adController.maxBannerView.destroy();
                adController.maxBannerView = null;
            }

            // The listener is removed before destroy, so no further callback reaches this
            // activity.
            if (adController.maxInterstitialAd != null) {
                adController.maxInterstitialAd.setListener(null);
                adController.maxInterstitialAd.destroy();
                adController.maxInterstitialAd = null;
            }

            // Clean up ad container
            if (adController.containerRef.get().getChildCount() > 0) adController.containerRef.get().removeAllViews();
        }

        // Whatever updateAdVisibility last chose, the component is left enabled once the activity
        // is destroyed.
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, getPackageName() + StringDecoder.decode(-1703022088404460165L)), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // Unregistered last, matching the registration in onCreate; unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(this.broadcastReceiver);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(-1703304804626719365L));

        // Intents carrying the shortcut action go to handleShortcut instead of tab handling.
        if (Intrinsics.areEqual(intent.getAction(), StringDecoder.decode(-1703304774561948293L))) {
            handleShortcut();
            throw null;
        }
        StringDecoder.decode(-1703283308315402885L);
        TabsManager tabManager = getTabsManager();
        // Any other intent becomes a NewIntentTask that the tabs manager runs once its tabs are
        // ready, which may be later than this call.
        NewIntentTask action = new NewIntentTask(intent, tabManager);
        tabManager.doOnceReady(action);
        super.onNewIntent(intent);
    }

    @Override
    public final void onPause() {
        // The banner is hidden while the activity is not in the foreground; onResume recomputes
        // it.
        updateAdVisibility(false);
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] results) {
        Intrinsics.checkNotNullParameter(permissions, StringDecoder.decode(-1703306883390890629L));
        Intrinsics.checkNotNullParameter(results, StringDecoder.decode(-1703306797491544709L));
        super.onRequestPermissionsResult(i, permissions, results);

        // An empty results array, which Android delivers when the request is interrupted, counts
        // as a denial. When a rationale is available, the dialog is cancelable and its button
        // retries through RetryPermissionListener using the same request code. When none is
        // available, a non-cancelable dialog offers a settings button and a dismiss button
        // instead.
        if (!(results.length == 0) && results[0] == PackageManager.PERMISSION_GRANTED) {
            Logger logger = LoggerHolder.logger;
            logger.setTag(TAG);
            logger.info(StringDecoder.decode(-1703307050894615173L));
        }
        else {
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode(-1703306750246904453L));
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            StringDecoder.decode(-1703306277800501893L);

            if (shouldShowRationale) {
                dialog.setTitle(StringDecoder.decode(-1703306260620632709L));
                dialog.setMessage(StringDecoder.decode(-1703306423829389957L));
                dialog.setCancelable(true);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringDecoder.decode(-1703308343679771269L), new RetryPermissionListener(this, i));
            } else {
                dialog.setTitle(StringDecoder.decode(-1703308365154607749L));
                dialog.setMessage(StringDecoder.decode(-1703307970017616517L));
                dialog.setCancelable(false);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringDecoder.decode(-1703307729499447941L), new SettingsPermissionListener(this, 1));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecoder.decode(-1703307746679317125L), new DismissListener(0));
            }
            if (!isFinishing()) dialog.show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recomputes the banner and component state for the current tab when the activity returns
        // to the foreground.
        updateAdVisibility(true);
    }
}
