package com.google.android.gms.ads;

/** Stand-in for AdMob's load callback, typed by the ad that a load delivers. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) { }

    public void onAdFailedToLoad(LoadAdError error) { }
}
