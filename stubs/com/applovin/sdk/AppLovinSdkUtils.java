package com.applovin.sdk;

import android.content.Context;

/** Stand-in for AppLovin's utilities: density-independent pixels to this display's pixels. */
public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) { return Math.round(dp * context.getResources().getDisplayMetrics().density); }
}
