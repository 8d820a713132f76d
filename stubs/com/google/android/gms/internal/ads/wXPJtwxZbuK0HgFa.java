package com.google.android.gms.internal.ads;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

/**
 * Stand-in for an internal helper class of the Google Mobile Ads SDK, with the one member the
 * browser calls: the view-model factory of a screen, handed back unchanged.
 */
public final class wXPJtwxZbuK0HgFa {
    public static ViewModelProvider.Factory Y1FdjROzcWHvLde8MFeSsi(Activity activity, ViewModelProvider.Factory factory) {
        return factory;
    }
}
