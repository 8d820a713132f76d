package com.google.ads.consent;

import android.content.Context;

/** Stand-in for Google's consent SDK: with no consent service here, its check answers false. */
public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) { return new ConsentInformation(); }

    public boolean isRequestLocationInEeaOrUnknown() { return false; }
}
