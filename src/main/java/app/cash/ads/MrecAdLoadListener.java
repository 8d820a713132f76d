/*
 * Reads the callback, the container and the view from the shared AdManager on every event. It
 * therefore always acts on the manager's current values, not on values captured when the listener
 * was built.
 */
package app.cash.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Load listener for adManager.appLovinBannerView, the AppLovin MREC step of the waterfall. A
 * failure moves the waterfall to step 4, the placeholder. A received ad puts the view into the
 * weakly held container.
 */
public class MrecAdLoadListener implements AppLovinAdLoadListener {

    public final AdManager adManager;

    public MrecAdLoadListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        if (adManager.callback != null) {
            adManager.callback.onAdReady();
        }
        // The view refreshes itself and reports each new ad; it is added only the first time.
        if (adManager.containerRef.get() != null && adManager.appLovinBannerView.getParent() == null) {
            adManager.containerRef.get().addView(adManager.appLovinBannerView);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (adManager.callback != null) {
            // The error code is not passed on, so every failure goes to the same step.
            adManager.callback.onAdLoadStep(4);
        }
    }
}
