package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for AdMob's native ad view: a FrameLayout that keeps its asset views and its ad. */
public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headline, advertiser, body, callToAction, icon, starRating;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMediaView(MediaView view) { mediaView = view; }

    public MediaView getMediaView() { return mediaView; }

    public void setHeadlineView(View view) { headline = view; }

    public View getHeadlineView() { return headline; }

    public void setAdvertiserView(View view) { advertiser = view; }

    public View getAdvertiserView() { return advertiser; }

    public void setBodyView(View view) { body = view; }

    public View getBodyView() { return body; }

    public void setCallToActionView(View view) { callToAction = view; }

    public View getCallToActionView() { return callToAction; }

    public void setIconView(View view) { icon = view; }

    public View getIconView() { return icon; }

    public void setStarRatingView(View view) { starRating = view; }

    public View getStarRatingView() { return starRating; }

    /**
     * Only stores the ad; AdMob's view registers the asset views for clicks and impressions and
     * fills the media view.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
