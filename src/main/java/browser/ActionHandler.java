package browser;

import android.content.Intent;

import cash.browser.rich.xgf8GPLSzmI.service.OurService;
import helpers.ServiceStarter;
import taldevik.activity.WebBrowserActivity;

/**
 * Carries out a command the browser received: it starts the app's VPN service, which posts its
 * notification (hence the notification permission check before).
 */
public final class ActionHandler {
    public void handle(WebBrowserActivity activity) {
        ServiceStarter.start(activity, new Intent(activity.getApplicationContext(), OurService.class));
    }
}
