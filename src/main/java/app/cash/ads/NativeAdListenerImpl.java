/*
 * Receives Facebook native ad events for an AdManager, forwards them to the manager's callback,
 * and renders the loaded ad into the manager's container. Clicks and load errors both report
 * onAdLoadStep(1). A successful load reports onAdReady and then, if the activity and container can
 * still be obtained, renders the ad and adds it to the container at full width and 350 dp high.
 * Load events for any ad other than the manager's current facebookNativeAd are ignored.
 */
package app.cash.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.browserantiblokir.browserhub.browservpnproxy.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;

import strings.cash.cash.StringDecoder;

public class NativeAdListenerImpl implements NativeAdListener {

    public final AdManager adManager;
    public NativeAdListenerImpl(AdManager adManager) {
        this.adManager = adManager;
    }


    @Override
    public void onAdClicked(Ad ad) {
        // Native ad has been clicked
        if (adManager.callback != null) {
            adManager.callback.onAdLoadStep(1);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Handle Ad loading errors
        StringDecoder.decode(-94617427333426488L);
        adError.getErrorMessage();
        StringDecoder.decode(-94617543297543480L);
        adError.getErrorCode();

        if (adError.getErrorCode() == 1000) {
            StringDecoder.decode(-94617620606954808L);
        }

        if (adManager.callback != null) {
            adManager.callback.onAdLoadStep(1);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

        StringDecoder.decode(-94617775225777464L);

        // The identity check drops loads from an ad that has since been replaced, so a stale load
        // neither signals ready nor adds a second view.
        if (adManager.facebookNativeAd == null  || adManager.facebookNativeAd!=ad) {
            return;
        }

        if (adManager.callback != null) {
            adManager.callback.onAdReady();
        }

        // Either reference can yield null by now; onAdReady has already fired, so readiness is
        // reported even when nothing gets shown.
        if (adManager.activityRef.get() == null || adManager.containerRef.get() == null) {
            return;
        }

        NativeAdViewAttributes attributes = new NativeAdViewAttributes(adManager.activityRef.get())
                .setButtonBorderColor(adManager.activityRef.get().getResources().getColor(R.color.z))
                .setButtonColor(adManager.activityRef.get().getResources().getColor(R.color.z))
                .setButtonTextColor(adManager.activityRef.get().getResources().getColor(android.R.color.white));

        View nativeAdView = com.facebook.ads.NativeAdView.render(adManager.activityRef.get(), adManager.facebookNativeAd, attributes);

        if (adManager.containerRef.get() != null && adManager.activityRef.get() != null) {
            adManager.containerRef.get().addView(nativeAdView, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(350, true)));
            // Set layout parameters
            android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) nativeAdView.getLayoutParams();

            // A 3 dp margin on every side, converted to pixels the same way as the 350 dp height.
            int spacingInPx = DisplayUtils.dpToPx(3, true);
            layoutParams.setMargins(spacingInPx, spacingInPx, spacingInPx, spacingInPx);
            nativeAdView.setLayoutParams(layoutParams);
            adManager.containerRef.get().setBackground(ContextCompat.getDrawable(adManager.activityRef.get(), R.drawable.d2));
        }

    }
}
