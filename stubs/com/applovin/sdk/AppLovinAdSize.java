package com.applovin.sdk;

/** Stand-in for AppLovin's ad sizes: the two the code asks for. */
public enum AppLovinAdSize {
    INTERSTITIAL, MREC
}
