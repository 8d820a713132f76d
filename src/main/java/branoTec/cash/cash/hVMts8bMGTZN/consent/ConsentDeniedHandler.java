/*
 * Resumes the splash screen's startup by calling proceed when the consent flow finishes, whatever
 * error code it reports.
 */
package branoTec.cash.cash.hVMts8bMGTZN.consent;

import cash.browser.rich.proxy.activity.SplashActivity;

import app.cash.cash.ads.ConsentManager;

public class ConsentDeniedHandler implements ConsentManager.Listener {

    public final SplashActivity screen;

    public ConsentDeniedHandler(SplashActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onConsentFinished(int error) {
        SplashActivity screen = this.screen;
        int state = SplashActivity.state;
        screen.proceed();
    }

}
