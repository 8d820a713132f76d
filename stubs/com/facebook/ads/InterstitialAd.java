package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for an Audience Network interstitial: loads report no fill (1001), on the main looper,
 * so it is never loaded.
 */
public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Context context, String placementId) { }

    public LoadConfig buildLoadAdConfig() { return new LoadConfig(); }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onError(this, new AdError(1001, "No fill")); });
    }

    public boolean isAdLoaded() { return false; }

    /** With no ad loaded, showing reports the error. */
    public void show() { if (listener != null) listener.onError(this, new AdError(1001, "No fill")); }

    /** A destroyed ad reports nothing more. */
    public void destroy() { listener = null; }
}
