package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for the ad-safety SDK's logger (the SDK cannot be had): d writes a debug line to logcat.
 */
public final class Logger {
    public static void d(String message) {
        Log.d("Logger", message);
    }
}
