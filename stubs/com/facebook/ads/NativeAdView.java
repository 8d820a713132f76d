package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/** Stand-in for the Audience Network native template: a frame with the call-to-action button in the given colours. */
public class NativeAdView {
    /**
     * Ignores the ad, drawing one unlabelled button; the real template shows the ad's assets.
     */
    public static View render(Context context, NativeAd ad, NativeAdViewAttributes attributes) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(attributes.buttonColor);
        background.setStroke(2, attributes.buttonBorderColor);
        Button action = new Button(context);
        action.setBackground(background);
        action.setTextColor(attributes.buttonTextColor);
        FrameLayout view = new FrameLayout(context);
        view.addView(action, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        return view;
    }
}
