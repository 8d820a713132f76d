/*
 * Forwards the AppLovin display event to the ad manager's callback as readiness. Hiding is left
 * empty, so a hidden ad reports nothing; each display reports again.
 */
package app.cash.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Display listener for adManager.appLovinBannerView. A displayed MREC counts as the success call.
 */
public class AdDisplayListener2 implements AppLovinAdDisplayListener {

    public final AdManager adManager;

    public AdDisplayListener2(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        if (adManager.callback != null) {
            adManager.callback.onAdReady();
        }
    }

    @Override
    public void adHidden(AppLovinAd ad) {
    }
}
