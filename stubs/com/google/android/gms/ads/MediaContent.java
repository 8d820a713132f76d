package com.google.android.gms.ads;

/** Stand-in for an AdMob native ad's media; the code reads nothing from it. */
public interface MediaContent {
}
