package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin MAX's banner/MREC view: a plain FrameLayout whose loads never fill, so
 * there is nothing to refresh.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAdView(String adUnitId, Context context) { super(context); this.adUnitId = adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    /** Reports no fill to the listener, on the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError()); });
    }

    public void startAutoRefresh() { }

    public void stopAutoRefresh() { }

    /** A destroyed view reports nothing more. */
    public void destroy() { listener = null; }
}
