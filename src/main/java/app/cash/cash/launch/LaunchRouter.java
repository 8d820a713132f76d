/*
 * Starts MainActivity from the given activity. The calling screen stays open, because nothing here
 * finishes it.
 */
package app.cash.cash.launch;

import android.app.Activity;
import android.content.Intent;

import cash.browser.rich.proxy.activity.MainActivity;

/**
 * Sends the app from its splash screen to the entry screen.
 */
public class LaunchRouter {
    public void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
