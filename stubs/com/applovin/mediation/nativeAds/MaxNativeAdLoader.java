package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/** Stand-in for AppLovin MAX's native ad loader: loads never fill, so it holds no ad. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    /** Reports no fill to the listener, on the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onNativeAdLoadFailed(adUnitId, new MaxError()); });
    }

    public void destroy(MaxAd ad) { }

    /** A destroyed loader reports nothing more. */
    public void destroy() { listener = null; }
}
