package com.startapp.sdk.adsbase;

import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Stand-in for StartApp's interstitial: loads report failure, on the main looper, so it is never ready. */
public class StartAppAd extends Ad {
    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() { return false; }

    /** With no ad loaded, nothing is displayed. */
    public void showAd(AdDisplayListener listener) { listener.adNotDisplayed(this); }
}
