/*
 * Checks the entry screen MainActivity and the splash screen that leads to it, under Robolectric.
 * Helpers build an activity through full setup, drain the main looper, take the next intent the
 * application shadow recorded, and read the enabled state of the browser component. The entry
 * screen disables that component on creation and enables it again when it proceeds or is
 * destroyed. String constants go through s(), so each assertion compares with the same decoded
 * value the app uses. Within one test, the application shadow's started-intent queue, granted
 * permissions and preferences carry over from step to step.
 */
package cash.browser.rich.proxy.activity;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.browserantiblokir.browserhub.browservpnproxy.R;
import com.google.android.gms.ads.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.cash.ads.AdLoaderListener;
import app.cash.ads.AdManager;
import branoTec.cash.cash.hVMts8bMGTZN.consent.PermissionResultCallback;
import branoTec.cash.cash.pageremoval.ConnectionMode;
import storage.cash.cash.prefs.PrefsHelper;
import strings.cash.cash.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class EntryFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The component whose enabled setting these tests track.
     */
    private final ComponentName browser = new ComponentName(app, taldevik.activity.MainActivity.class);

    private static String s(long id) {
        return StringDecoder.decode(id);
    }

    /**
     * Runs the tasks that are already due without moving the looper clock; timed work needs
     * idleMainLooper instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True while FLAG_NOT_TOUCHABLE is clear, that is, while the window accepts touches.
     */
    private static boolean touchable(Activity activity) {
        return (activity.getWindow().getAttributes().flags & FLAG_NOT_TOUCHABLE) == 0;
    }

    /**
     * Idling after setup lets work posted during creation, such as the ad loads, finish before the
     * test touches any views.
     */
    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Takes the intent off the queue, so a second call sees the next one. If nothing was started,
     * this throws and the test fails.
     */
    private String started() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private int browserState() {
        return app.getPackageManager().getComponentEnabledSetting(browser);
    }

    @Test
    public void splashIgnoresTouchesThenStartsTheEntryScreen() {
        // Extra 0 and a nonzero extra give different delays. For 0, nothing has started at 900 ms
        // and the entry screen has started by 1100 ms; for 7, the same holds at 1900 ms and 2100
        // ms.
        for (int fromBrowser : new int[]{0, 7}) {
            Intent intent = new Intent(app, SplashActivity.class).putExtra("fromBrowserActivity", fromBrowser);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            // The splash blocks touches from its creation until it hands over to the entry screen.
            assertFalse(touchable(splash));
            ShadowLooper.idleMainLooper(fromBrowser == 0 ? 900 : 1900, MILLISECONDS);
            assertNull(shadowOf(app).getNextStartedActivity());
            ShadowLooper.idleMainLooper(200, MILLISECONDS);
            assertEquals(MainActivity.class.getName(), started());
            assertTrue(splash.isFinishing());
            assertTrue(touchable(splash));
        }
    }

    @Test
    public void entryScreenRunsItsOverlayTheWaterfallAndTheInterstitialChain() {
        // The boolean preference must be written before the build, because creation reads it.
        PrefsHelper.preferences(app).edit().putBoolean(s(-94620073033280824L), true).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, browserState());
        // Creation attaches the loading overlay inside contentFrame and blocks touches until the
        // overlay goes.
        assertSame(activity.contentFrame, activity.loadingContainer.getParent());
        assertFalse(touchable(activity));
        activity.setLoading(true);
        assertNotNull(activity.findViewById(R.id.k5));
        // Idling runs the posted loads that fill the ad fields asserted below; the banner view
        // stays null in this setup.
        idle();
        AdManager ads = activity.adController;
        assertNotNull(ads.facebookNativeAd);
        assertNotNull(ads.maxNativeLoader);
        assertNotNull(ads.maxMrecView);
        assertNull(ads.appLovinBannerView);
        // Child 0 of the ad container is the placeholder image shown while the ads load.
        ImageView placeholder = (ImageView) activity.adContainer.getChildAt(0);
        assertEquals(R.drawable.i5, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
        assertNotNull(ads.facebookInterstitialAd);
        assertNotNull(ads.maxInterstitialAd);
        assertNotNull(ads.appLovinInterstitialDialog);
        // Five seconds of looper time are enough for the overlay to be removed and for touches to
        // come back.
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        assertNull(activity.loadingContainer.getParent());
        assertTrue(touchable(activity));
    }

    @Test
    public void switchesShowAndStoreTheirSettings() {
        MainActivity activity = open();
        SwitchCompat mode = activity.findViewById(R.id.rl);
        SwitchCompat first = activity.findViewById(R.id.rm);
        SwitchCompat second = activity.findViewById(R.id.rn);
        // The defaults are rl on, rm off and rn on.
        assertTrue(mode.isChecked());
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        mode.setChecked(false);
        first.setChecked(true);
        second.setChecked(false);
        // Each change is stored at once through settings. Turning rl off gives
        // ConnectionMode.NONE, and unchecking rn still reads back as isSecondPrefEnabled true.
        assertEquals(ConnectionMode.NONE, activity.settings.getConnectionMode());
        assertTrue(activity.settings.isFirstPrefEnabled());
        assertTrue(activity.settings.isSecondPrefEnabled());
        // A fresh activity shows the stored states, proving they outlive the first instance.
        MainActivity again = open();
        assertFalse(((SwitchCompat) again.findViewById(R.id.rl)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.rm)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.rn)).isChecked());
        // The first activity's listener still works after another instance has been opened.
        mode.setChecked(true);
        assertEquals(ConnectionMode.AUTO, activity.settings.getConnectionMode());
    }

    @Test
    public void proceedAsksForTheNotificationPermissionFirst() {
        MainActivity activity = open();
        // With rationale enabled for this permission, the click shows an explaining dialog before
        // it requests anything.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(s(-94612410811624760L), true);
        activity.findViewById(R.id.ji).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog requests a permission.
        assertEquals(s(-94609494528830776L), shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Without rationale, the click requests a permission directly and the screen stays open.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(s(-94612410811624760L), false);
        activity.findViewById(R.id.ji).performClick();
        assertEquals(s(-94612943387569464L), shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(activity.isFinishing());

        // Clearing the queue leaves only the browser start for started() to read.
        shadowOf(app).clearNextStartedActivities();
        // With this permission granted, the click proceeds: it enables the browser component,
        // starts it and finishes the entry screen.
        shadowOf(app).grantPermissions(s(-94612247602867512L));
        activity.findViewById(R.id.ji).performClick();
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, browserState());
        assertEquals(browser.getClassName(), started());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherButtonsStartTheirIntents() {
        MainActivity activity = open();
        activity.findViewById(R.id.jj).performClick();
        assertEquals(PolicyWebActivity.class.getName(), started());

        Intent mail = new Intent(s(-94609889665822008L)).setData(Uri.parse(s(-94610014219873592L)));
        // When no activity resolves the mail intent, the button starts nothing, so it checks for a
        // handler first.
        activity.findViewById(R.id.jk).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "mail.app";
        handler.activityInfo.name = "mail.app.Compose";
        // Registering a single resolver is enough for the same click to start the intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, handler);
        activity.findViewById(R.id.jk).performClick();
        assertEquals(mail.getAction(), shadowOf(app).getNextStartedActivity().getAction());

        activity.findViewById(R.id.jl).performClick();
        // The jl button appends the package name to a decoded prefix.
        assertEquals(Uri.parse(s(-94610405061897528L) + app.getPackageName()), shadowOf(app).getNextStartedActivity().getData());
        activity.findViewById(R.id.jm).performClick();
        // jm wraps its intent in a chooser, and the inner intent sits in EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(s(-94610813083790648L), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        activity.findViewById(R.id.jn).performClick();
        assertEquals(s(-94611736501759288L), shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void permissionCallbackProceedsOrExplains() {
        MainActivity activity = open();
        // A false result without rationale shows a dialog. Its positive button starts an intent
        // whose URI is built from a decoded scheme and the package name.
        new PermissionResultCallback(activity).onActivityResult(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Uri.fromParts(s(-94609855306083640L), app.getPackageName(), null), shadowOf(app).getNextStartedActivity().getData());

        // Once rationale is enabled for this permission, a false result shows no new dialog, so
        // the latest dialog is still the first one.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(s(-94613239740312888L), true);
        new PermissionResultCallback(activity).onActivityResult(false);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // A true result proceeds the same way the granted proceed click does.
        new PermissionResultCallback(activity).onActivityResult(true);
        assertEquals(browser.getClassName(), started());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeRetriesPendingLoadsAndDestroyReleasesTheAds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        AdManager ads = activity.adController;
        // Gives the controller a real AdLoader, so resume has something to retry with.
        ads.admobBannerLoader = new AdLoader.Builder(activity, "unit").withAdListener(new AdLoaderListener(ads)).build();
        ads.adLoadPending = ads.reloadPending = ads.noFillPending = true;
        // One pause and resume cycle retries the loads and clears all three pending flags.
        controller.pause().resume();
        assertFalse(ads.adLoadPending || ads.reloadPending || ads.noFillPending);
        // Destroy drops the controller and its callback, empties the ad container and re-enables
        // the browser component.
        controller.pause().stop().destroy();
        assertNull(activity.adController);
        assertNull(ads.callback);
        assertEquals(0, activity.adContainer.getChildCount());
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, browserState());
    }
}
