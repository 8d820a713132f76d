/*
 * Starts OurService as a foreground service, using the browser screen's application context.
 */
package browser;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import cash.browser.rich.xgf8GPLSzmI.service.OurService;
import taldevik.activity.WebBrowserActivity;

/**
 * Carries out a command the browser received: it starts the app's VPN service, which posts its
 * notification (hence the notification permission check before).
 */
public final class ActionHandler {
    public void handle(WebBrowserActivity activity) {
        // ContextCompat uses a foreground start on Android 8 and later. There the service must
        // then call startForeground promptly.
        ContextCompat.startForegroundService(activity, new Intent(activity.getApplicationContext(), OurService.class));
    }
}
