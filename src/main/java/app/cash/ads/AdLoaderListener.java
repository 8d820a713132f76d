/*
 * Turns an AdMob native load failure into the waterfall's next step through the ad manager's
 * callback. Every other load event keeps AdListener's inherited default handling.
 */
package app.cash.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener of the AdMob native loader. A failed load moves the waterfall to step 0, the
 * Facebook native ad.
 */
public class AdLoaderListener extends AdListener {

    public final AdManager adManager;

    public AdLoaderListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        if (adManager.callback != null) {
            adManager.callback.onAdLoadStep(0);
        }
    }
}
