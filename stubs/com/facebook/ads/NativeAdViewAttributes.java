package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network native template's colours. */
public class NativeAdViewAttributes {
    int buttonBorderColor, buttonColor, buttonTextColor;

    public NativeAdViewAttributes(Context context) { }

    public NativeAdViewAttributes setButtonBorderColor(int color) { buttonBorderColor = color; return this; }

    public NativeAdViewAttributes setButtonColor(int color) { buttonColor = color; return this; }

    public NativeAdViewAttributes setButtonTextColor(int color) { buttonTextColor = color; return this; }
}
