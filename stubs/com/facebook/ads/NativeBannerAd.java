package com.facebook.ads;

/** Stand-in for an Audience Network native banner; it holds nothing to release. */
public class NativeBannerAd implements Ad {
    public void destroy() { }
}
