package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

/**
 * Stand-in for AppLovin's banner/MREC view: a plain FrameLayout whose loads never fill. No ad is
 * ever shown, so nothing is clicked or displayed.
 */
public class AppLovinAdView extends FrameLayout {
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize size, Context context) { super(context); }

    public void setAdLoadListener(AppLovinAdLoadListener listener) { loadListener = listener; }

    public void setAdClickListener(AppLovinAdClickListener listener) { }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) { }

    /** Reports no fill (204) to the load listener, on the main looper. */
    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(() -> { if (loadListener != null) loadListener.failedToReceiveAd(204); });
    }

    /** A destroyed view reports nothing more. */
    public void destroy() { loadListener = null; }
}
