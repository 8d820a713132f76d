/*
 * Shows a bundled HTML page in a WebView on a portrait screen with an Up button. An int extra
 * picks the theme. The same extra, together with the stored app mode, picks the action bar
 * background. The page is an asset template whose three placeholders are filled with two AdConfig
 * values and the app name before it is loaded.
 */
package cash.browser.rich.proxy.activity;

import strings.cash.cash.StringDecoder;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.sdk.R;

import java.io.IOException;
import java.io.InputStream;

import app.cash.cash.AppModes;
import app.cash.ads.AdConfig;
import app.cash.cash.component.locator.ComponentLocator;
import app.cash.cash.di.AppComponent;
import app.cash.cash.settings.SettingsStore;

public class PolicyWebActivity extends AppCompatActivity {
    /**
     * Settings store taken from the app component and read once in onCreate to choose the action
     * bar drawable.
     */
    public SettingsStore settings;

    /**
     * Page text after placeholder substitution; it stays null if reading the asset throws.
     */
    public String html;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value is 0 when the extra is absent.
        int type = getIntent().getIntExtra(StringDecoder.decode(-94587336792550712L), 0);

        // The theme must be set before super.onCreate so the views are built with it. Values above
        // 1 get the light theme, while 0 and 1 get the dark one.
        if (type > 1) {
            setTheme(R.style.Theme_AppCompat_Light);
        } else {
            setTheme(R.style.Theme_AppCompat);
        }
        super.onCreate(savedInstanceState);
        AppComponent component = (AppComponent) ComponentLocator.getComponent(this);
        settings = component.settingsProvider.get();
        setContentView(com.browserantiblokir.browserhub.browservpnproxy.R.layout.a7);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Primary mode or a type above 1 gives k0. Otherwise secondary mode or type 1 gives
            // k2, and anything else gives k1. For example, type 1 in primary mode gets k0, and
            // type 1 in any other mode gets k2.
            if (settings.currentMode().equals(AppModes.MODE_PRIMARY) || type > 1) {
                getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, com.browserantiblokir.browserhub.browservpnproxy.R.drawable.k0));
            } else {
                if (settings.currentMode().equals(AppModes.MODE_SECONDARY) || type > 0) {
                    getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, com.browserantiblokir.browserhub.browservpnproxy.R.drawable.k2));
                } else {
                    getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, com.browserantiblokir.browserhub.browservpnproxy.R.drawable.k1));
                }
            }
        }
        WebView webView = findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.uo);
        setTitle(StringDecoder.decode(-94587392627125560L));
        try {
            // The buffer is sized from available() and filled by a single read call.
            InputStream input = getAssets().open(StringDecoder.decode(-94587457051635000L));
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            // Bytes are decoded with the platform default charset.
            html = new String(buffer);
            // Fill the placeholders of the asset template before showing it
            html = html.replace(StringDecoder.decode(-94587542950980920L), AdConfig.prefKeyThree).replace(StringDecoder.decode(-94587603080523064L), getResources().getString(com.huxq17.download.R.string.app_name)).replace(StringDecoder.decode(-94587671799999800L), AdConfig.prefKeyTwo);
            // The second decoded string is passed as the MIME type, with a null encoding argument.
            webView.loadData(html, StringDecoder.decode(-94587736224509240L), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate arrives as android.R.id.home and behaves like Back; the
        // event is still passed on to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
