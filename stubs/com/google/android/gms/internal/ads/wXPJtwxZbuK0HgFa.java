package com.google.android.gms.internal.ads;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import java.util.Random;

/**
 * Stand-in for an internal helper class of the Google Mobile Ads SDK, with the two members the
 * browser calls: the view-model factory of a screen (handed back unchanged) and a random number in
 * a closed range.
 */
public final class wXPJtwxZbuK0HgFa {
    private static final Random RANDOM = new Random();

    public static ViewModelProvider.Factory Y1FdjROzcWHvLde8MFeSsi(Activity activity, ViewModelProvider.Factory factory) {
        return factory;
    }

    public static int RVyvahaJj(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
