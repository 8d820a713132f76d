/*
 * Handles a consent-status callback for the splash screen. It builds a ConsentManager whose finish
 * handler calls the screen's proceed, then branches on the user's location. In the EEA, or when
 * the location is unknown, it requests consent. Otherwise it resets the manager's consent state
 * and proceeds at once. The status argument is not read.
 */
package branoTec.cash.cash.hVMts8bMGTZN.consent;

import cash.browser.rich.proxy.activity.SplashActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.cash.ads.AdConfig;
import app.cash.ads.ConsentListener;
import app.cash.cash.ads.ConsentManager;

public class ConsentStatusListener implements ConsentListener.Callback {

    public final SplashActivity screen;

    public ConsentStatusListener(SplashActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onStatus(ConsentStatus status) {
        boolean showForm = AdConfig.enabled;
        SplashActivity screen = this.screen;
        int state = SplashActivity.state;
        ConsentManager manager = new ConsentManager(screen, new ConsentDeniedHandler(screen));
        ConsentInformation consentInformation = ConsentInformation
                .getInstance(screen);
        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
            manager.requestConsent(false);
        } else {
            // Outside the EEA, the consent state is reset before startup resumes, and the consent
            // request is skipped entirely.
            manager.consentState.reset();
            screen.proceed();
        }
    }

}
