/*
 * Produces a fresh, empty AdMob request on every build call, with no targeting or extras added.
 */
package app.cash.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the AdMob requests for an activity's ads. A request needs nothing from the activity.
 */
public class AdRequestFactory {

    public AdRequestFactory(Activity activity) {
    }

    public AdRequest build() {
        return new AdRequest.Builder().build();
    }
}
