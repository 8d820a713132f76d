/*
 * Forwards StartApp ad events to an AdManager's callback: a received ad is ignored, and a failed
 * one reports onInterstitialFailed(4) when a callback is set.
 */
package app.cash.ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAdListener implements AdEventListener {

    public final AdManager adHolder;

    public StartAppAdListener(AdManager adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        if(adHolder.callback != null){
            adHolder.callback.onInterstitialFailed(4);
        }
    }

}
