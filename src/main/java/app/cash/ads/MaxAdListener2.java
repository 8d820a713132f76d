/*
 * Connects the MAX MREC view's events to the ad manager. A load reports readiness and attaches the
 * view. A load failure and a display failure both advance the waterfall to step 3 through the
 * callback. Displayed, clicked and hidden events change nothing.
 */
package app.cash.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Listener for adManager.maxMrecView, the MAX MREC step of the waterfall. A failure moves the
 * waterfall to step 3, the AppLovin MREC. A loaded ad puts the view into the weakly held container.
 */
public class MaxAdListener2 implements MaxAdListener {

    public final AdManager adManager;

    public MaxAdListener2(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (adManager.callback != null) {
            adManager.callback.onAdReady();
        }
        // The view refreshes itself and reports each new ad; it is added only the first time.
        if (adManager.containerRef.get() != null && adManager.maxMrecView.getParent() == null) {
            adManager.containerRef.get().addView(adManager.maxMrecView);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (adManager.callback != null) {
            adManager.callback.onAdLoadStep(3);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (adManager.callback != null) {
            // A display failure is handled exactly like a load failure, so both paths lead to the
            // same next step.
            adManager.callback.onAdLoadStep(3);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }
}
