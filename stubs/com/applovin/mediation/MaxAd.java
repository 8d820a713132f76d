package com.applovin.mediation;

/** Stand-in for an AppLovin MAX ad; the code reads nothing from it. */
public interface MaxAd {
}
