package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for an AdMob interstitial: loads report no fill (3), on the main looper, so one exists
 * only when a test makes one. Showing it tells its full-screen callback.
 */
public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill", "stand-in")));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    /**
     * Only the showed callback fires; AdMob also reports the impression and, on close, the
     * dismissal.
     */
    public void show(Activity activity) { if (callback != null) callback.onAdShowedFullScreenContent(); }
}
