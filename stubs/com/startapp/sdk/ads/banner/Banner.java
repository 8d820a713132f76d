package com.startapp.sdk.ads.banner;

/** Stand-in for StartApp's banner; the code only holds and drops it. */
public class Banner {
}
