package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK's entry point. */
public class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) { return new AppLovinSdk(); }

    public AppLovinAdService getAdService() { return new AppLovinAdService(); }
}
