/*
 * Reports a click on the AppLovin MREC to the ad manager's callback as waterfall step 4. When no
 * callback is set, the click is dropped and nothing else changes.
 */
package app.cash.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

/**
 * Click listener for adManager.appLovinBannerView. A clicked MREC is spent, so the waterfall moves
 * on to its last step, the placeholder.
 */
public class AdClickListener implements AppLovinAdClickListener {

    public final AdManager adManager;

    public AdClickListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        if (adManager.callback != null) {
            adManager.callback.onAdLoadStep(4);
        }
    }
}
