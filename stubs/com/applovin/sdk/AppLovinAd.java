package com.applovin.sdk;

/** Stand-in for an AppLovin ad; the code reads nothing from it. */
public interface AppLovinAd {
}
