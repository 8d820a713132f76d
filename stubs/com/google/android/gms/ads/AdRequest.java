package com.google.android.gms.ads;

/** Stand-in for an AdMob request; the code sets nothing on it. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
