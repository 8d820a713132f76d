package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** Stand-in for AppLovin MAX's interstitial: loads never fill, so it is never ready. */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) { this.adUnitId = adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    /** Reports no fill to the listener, on the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError()); });
    }

    public boolean isReady() { return false; }

    /** With no ad loaded, showing fails. */
    public void showAd() { if (listener != null) listener.onAdDisplayFailed(null, new MaxError()); }

    /** A destroyed ad reports nothing more. */
    public void destroy() { listener = null; }
}
