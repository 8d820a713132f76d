package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK's start: initializing marks it done and tells the listener. */
public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) { return initialized; }

    public static InitSettingsBuilder buildInitSettings(Context context) { return new InitSettingsBuilder(); }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final String message;

        InitResult(String message) { this.message = message; }

        public String getMessage() { return message; }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) { this.listener = listener; return this; }

        public void initialize() {
            initialized = true;
            if (listener != null) listener.onInitialized(new InitResult("initialized"));
        }
    }
}
