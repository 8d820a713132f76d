package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Stand-in for SafeDK's bridge: it shows the AdMob interstitial on the activity. */
public class SpecialsBridge {
    public static void interstitialAdShow(InterstitialAd ad, Activity activity) { ad.show(activity); }
}
