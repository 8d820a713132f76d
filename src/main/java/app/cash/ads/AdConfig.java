/*
 * Holds process-wide ad settings as public, mutable static fields that callers read and write
 * directly, with no accessors or synchronization. Defaults are set when the class loads: debug and
 * test modes off, both feature flags on, banner, interstitial and native ads on, and rewarded ads
 * off. The three preference keys are produced by StringDecoder during class initialization, while
 * logTag, baseUrl, authKey and placementId stay null until something assigns them.
 */
package app.cash.ads;

import strings.cash.cash.StringDecoder;

public class AdConfig {
    public static boolean debugMode = false;
    public static String logTag;

    /**
     * Two byte arrays held as plain static data; being public and non-final, any caller can
     * replace them or change their contents in place.
     */
    public static byte[] keyBytesA = {47,47,51,43,67,97,116,71,88,105,101,82,84,82,52,76,89,115,48,112,68,101,97,119,69,110,55,83,85,54,47,99,109,104,107,98,51,105,74,67,52,120,52,61,93,107,114,102,97,111,114,109,116,76,54,104,105,79,53,116,102,115,100,75,78,115,81,61,61,93,55,87,87,82,66,90,80,122,76,72,116,72,100,83,48,57,51,97,83,83,72,109,65,48,118,110,118,86,103,67,97,83,109,104,75,86,56,115,113,112,53,118,120,49,99,55,48,109,56,72,80,114,80,97,85,108,101,76,112,106,86,70,71,111,82,55,103,74,71,48,104,101,70,43,56,86,88,74,90,76,54,47,83,110,66,103,61,61 };
    public static byte[] keyBytesB = {108,105,50,120,108,113,111,79,89,75,99,82,86,107,103,107,53,100,66,50,88,47,75,83,117,113,100,47,86,107,98,119,121,48,47,70,103,107,103,114,66,110,69,61,93,75,55,43,68,100,104,102,78,106,72,97,108,105,85,78,90,72,120,106,100,53,119,61,61,93,48,73,90,97,100,122,90,81,72,51,106,68,65,67,98,110,108,53,119,48,74,110,106,100,81,57,116,108,117,71,100,86,113,88,43,101,107,57,100,83,77,52,65,83,120,118,121,52,98,81,77,100,73,76,78,111,80,82,84,56,104,55,77,82,99,115,88,75,113,114,117,66,74,71,57,54,57,90,47,67,53,48,57,111,67,103,61,61 };
    /**
     * Counter that starts at zero; nothing in this class changes it.
     */
    public static int interstitialCallCount;

    public static boolean featureOne = true;
    public static boolean featureTwo = true;
    public static boolean testMode = false;

    public static String prefKeyOne = StringDecoder.decode(-94620313551449400L);
    public static String prefKeyTwo = StringDecoder.decode(-94620558364585272L);
    public static String prefKeyThree = StringDecoder.decode(-94620661443800376L);

    public static String baseUrl;
    public static String authKey;
    public static String placementId;

    public static boolean showBanner = true;
    public static boolean showInterstitial = true;
    public static boolean showNative = true;
    public static boolean showRewarded = false;

    /**
     * Whether ads are shown at all; the settings screen hides the ad-related preferences then.
     */
    public static boolean isEnabled = true;

}
