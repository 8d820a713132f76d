/*
 * Drives the Facebook banner step of the ad waterfall. A load reports readiness and attaches
 * adManager.facebookBannerView to the container, while a click or an error reports failure code 3.
 * All state is read from and written to the shared AdManager fields. The view must therefore exist
 * before the ad loads, and it is set to null after a click.
 */
package app.cash.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import strings.cash.cash.StringDecoder;

/**
 * Listener for the ad held in adManager.facebookBannerView. Every outcome goes through
 * adManager.callback, which may be null, so each call is guarded.
 */
public class FacebookBannerAdListener implements AdListener {

    public final AdManager adManager;

    public FacebookBannerAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Banner ad has been clicked
        adManager.facebookBannerView.destroy();
        // The field is nulled right after destroy, so the manager no longer holds the destroyed
        // view.
        adManager.facebookBannerView = null;

        if (adManager.callback != null) {
            // A click ends this banner the same way an error does: code 3 goes to the callback.
            adManager.callback.onBannerAdFailed(3);
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad was loaded and ready to be displayed

        if (adManager.callback != null) {
            adManager.callback.onAdReady();
        }

        // The container is held weakly. If it has been cleared, the loaded view is not attached.
        if(adManager.containerRef.get()!=null){
            adManager.containerRef.get().addView(adManager.facebookBannerView);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Handle Ad loading errors
        StringDecoder.decode(-94615339979320632L);
        adError.getErrorMessage();
        StringDecoder.decode(-94615455943437624L);
        adError.getErrorCode();
        StringDecoder.decode(-94615468828339512L);

        // Error code 1000 only adds one extra decode step. The failure is reported with code 3
        // either way.
        if (adError.getErrorCode() == 1000) {
            StringDecoder.decode(-94615477418274104L);
        }

        if (adManager.callback != null) {
            adManager.callback.onBannerAdFailed(3);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged
    }

}
