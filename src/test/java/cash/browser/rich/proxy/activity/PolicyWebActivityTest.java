/*
 * Checks PolicyWebActivity, which loads a policy page into a WebView and picks its theme and
 * action-bar background from the type extra and the stored "mode" string. open() writes the
 * preference and the extra before setup, because the activity reads both while it is created. The
 * helpers read the resolved isLightTheme attribute and the resource id of the action-bar
 * container's background drawable.
 */
package cash.browser.rich.proxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.webkit.WebView;


import com.browserantiblokir.browserhub.browservpnproxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import app.cash.ads.AdConfig;
import app.cash.cash.AppModes;
import storage.cash.cash.prefs.PrefsHelper;
import strings.cash.cash.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class PolicyWebActivityTest {
    private static PolicyWebActivity open(int type, String mode) {
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper.putString(app, "mode", mode);
        Intent intent = new Intent(app, PolicyWebActivity.class)
                .putExtra(StringDecoder.decode(-94587336792550712L), type);
        return Robolectric.buildActivity(PolicyWebActivity.class, intent).setup().get();
    }

    private static boolean lightTheme(Activity activity) {
        TypedValue value = new TypedValue();
        // With true, resolveAttribute follows references; nonzero data means a light theme.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    private static int actionBarDrawable(Activity activity) {
        Object bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        // Reads the container's private mBackground field, so this helper depends on that
        // appcompat field name.
        return shadowOf((Drawable) ReflectionHelpers.getField(bar, "mBackground")).getCreatedFromResId();
    }

    @Test
    public void showsThePolicyPageAndTheUpArrowClosesIt() {
        PolicyWebActivity activity = open(0, AppModes.MODE_PRIMARY);
        // The page is taken from the WebView shadow's last loadData call.
        String page = shadowOf((WebView) activity.findViewById(R.id.uo)).getLastLoadData().data;
        // Each decoded token must be gone from the page, replaced by the value at the same index.
        long[] placeholders = {-94587542950980920L, -94587603080523064L, -94587671799999800L};
        String[] values = {AdConfig.prefKeyThree, activity.getString(R.string.app_name), AdConfig.prefKeyTwo};
        assertTrue(page.startsWith("<!DOCTYPE html>"));
        for (int i = 0; i < 3; i++) {
            assertFalse(page.contains(StringDecoder.decode(placeholders[i])));
            assertTrue(page.contains(values[i]));
        }
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeAndActionBarFollowTypeAndMode() {
        // The columns are the type extra, the mode, whether a light theme is expected, and the
        // action-bar drawable. Only type 2 gives a light theme. With type 0, the primary mode
        // gives k0, the secondary mode k2 and any other mode k1; type 1 with another mode gives
        // k2.
        Object[][] cases = {
                {2, AppModes.MODE_SECONDARY, true, R.drawable.k0},
                {0, AppModes.MODE_PRIMARY, false, R.drawable.k0},
                {0, AppModes.MODE_SECONDARY, false, R.drawable.k2},
                {1, "other", false, R.drawable.k2},
                {0, "other", false, R.drawable.k1},
        };
        for (Object[] c : cases) {
            PolicyWebActivity activity = open((int) c[0], (String) c[1]);
            assertEquals(c[2], lightTheme(activity));
            assertEquals(c[3], actionBarDrawable(activity));
        }
    }
}
