package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for an AdMob banner: a plain FrameLayout that holds no ad, so there is nothing to pause. */
public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }

    public void destroy() { removeAllViews(); }

    public void pause() { }

    public void resume() { }
}
