/*
 * Loads, shows and releases ads from several networks (AdMob, Facebook Audience Network, AppLovin
 * MAX, legacy AppLovin and Start.io) for one activity and one container layout, and reports each
 * outcome to an AdCallback. The activity and container are held through weak references, and most
 * entry points return early once the activity is gone. Several loaders pick an ad unit id at
 * random from a JSON list kept in preferences and then shrink that list. initAdListeners builds
 * the AdMob callbacks before it starts the first AdMob interstitial load. showInterstitial counts
 * calls in a static counter, and once the threshold is reached it shows the first ready ad in a
 * fixed network order. destroyAds releases every ad and then drops the callback.
 */
package app.cash.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.browserantiblokir.browserhub.browservpnproxy.R;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.safedk.android.internal.special.SpecialsBridge;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import app.cash.cash.di.AppComponent;
import app.cash.cash.component.locator.ComponentLocator;
import app.cash.cash.settings.SettingsStore;
import util.cash.cash.cash.DataUtils;
import storage.cash.cash.prefs.PrefsHelper;
import strings.cash.cash.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class AdManager {
    /**
     * Weak so the manager does not keep a finished activity alive; callers read it through get()
     * and must expect null.
     */
    public final WeakReference<Activity> activityRef;
    public String tag = AdManager.class.getSimpleName();
    public FullScreenContentCallback fullScreenCallback;
    public InterstitialAdLoadCallback interstitialLoadCallback;
    public InterstitialAd admobInterstitialAd;
    /**
     * Number of showInterstitial calls needed before an ad is shown; it is compared with the
     * static AdConfig.interstitialCallCount, and when above 2 its half marks the point where a
     * deferred AdMob load is retried.
     */
    public int showThreshold;
    public boolean reloadPending;
    public boolean adLoadPending;
    /**
     * Substring searched for in AdMob load error messages with code 0; a match only sets
     * noFillPending and does not report a failure to the callback.
     */
    public String noFillKey = StringDecoder.decode(-94618101643291960L);
    /**
     * Set by the AdMob load callback on a matching code-0 error, and cleared at the start of the
     * next loadInterstitial.
     */
    public boolean noFillPending;
    /**
     * Set when an AdMob load error message contains a second decoded marker; showInterstitial then
     * retries loadInterstitial at the halfway count if no AdMob ad is held.
     */
    public boolean pendingInterstitialLoad;
    /**
     * When true, the close handlers of each network start a new load for that same network right
     * after reporting onAdClosed.
     */
    public boolean autoReload;
    public NativeAd admobNativeAd;
    public NativeAd admobNativeAdBackup;
    public SettingsStore settings;
    public AdLoader admobNativeAdLoader;
    public AdLoader admobBannerLoader;
    public AppLovinAd appLovinAd;
    public AppLovinInterstitialAdDialog appLovinInterstitialDialog;
    /**
     * Chooses the unit-id source in loadInterstitial: store installs draw from the rotating
     * preference list, other installs use one fixed decoded id.
     */
    public boolean installedFromStore;
    /**
     * Set to null by destroyAds, so every handler checks it before calling it.
     */
    public AdCallback callback;
    public MaxAdView maxBannerView;
    public AppLovinAdView appLovinBannerView;
    public Banner startAppBanner;
    public StartAppAd startAppInterstitial;
    public AdView admobBannerView;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public InterstitialAdListener facebookInterstitialListener;
    public com.facebook.ads.NativeAd facebookNativeAd;
    public com.facebook.ads.AdView facebookBannerView;
    public NativeBannerAd facebookNativeBannerAd;
    public MaxAdView maxMrecView;
    public MaxAd maxNativeAd;
    public MaxNativeAdLoader maxNativeLoader;
    public MaxInterstitialAd maxInterstitialAd;
    /**
     * Target layout for native ads; setBannerVisible toggles its visibility and destroyAds empties
     * it.
     */
    public WeakReference<FrameLayout> containerRef;
    /**
     * The entry screen resets these before it starts the interstitial chain.
     */
    public int interstitialStep;
    public boolean interstitialShown;
    /**
     * Held for the browser screen, which releases them when it is destroyed.
     */
    public Object pendingAd;
    public WebView webView;
    public WebView backgroundWebView;
    public AdListener adListener;
    public NativeAdListener nativeAdListener;

    public AdManager(Activity activity,
                     FrameLayout container,
                     AdCallback adCallback) {

        // Settings come from the app's component graph, which is looked up through the activity.
        settings = ((AppComponent) ComponentLocator.getComponent(activity)).settingsProvider.get();
        activityRef = new WeakReference<>(activity);
        containerRef = new WeakReference<>(container);
        callback = adCallback;
        if (activity != null) {
            // Only installs from one of these installer packages count as store installs
            ArrayList<String> appstores = new ArrayList<>(
                    Arrays.asList(
                            StringDecoder.decode(-94624368000576824L),
                            StringDecoder.decode(-94624453899922744L))
            );
            // The installer name is null for installs that came from no installer package, and
            // such installs never count as store installs.
            String originatingPackage = activity.getPackageManager()
                    .getInstallerPackageName(activity.getPackageName());
            installedFromStore = originatingPackage != null && appstores.contains(originatingPackage);
        }

    }

    /**
     * Binds an AdMob NativeAd to a NativeAdView whose layout holds the looked-up child ids. Each
     * asset view is registered first and then filled; an asset the ad lacks hides its view. The ad
     * is attached last, after every view is in place. The adman argument is not read here.
     */
    public static void populateNativeView(
            AdManager adman,
            NativeAd nativeAd,
            NativeAdView nativeAdView,
            boolean showMedia) {
        // Populate the ad assets.
        if (showMedia) {
            // The media view is registered only when showMedia is set, and the media content is
            // only bound in that same case.
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.n1));
        }
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.mv));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.mn));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.mp));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.mr));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ml));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.n2));
        // Set assets
        if (nativeAdView.getHeadlineView() != null) {
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (showMedia && nativeAdView.getMediaView() != null && nativeAd.getMediaContent() != null) {
            nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }

        // A missing body hides the body view, so the layout closes the gap instead of showing
        // empty text.
        if (nativeAd.getBody() == null) {
            if (nativeAdView.getBodyView() != null) {
                nativeAdView.getBodyView().setVisibility(View.GONE);
            }
        } else {
            if (nativeAdView.getBodyView() != null) {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            }
            String bodyText = nativeAd.getBody();
            // Without media, a body longer than 93 characters keeps its first 90 and gains a
            // decoded suffix. A 120-character body becomes 90 characters plus the suffix, while a
            // 93-character body stays whole. With media, the full body is always shown.
            if (bodyText.length() > 93 && !showMedia) {
                bodyText = bodyText.substring(0, 90) + StringDecoder.decode(-94618410880937272L);
            }
            ((TextView) nativeAdView.getBodyView()).setText(bodyText);

        }

        // The call-to-action view is hidden when the ad has no action text, and shown again when
        // it does, because the same view can be reused for several ads.
        if (nativeAd.getCallToAction() == null) {
            if (nativeAdView.getCallToActionView() != null) {
                nativeAdView.getCallToActionView().setVisibility(View.GONE);
            }
        } else {
            if (nativeAdView.getCallToActionView() != null) {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            }
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Icon, rating and advertiser are each guarded against a layout that lacks the view, and
        // hidden when the ad lacks the asset.
        if (nativeAdView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        if (nativeAdView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                // A missing rating uses INVISIBLE rather than GONE, so the rating bar keeps its
                // space and the rows around it do not shift.
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        if (nativeAdView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }

        // Attaching the ad after all asset views are registered lets the SDK map each view to its
        // asset for clicks and impressions.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Receives the outcomes of every load and show. The int passed to onInterstitialFailed
     * identifies the network here: 0 for AdMob, 1 for Facebook, 2 for MAX and 3 for the AppLovin
     * dialog. onAdLoadStep receives 0 from the AdMob loader and 2 from the MAX native loader.
     * onAdReady is called when a MAX native ad arrives.
     */
    public interface AdCallback {
        default void onAdReady() {}

        void onInterstitialFailed(int store);

        void onAdClosed();

        void onBannerAdFailed(int i);

        void onAdLoadStep(int i);

        void showFallbackAd();

    }

    /**
     * Picks an AdMob interstitial unit id and starts an asynchronous load. The result goes to
     * interstitialLoadCallback, which initAdListeners must create first; it stores the loaded ad
     * in admobInterstitialAd. Both error flags are cleared at the start, so each attempt starts
     * fresh.
     */
    public final void loadInterstitial() {
        if (activityRef.get() == null) {
            return;
        }
        if (noFillPending) {
            noFillPending = false;
        }

        if (pendingInterstitialLoad) {
            pendingInterstitialLoad = false;
        }

        String interstitialStoreId;

        // Store installs read the id list stored in preferences under a decoded key; other
        // installs always use one fixed decoded id.
        if (installedFromStore) {
            Context activity = activityRef.get();
            String keyStore = DataUtils.decodeKey(activity, -94619725140929848L);
            interstitialStoreId = StringDecoder.decode(-94624969295998264L);
            String storedIdsJson = PrefsHelper.getString(activity, keyStore);

            ArrayList<String> idsArray;
            // An empty preference string means no list has been stored yet, so it is treated as an
            // empty list rather than parsed.
            if (storedIdsJson.length() > 0) {
                idsArray = (ArrayList<String>) DataUtils.fromJson(storedIdsJson,
                        new ListTypeToken().getType());
            } else {
                idsArray = new ArrayList<>();
            }
            // Pick a random stored unit id and drop it from the list while others remain
            if (idsArray.size() > 0) {
                // Math.random() lies in [0, 1), so the product truncates to an index from 0 to
                // size − 1. With 3 ids and a random value of 0.7, the product is 2.1, which gives
                // index 2.
                interstitialStoreId = idsArray.get(
                        (int) (Math.random() * idsArray.size())
                );
                // The last id is never removed, so the list never empties this way. With ["a",
                // "b"], picking "b" saves ["a"], and every later call returns "a". remove drops
                // only the first equal entry, so a duplicated id can stay in the list.
                if (idsArray.size() > 1) {
                    idsArray.remove(interstitialStoreId);
                    PrefsHelper.putList(activity, keyStore, idsArray);
                }
            }

        } else {
            interstitialStoreId = StringDecoder.decode(-94619832515112248L);
        }


        // An empty id reports failure for network 0 and sends no request.
        if (interstitialStoreId.length() < 1) {
            if (callback != null) {
                callback.onInterstitialFailed(0);
            }
            return;
        }

        // The factory can return null, and in that case failure is reported instead of a load
        // being made.
        AdRequest adRequest = new AdRequestFactory(activityRef.get()).build();

        if (adRequest != null && activityRef.get() != null) {
            InterstitialAd.load(
                    activityRef.get().getApplication(),
                    interstitialStoreId,
                    adRequest,
                    interstitialLoadCallback);

            // Returning here keeps the failure callback from firing after a request has been sent;
            // the load callback reports the outcome.
            return;
        }

        if (callback != null) {
            callback.onInterstitialFailed(0);
        }

    }

    /**
     * Releases every network's ads and loaders, empties the container, and drops the callback. SDK
     * objects with a destroy method are destroyed before their reference is cleared.
     */
    public void destroyAds() {

        if (admobBannerView != null) {
            admobBannerView.destroy();
        }
        admobBannerView = null;

        if (admobNativeAd != null) {
            admobNativeAd.destroy();
            admobNativeAd = null;
        }
        if (admobNativeAdLoader != null) {
            admobNativeAdLoader = null;
        }

        if (admobNativeAdBackup != null) {
            admobNativeAdBackup.destroy();
            admobNativeAdBackup = null;
        }

        if (admobBannerLoader != null) {
            admobBannerLoader = null;
        }

        // The full-screen callback is detached first, so an ad that is still on screen cannot call
        // back into this manager.
        if (admobInterstitialAd != null) {
            admobInterstitialAd.setFullScreenContentCallback(null);
            admobInterstitialAd = null;
        }

        if (interstitialLoadCallback != null) {
            interstitialLoadCallback = null;
        }

        if (fullScreenCallback != null) {
            fullScreenCallback = null;
        }

        if (facebookBannerView != null) {
            facebookBannerView.destroy();
        }
        facebookBannerView = null;

        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        facebookNativeAd = null;

        if (facebookNativeBannerAd != null) {
            facebookNativeBannerAd.destroy();
        }
        facebookNativeBannerAd = null;

        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = null;

        if (maxBannerView != null) {
            maxBannerView.destroy();
        }
        maxBannerView = null;

        if (maxMrecView != null) {
            maxMrecView.destroy();
        }
        maxMrecView = null;

        // A MAX native ad can only be destroyed through its loader, so both must be present.
        if (maxNativeAd != null && maxNativeLoader != null) {
            maxNativeLoader.destroy(maxNativeAd);
        }

        if (maxInterstitialAd != null) {
            maxInterstitialAd.destroy();
        }
        maxInterstitialAd = null;

        if (appLovinBannerView != null) {
            appLovinBannerView.destroy();
        }
        appLovinBannerView = null;

        if (appLovinAd != null) {
            appLovinAd = null;
        }

        if (appLovinInterstitialDialog != null) {
            appLovinInterstitialDialog = null;
        }
        if (startAppBanner != null) {
            startAppBanner = null;
        }
        if (startAppInterstitial != null) {
            startAppInterstitial = null;
        }

        // Removing the container's children takes the native ad views off screen.
        if (containerRef.get() != null) {
            containerRef.get().removeAllViews();
        }
        // The callback is dropped last. Since every handler checks it for null, SDK events that
        // arrive later reach no caller.
        if (callback != null)
            callback = null;
    }

    /**
     * Loads with admobNativeAdLoader, which the caller must have assigned beforehand. A null
     * request reports onAdLoadStep(0).
     */
    public final void loadAdmobBanner() {

        if (activityRef.get() == null) return;

        if (adLoadPending) {
            adLoadPending = false;
        }

        AdRequest adRequest = new AdRequestFactory(activityRef.get()).build();

        if (adRequest != null) {
            admobNativeAdLoader.loadAd(adRequest);
        } else if (callback != null)
            callback.onAdLoadStep(0);

    }

    /**
     * Rotates Facebook interstitial unit ids through its own preference list in the same way
     * loadInterstitial does, then creates and loads a new ad. Load errors and an empty id both
     * report network 1.
     */
    public void loadFacebookInterstitial() {
        if (activityRef.get() == null) return;
        Context activity = activityRef.get();
        String keyStore = DataUtils.decodeKey(activity, -94619836810079544L);
        String interstitialStoreId = StringDecoder.decode(-94624969295998264L);
        String storedIdsJson = PrefsHelper.getString(activity, keyStore);

        ArrayList<String> idsArray;
        if (storedIdsJson.length() > 0) {
            idsArray = (ArrayList<String>) DataUtils.fromJson(storedIdsJson,
                    new ListTypeToken().getType());
        } else {
            idsArray = new ArrayList<>();
        }
        if (idsArray.size() > 0) {
            interstitialStoreId = idsArray.get(
                    (int) (Math.random() * idsArray.size())
            );
            if (idsArray.size() > 1) {
                idsArray.remove(interstitialStoreId);
                PrefsHelper.putList(activity, keyStore, idsArray);
            }
        }

        if (interstitialStoreId.length() < 1) {
            if (callback != null) {
                callback.onInterstitialFailed(1);
            }
            return;
        }

        // Any earlier Facebook interstitial is destroyed before the new one replaces it.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
            facebookInterstitialAd = null;
        }
        com.facebook.ads.InterstitialAd interstitialAd =
                new com.facebook.ads.InterstitialAd(
                        activityRef.get(),
                        interstitialStoreId
                );

        facebookInterstitialAd = interstitialAd;

        // The listener is kept in a field so the dismiss handler can pass it to the reload.
        facebookInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                StringDecoder.decode(-94616353591602488L);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                StringDecoder.decode(-94616469555719480L);
                if (callback != null) {
                    callback.onAdClosed();
                }
                // The reload reuses the same ad instance and listener, so the next
                // showInterstitial can find it loaded again.
                if (autoReload) {
                    facebookInterstitialAd.loadAd(
                            facebookInterstitialAd.buildLoadAdConfig()
                                    .withAdListener(facebookInterstitialListener)
                                    .build());
                }
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                StringDecoder.decode(-94616585519836472L);
                adError.getErrorMessage();
                StringDecoder.decode(-94616727253757240L);
                adError.getErrorCode();
                StringDecoder.decode(-94616740138659128L);
                if (adError.getErrorCode() == 1000) {
                    StringDecoder.decode(-94616748728593720L);
                }

                // Every error reports failure for network 1, whatever its code.
                if (callback != null) {
                    callback.onInterstitialFailed(1);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                StringDecoder.decode(-94616942002122040L);
            }

            @Override
            public void onAdClicked(Ad ad) {
                StringDecoder.decode(-94617169635388728L);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                StringDecoder.decode(-94617277009571128L);
            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(facebookInterstitialListener)
                        .build());
    }

    /**
     * Acts only when the container's visibility actually changes, so resume, pause and the
     * auto-refresh toggles are not repeated. While hidden, the AdMob banner is paused and MAX
     * refresh is stopped. An INVISIBLE container is neither VISIBLE nor GONE, so either call
     * changes it.
     */
    public void setBannerVisible(boolean visible) {

        if (visible) {
            if (containerRef.get() != null && containerRef.get().getVisibility() != View.VISIBLE) {
                containerRef.get().setVisibility(View.VISIBLE);
                if (admobBannerView != null) {
                    admobBannerView.resume();
                }
                if (maxBannerView != null)
                    maxBannerView.startAutoRefresh();
            }
        } else {
            if (containerRef.get() != null && containerRef.get().getVisibility() != View.GONE) {
                containerRef.get().setVisibility(View.GONE);
                if (admobBannerView != null) {
                    admobBannerView.pause();
                }
                if (maxBannerView != null)
                    maxBannerView.stopAutoRefresh();
            }
        }
    }

    /**
     * Asks the AppLovin ad service for the next interstitial. A received ad is stored in
     * appLovinAd for showInterstitial, and a failure reports network 3.
     */
    public final void loadAppLovinAd() {
        AppLovinSdk.getInstance(activityRef.get()).getAdService()
                .loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(final AppLovinAd ad) {
                        appLovinAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(final int errorCode) {
                        if (callback != null)
                            callback.onInterstitialFailed(3);
                    }
                });
    }

    /**
     * Shows an interstitial only on every showThreshold-th call, or every 2 × showThreshold-th
     * call when includeBackup is set. AdConfig.interstitialCallCount counts the calls and is
     * static, so the count is shared by every AdManager. For example, with showThreshold 3 and no
     * backup, calls 1 and 2 only report onAdClosed, call 3 tries to show, and then the count
     * starts again. With showThreshold 0, every call tries to show.
     */
    public void showInterstitial(final boolean includeBackup) {
        if (activityRef.get() == null) {
            return;
        }

        ++AdConfig.interstitialCallCount;

        // Halfway retry: with showThreshold 6, call 3 (6 / 2) reloads the AdMob interstitial if a
        // flagged load failed and no ad is held, so an ad can be ready by call 6. With 5, integer
        // division gives call 2. Thresholds of 2 or less never retry.
        if (showThreshold > 2) {

            if (AdConfig.interstitialCallCount == showThreshold / 2

                    && pendingInterstitialLoad && admobInterstitialAd == null) {
                loadInterstitial();
            }
        }

        // This flag is true while the count is still below the threshold. In that case no ad is
        // shown, and the caller still gets onAdClosed so it can carry on.
        boolean belowThreshold;
        if (includeBackup) {
            belowThreshold = AdConfig.interstitialCallCount < showThreshold * 2;
        } else {
            belowThreshold = AdConfig.interstitialCallCount < showThreshold;
        }

        if (belowThreshold) {
            if (callback != null)
                callback.onAdClosed();
        } else {

            // Networks are tried in a fixed order: AdMob, Facebook, MAX, AppLovin, then Start.io.
            // AdMob and AppLovin are checked only for a held ad; the others must also report that
            // they are ready or loaded. Only the first match is shown.
            if (admobInterstitialAd != null && activityRef.get() != null) {
                // The AdMob ad is shown through SpecialsBridge with the activity; its close is
                // reported by fullScreenCallback.
                SpecialsBridge.interstitialAdShow(admobInterstitialAd, activityRef.get());
            } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
            } else if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                maxInterstitialAd.showAd();
            } else if (appLovinAd != null) {
                appLovinInterstitialDialog.showAndRender(appLovinAd);
            } else if (startAppInterstitial != null && startAppInterstitial.isReady()) {
                // The Start.io display listener reports onAdClosed when the ad is hidden and
                // reloads through a StartAppAdListener bound to this manager.
                startAppInterstitial.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        if (callback != null)
                            callback.onAdClosed();

                        if (autoReload) {
                            startAppInterstitial.loadAd(new StartAppAdListener(AdManager.this));
                        }
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }
                });
            } else {
                // With no ad ready, the caller still gets onAdClosed so its flow can go on.
                if (callback != null)
                    callback.onAdClosed();
            }
            // Reset the count
            AdConfig.interstitialCallCount = 0;
        }
        StringDecoder.decode(-94618256262114616L);
        StringDecoder.decode(-94618333571525944L);
    }

    /**
     * Creates the AdMob full-screen and load callbacks, then starts the first interstitial load.
     * This order matters because loadInterstitial passes interstitialLoadCallback to the SDK, and
     * that callback attaches fullScreenCallback to each loaded ad.
     */
    public void initAdListeners() {

        if (activityRef.get() == null) return;

        fullScreenCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                if (callback != null)
                    callback.onAdClosed();
                // The ad reference is cleared on dismiss, so showInterstitial falls through to the
                // other networks until a new AdMob ad loads.
                admobInterstitialAd = null;
                if (autoReload)
                    loadInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                if (callback != null)
                    callback.onAdClosed();
                admobInterstitialAd = null;
                // A show failure always reports onAdClosed; it reports onInterstitialFailed(0)
                // only when autoReload is on.
                if (autoReload) {
                    if (callback != null)
                        callback.onInterstitialFailed(0);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The reference is dropped as soon as the ad shows, so a second showInterstitial
                // cannot show the same ad again.
                admobInterstitialAd = null;
                StringDecoder.decode(-94615889735134520L);
            }
        };

        interstitialLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                String.format(Locale.ENGLISH,
                        StringDecoder.decode(-94616014289186104L),
                        adError.getDomain(), adError.getCode(), adError.getMessage());

                // Code 0 is AdMob's internal-error code. Together with noFillKey in the message,
                // it only sets noFillPending and sends no failure callback.
                if (adError.getCode() == 0 && adError.getMessage()
                        .contains(noFillKey)) {

                    noFillPending = true;
                } else {
                    // A message with the second marker flags a retry for showInterstitial's
                    // halfway point, and failure is still reported.
                    if (adError.getMessage().contains(StringDecoder.decode(-94616259102321976L))) {
                        pendingInterstitialLoad = true;
                    }


                    if (callback != null)
                        callback.onInterstitialFailed(0);
                }
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                admobInterstitialAd = interstitialAd;
                StringDecoder.decode(-94615967044545848L);
                // The full-screen callback is attached at load time, so dismiss and show events
                // for this ad come back to this manager.
                admobInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
            }
        };
        loadInterstitial();
    }

    /**
     * Loads a MAX native ad with a unit id rotated through its own preference list. Each loaded ad
     * replaces the previous one in the container; a failure, a click or an empty id reports
     * onAdLoadStep(2).
     */
    public void loadNativeAd() {

        if (activityRef.get() == null) {
            return;
        }
        Context activity = activityRef.get();
        String keyStore = DataUtils.decodeKey(activity, -94618604154465592L);
        String nativeUnitId = StringDecoder.decode(-94624969295998264L);
        String storedIdsJson = PrefsHelper.getString(activity, keyStore);

        ArrayList<String> idsArray;
        if (storedIdsJson.length() > 0) {
            idsArray = (ArrayList<String>) DataUtils.fromJson(storedIdsJson,
                    new ListTypeToken().getType());
        } else {
            idsArray = new ArrayList<>();
        }
        if (idsArray.size() > 0) {
            nativeUnitId = idsArray.get(
                    (int) (Math.random() * idsArray.size())
            );
            if (idsArray.size() > 1) {
                idsArray.remove(nativeUnitId);
                PrefsHelper.putList(activity, keyStore, idsArray);
            }
        }

        if (nativeUnitId.length() < 1) {
            if (callback != null) {
                callback.onAdLoadStep(2);
            }
            return;
        }

        maxNativeLoader = new MaxNativeAdLoader(nativeUnitId, activityRef.get());
        maxNativeLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                // The previously held native ad is destroyed before the new one replaces it.
                if (maxNativeAd != null) {
                    maxNativeLoader.destroy(maxNativeAd);
                }
                maxNativeAd = ad;

                if (callback != null)
                    callback.onAdReady();

                if (containerRef.get() != null && activityRef.get() != null) {
                    containerRef.get().setBackgroundColor(
                            activityRef.get().getResources().getColor(android.R.color.transparent));
                    // setBackgroundResource replaces the transparent color set just before, so
                    // R.color.re is the background that shows.
                    containerRef.get().setBackgroundResource(R.color.re);
                    int padding = DisplayUtils.dpToPx(3, true);
                    containerRef.get().setPadding(padding, padding, padding, padding);
                    // The previous ad's view is removed as well, so only the new one shows.
                    containerRef.get().removeAllViews();
                    containerRef.get().addView(nativeAdView);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                if (callback != null)
                    callback.onAdLoadStep(2);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                // A clicked ad is destroyed, and the caller is notified through
                // onAdLoadStep(2) so it can load a replacement.
                if (maxNativeAd != null) {
                    maxNativeLoader.destroy(maxNativeAd);
                    maxNativeAd = null;
                }

                if (callback != null)
                    callback.onAdLoadStep(2);
            }
        });
        maxNativeLoader.loadAd();
    }

    /**
     * Creates and loads a MAX interstitial with a unit id rotated through its own preference list.
     * A successful load is not reported; showInterstitial checks isReady instead. Load or display
     * failures report network 2.
     */
    public void loadMaxInterstitial() {

        if (activityRef.get() == null) {
            return;
        }
        Context activity = activityRef.get();
        String keyStore = DataUtils.decodeKey(activity, -94619952774196536L);
        String interstitialStoreId = StringDecoder.decode(-94624969295998264L);
        String storedIdsJson = PrefsHelper.getString(activity, keyStore);

        ArrayList<String> idsArray;
        if (storedIdsJson.length() > 0) {
            idsArray = (ArrayList<String>) DataUtils.fromJson(storedIdsJson,
                    new ListTypeToken().getType());
        } else {
            idsArray = new ArrayList<>();
        }
        if (idsArray.size() > 0) {
            interstitialStoreId = idsArray.get(
                    (int) (Math.random() * idsArray.size())
            );
            if (idsArray.size() > 1) {
                idsArray.remove(interstitialStoreId);
                PrefsHelper.putList(activity, keyStore, idsArray);
            }
        }

        if (interstitialStoreId.length() < 1) {
            if (callback != null) {
                callback.onInterstitialFailed(2);
            }
            return;
        }

        maxInterstitialAd = new MaxInterstitialAd(interstitialStoreId, activityRef.get());
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (callback != null)
                    callback.onInterstitialFailed(2);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (callback != null)
                    callback.onInterstitialFailed(2);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (callback != null)
                    callback.onAdClosed();
                // The reload reuses the same MAX instance, so showInterstitial finds it ready
                // again.
                if (autoReload) {
                    maxInterstitialAd.loadAd();
                }
            }
        });

        maxInterstitialAd.loadAd();

    }

    /**
     * Loads with admobBannerLoader, which the caller must have assigned. A null request reports
     * onBannerAdFailed(0).
     */
    public final void loadAdmobBannerLoader() {

        if (activityRef.get() == null) return;

        if (reloadPending) {
            reloadPending = false;
        }


        AdRequest adRequest = new AdRequestFactory(activityRef.get()).build();
        if (adRequest != null) {
            admobBannerLoader.loadAd(adRequest);
        } else if (callback != null)
            callback.onBannerAdFailed(0);
    }

    /**
     * A boolean preference under a decoded key gates the AppLovin dialog. When it is false,
     * failure for network 3 is reported and no dialog is created.
     */
    public void loadAppLovinDialog() {
        if (activityRef.get() == null) {
            return;
        }
        if (PrefsHelper.getBoolean(activityRef.get(),
                StringDecoder.decode(-94620073033280824L))) {
            appLovinInterstitialDialog = AppLovinInterstitialAd.create(
                    AppLovinSdk.getInstance(activityRef.get()),
                    activityRef.get());
            appLovinInterstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(final AppLovinAd ad) {

                }

                @Override
                public void adHidden(final AppLovinAd ad) {
                    if (callback != null)
                        callback.onAdClosed();
                    // The shown ad is cleared on hide, so showInterstitial does not show it again
                    // until loadAppLovinAd stores a new one.
                    appLovinAd = null;
                    if (autoReload) {
                        loadAppLovinAd();
                    }
                }
            });
            appLovinInterstitialDialog.setAdClickListener(new AppLovinAdClickListener() {
                @Override
                public void adClicked(final AppLovinAd ad) {
                }
            });
            appLovinInterstitialDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(final AppLovinAd ad) {
                }

                @Override
                public void videoPlaybackEnded(
                        final AppLovinAd ad,
                        final double percentViewed,
                        final boolean fullyWatched) {
                }
            });
            // The first load starts only after all the dialog listeners are installed.
            loadAppLovinAd();
        } else {
            if (callback != null)
                callback.onInterstitialFailed(3);
        }

    }


}
