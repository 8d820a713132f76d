package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for an Audience Network banner: a plain FrameLayout that holds no ad. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context) { super(context); }

    public void destroy() { removeAllViews(); }
}
