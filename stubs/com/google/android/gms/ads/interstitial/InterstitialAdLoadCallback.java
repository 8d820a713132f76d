package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for AdMob's interstitial load callback. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) { }

    public void onAdFailedToLoad(LoadAdError error) { }
}
