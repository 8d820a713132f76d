package com.facebook.ads;

/** Stand-in for an Audience Network ad, with the load settings its ads take: the listener to report to. */
public interface Ad {
    class LoadConfig {
        AdListener listener;

        public LoadConfig withAdListener(AdListener listener) { this.listener = listener; return this; }

        public LoadConfig build() { return this; }
    }
}
