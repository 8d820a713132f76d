package app.cash.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.browserantiblokir.browserhub.browservpnproxy.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Listener for the AdMob native loader. The loaded ad is kept in adManager.admobNativeAd and shown
 * in the native layout, with its media view, in the weakly held container.
 */
public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager adManager;

    public NativeAdLoadListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad is stored before the activity and container checks, so the manager holds it even
        // when nothing is shown.
        adManager.admobNativeAd = nativeAd;
        if (adManager.callback != null) {
            adManager.callback.onAdReady();
        }
        Activity activity = adManager.activityRef.get();
        FrameLayout container = adManager.containerRef.get();
        // Either weak reference may already be cleared once the screen is gone. In that case the
        // ad is kept, but no view is built.
        if (activity == null || container == null) {
            return;
        }
        // Inflating with the container as parent but attachToRoot false gives the right layout
        // params, and the view is then added only once, on the next line.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native, container, false);
        AdManager.populateNativeView(adManager, nativeAd, adView, true);
        container.addView(adView);
    }
}
