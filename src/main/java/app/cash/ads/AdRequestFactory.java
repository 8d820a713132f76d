package app.cash.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the AdMob requests for an activity's ads.
 */
public class AdRequestFactory {

    public final Activity activity;

    public AdRequestFactory(Activity activity) {
        this.activity = activity;
    }

    public AdRequest build() {
        return new AdRequest.Builder().build();
    }
}
