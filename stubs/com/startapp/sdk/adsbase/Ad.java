package com.startapp.sdk.adsbase;

/** Stand-in for a StartApp ad; the code reads nothing from it. */
public class Ad {
}
