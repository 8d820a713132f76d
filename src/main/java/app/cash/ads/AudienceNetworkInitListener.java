/*
 * Starts the Facebook Audience Network SDK at most once per process: initialize does nothing if
 * the SDK already reports itself initialized, and otherwise registers a new instance of this class
 * as the init listener.
 */
package app.cash.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitListener implements AudienceNetworkAds.InitListener {
    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(new AudienceNetworkInitListener())
                .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        result.getMessage();
    }
}
