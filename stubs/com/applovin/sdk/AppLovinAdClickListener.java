package com.applovin.sdk;

/** Stand-in for AppLovin's click listener. */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
