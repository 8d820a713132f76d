/*
 * Holds an untouchable window for a short delay, then hands off to the LaunchRouter and closes
 * itself. The delay is 2000 ms when the activity is started with a nonzero "fromBrowserActivity"
 * extra, and 1000 ms otherwise, including when there are no extras at all.
 */
package cash.browser.rich.proxy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.cash.cash.component.locator.ComponentLocator;
import app.cash.cash.di.AppComponent;
import app.cash.cash.launch.LaunchRouter;

public class SplashActivity extends AppCompatActivity {
    /**
     * Obtained from the app component in onCreate; the null check in the runnable guards its use.
     */
    public LaunchRouter launcher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = ((AppComponent) ComponentLocator.getComponent(this)).launchRouterProvider.get();

        Bundle bundle = getIntent().getExtras();
        final int freeDelay = bundle != null && bundle.getInt("fromBrowserActivity") != 0 ? 2000 : 1000;
        // Ignore touches until the delayed launch has run
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Posted to the main looper, so launch runs on the UI thread; the runnable keeps a
        // reference to this activity until it fires.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (launcher != null) {
                    launcher.launch(SplashActivity.this);
                }
                // Touch input is restored before finish so the window is not left blocking input.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                finish();
            }
        }, freeDelay);

    }

}
