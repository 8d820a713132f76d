/*
 * Returns the platform's default WebView user agent for the context unchanged, asking WebSettings
 * again on every call.
 */
package web.cash.cash;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The user agent the app's web views send: the device's default one.
 */
public final class UserAgentProvider {
    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
