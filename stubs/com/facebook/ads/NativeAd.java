package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for an Audience Network native ad: loads report no fill (1001), on the main looper. */
public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) { }

    public LoadConfig buildLoadAdConfig() { return new LoadConfig(); }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onError(this, new AdError(1001, "No fill")); });
    }

    /** A destroyed ad reports nothing more. */
    public void destroy() { listener = null; }
}
