/*
 * Robolectric checks of three screens. The first covers which preferences SettingsFragment keeps
 * depending on AdConfig.isEnabled. The second covers how InternalWebView loads its intent URL,
 * follows navigation in its URL text and answers JSON page messages. The third checks that every
 * SearchWidget instance opens MainActivity when tapped. Expected keys and commands come from
 * StringDecoder ids through s.
 */
package cash.browser.rich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceScreen;

import com.browserantiblokir.browserhub.browservpnproxy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.cash.ads.AdConfig;
import cash.browser.rich.settings.fragment.SettingsFragment;
import cash.browser.rich.widget.SearchWidget;
import de.blinkt.openvpn.misc.InternalWebView;
import strings.cash.cash.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String s(long id) {
        return StringDecoder.decode(id);
    }

    /**
     * Sets the static flag before the fragment is created, then hosts the fragment with commitNow
     * so its preference screen exists synchronously. It returns the keys of the top-level
     * preferences in order.
     */
    private static List<String> keys(boolean adsEnabled) {
        AdConfig.isEnabled = adsEnabled;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        PreferenceScreen screen = fragment.getPreferenceScreen();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            keys.add(screen.getPreference(i).getKey());
        }
        return keys;
    }

    @Test
    public void settingsShowXmlOLessTheRemovedPreferences() {
        try {
            // With ads off, three preferences remain; with ads on, none do.
            assertEquals(List.of(s(-94939472571215160L), s(-94939579945397560L), s(-94939695909514552L)), keys(false));
            assertEquals(List.of(), keys(true));
        } finally {
            // Restores the static flag so later tests see its default of true.
            AdConfig.isEnabled = true;
        }
    }

    /**
     * Builds a one-field JSON object, {"<key>":"<command>"}, with both strings taken from ids.
     */
    private static String message(long command) {
        return "{\"" + s(-95025638205107512L) + "\":\"" + s(command) + "\"}";
    }

    @Test
    public void internalWebViewShowsFollowsAndAnswersPageCommands() throws JSONException {
        Intent intent = new Intent(app, InternalWebView.class).setData(Uri.parse("https://example.com/"));
        InternalWebView screen = Robolectric.buildActivity(InternalWebView.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.js);
        TextView urlText = screen.findViewById(R.id.tz);
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://example.com/", urlText.getText().toString());
        // The title comes from the string resource ip, not from the page.
        assertEquals(screen.getString(R.string.ip), screen.getTitle().toString());

        // Calls the client's override hook directly with a main-frame GET to a new URL, after
        // which the URL text shows that URL.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://example.com/next"); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        assertEquals("https://example.com/next", urlText.getText().toString());

        // Both of these messages are accepted, but neither shows a toast.
        assertTrue(screen.postMessage(message(-95025792823930168L), "page"));
        assertTrue(screen.postMessage(message(1L), "page"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        // Each of these commands shows a toast with the screen's title once the main looper runs.
        // ShadowToast is reset first so only that command's toast is checked.
        for (long command : new long[]{-95025861543406904L, -95025930262883640L}) {
            ShadowToast.reset();
            assertTrue(screen.postMessage(message(command), "page"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getTitle().toString(), ShadowToast.getTextOfLatestToast());
        }
        // A message without the expected key throws JSONException rather than returning false.
        assertThrows(JSONException.class, () -> screen.postMessage("{}", "page"));
    }

    @Test
    public void widgetGetsTheEoLayoutWhoseTapOpensTheBrowser() {
        // simple_list_item_1 is only the starting layout. After update, each of the two widgets
        // holds search_widget, and tapping it starts MainActivity.
        int[] ids = shadowOf(AppWidgetManager.getInstance(app)).createWidgets(SearchWidget.class, android.R.layout.simple_list_item_1, 2);
        for (int id : ids) {
            shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.search_widget).performClick();
            // getNextStartedActivity takes one started intent off the queue, so each pass checks
            // its own widget's tap.
            assertEquals(taldevik.activity.MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
