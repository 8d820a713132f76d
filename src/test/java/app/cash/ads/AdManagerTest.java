/*
 * Robolectric tests of AdManager's id rotation, show counting, AdMob error handling, teardown and
 * banner visibility. Every test starts from manager(), which builds a manager, runs
 * initAdListeners, drains the main looper and clears the events, so assertions see only the steps
 * under test. Loads here end in no-fill failures, which keeps the expected event lists fixed.
 * AdConfig.interstitialCallCount is static, so setUp zeroes it before each test.
 */
package app.cash.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import storage.cash.cash.prefs.PrefsHelper;
import strings.cash.cash.StringDecoder;
import util.cash.cash.cash.DataUtils;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /** Records each callback as a word and its code, e.g. "step2". */
    static class Events extends ArrayList<String> implements AdManager.AdCallback {
        public void onAdReady() { add("ready"); }
        public void onAdLoadStep(int i) { add("step" + i); }
        public void onBannerAdFailed(int i) { add("banner" + i); }
        public void onInterstitialFailed(int i) { add("interstitial" + i); }
        public void onAdClosed() { add("closed"); }
        public void showFallbackAd() { add("fallback"); }
    }

    /**
     * Runs everything posted to the main looper. Load results arrive asynchronously, so tests idle
     * before they read events.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final Events events = new Events();
    private AppCompatActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        // This static counter is shared across tests, so it is reset here for counts to start at
        // zero.
        AdConfig.interstitialCallCount = 0;
    }

    /** A manager whose first AdMob load (the built-in id) has already answered no fill. */
    private AdManager manager() {
        AdManager manager = new AdManager(activity, container, events);
        manager.initAdListeners();
        idle();
        events.clear();
        return manager;
    }

    /**
     * Reads the id list stored under key and parses it into a List<String> using ListTypeToken's
     * type.
     */
    private List<String> ids(String key) {
        return (List<String>) DataUtils.fromJson(PrefsHelper.getString(activity, key), new ListTypeToken().getType());
    }

    @Test
    public void storedIdsRotateAndAnEmptyIdRequestsNothing() {
        // Registers an installer package for the app before the manager is built, so
        // installedFromStore reads true.
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(),
                StringDecoder.decode(-94624453899922744L));
        AdManager m = manager();
        assertTrue(m.installedFromStore);
        // The arrays are paired by index: loads[i] reads the ids under keys[i] and reports
        // failures[i] when nothing fills.
        Runnable[] loads = {m::loadInterstitial, m::loadFacebookInterstitial, m::loadNativeAd, m::loadMaxInterstitial};
        long[] keys = {-94619725140929848L, -94619836810079544L, -94618604154465592L, -94619952774196536L};
        String[] failures = {"interstitial0", "interstitial1", "step2", "interstitial2"};
        for (int i = 0; i < loads.length; i++) {
            String key = StringDecoder.decode(keys[i]);
            // With two ids stored, one load takes one and leaves a single id that may be either,
            // so the order they are taken in is not pinned.
            PrefsHelper.putList(activity, key, asList("a", "b"));
            loads[i].run();
            idle();
            List<String> left = ids(key);
            assertEquals(1, left.size());
            assertTrue(asList("a", "b").contains(left.get(0)));
            // A load with one id left keeps the stored list as it is, so the last id is not
            // removed.
            loads[i].run();
            idle();
            assertEquals(left, ids(key));
            // Both ids were requested, and the stand-in answered no fill each time.
            assertEquals(asList(failures[i], failures[i]), events);
            events.clear();

            // A list holding only an empty id: no request is made, yet the same failure word is
            // still reported once.
            PrefsHelper.putList(activity, key, Collections.singletonList(""));
            loads[i].run();
            idle();
            assertEquals(Collections.singletonList(failures[i]), events);
            events.clear();
        }
    }

    @Test
    public void showInterstitialCountsToTheThreshold() {
        AdManager m = manager();
        // With a threshold of 4 and no ad loaded, every call reports closed. Calls 1 to 3 count
        // up, and the fourth resets the count to 0.
        m.showThreshold = 4;
        // Marks an AdMob load as waiting. It is redone at the halfway call (the 2nd of 4), not the
        // first, and its no-fill shows up as interstitial0 after idle.
        m.pendingInterstitialLoad = true;
        m.showInterstitial(false);
        assertTrue(m.pendingInterstitialLoad);
        m.showInterstitial(false);
        // Halfway: the marked AdMob load is made again (and answers no fill).
        assertFalse(m.pendingInterstitialLoad);
        idle();
        m.showInterstitial(false);
        assertEquals(3, AdConfig.interstitialCallCount);
        m.showInterstitial(false);
        assertEquals(0, AdConfig.interstitialCallCount);
        assertEquals(asList("closed", "closed", "interstitial0", "closed", "closed"), events);

        events.clear();
        InterstitialAd ad = new InterstitialAd();
        // Feeds a loaded ad straight through the load callback. With true, seven calls only count
        // and report closed, and the eighth shows the ad, so the limit in this case is 8 even
        // though showThreshold is still 4.
        m.interstitialLoadCallback.onAdLoaded(ad);
        for (int i = 1; i < 8; i++) m.showInterstitial(true);
        assertEquals(7, AdConfig.interstitialCallCount);
        m.showInterstitial(true);
        // Shown: the ad is dropped and no onAdClosed is sent.
        assertNull(m.admobInterstitialAd);
        assertEquals(0, AdConfig.interstitialCallCount);
        assertEquals(Collections.nCopies(7, "closed"), events);
    }

    @Test
    public void admobLoadErrors() {
        AdManager m = manager();
        // An error message that contains noFillKey only sets noFillPending and reports nothing.
        m.interstitialLoadCallback.onAdFailedToLoad(new LoadAdError(0, "a " + m.noFillKey, "d"));
        assertTrue(m.noFillPending);
        assertTrue(events.isEmpty());
        // Any other message with code 0 reports interstitial0 and leaves no load waiting.
        m.interstitialLoadCallback.onAdFailedToLoad(new LoadAdError(0, "other", "d"));
        assertFalse(m.pendingInterstitialLoad);
        // Code 1 with this decoded message marks a retry as waiting and still reports
        // interstitial0.
        m.interstitialLoadCallback.onAdFailedToLoad(new LoadAdError(1, StringDecoder.decode(-94616259102321976L), "d"));
        assertTrue(m.pendingInterstitialLoad);
        assertEquals(asList("interstitial0", "interstitial0"), events);
    }

    @Test
    public void destroyAdsReleasesEverything() {
        AdManager m = manager();
        // Captures the callback the manager attaches to a loaded AdMob ad, so teardown can be seen
        // resetting it to null.
        FullScreenContentCallback[] attached = new FullScreenContentCallback[1];
        m.interstitialLoadCallback.onAdLoaded(new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { attached[0] = callback; }
        });
        assertNotNull(attached[0]);
        // Starts Facebook and MAX interstitial loads so their ad objects exist for teardown to
        // release.
        m.loadFacebookInterstitial();
        m.loadMaxInterstitial();
        m.maxMrecView = new MaxAdView("u", activity);
        container.addView(m.maxMrecView);
        m.destroyAds();
        assertNull(attached[0]);
        assertNull(m.admobInterstitialAd);
        assertNull(m.facebookInterstitialAd);
        assertNull(m.maxInterstitialAd);
        assertNull(m.maxMrecView);
        assertNull(m.interstitialLoadCallback);
        assertEquals(0, container.getChildCount());
        assertNull(m.callback);
        // After teardown, both the load callback and callback are cleared, so draining the looper
        // records no event.
        idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void setBannerVisibleActsOnlyOnChange() {
        AdManager m = manager();
        // Counts the pause() and resume() calls made on the AdMob banner.
        int[] pauseResume = new int[2];
        m.admobBannerView = new AdView(activity) {
            @Override
            public void pause() { pauseResume[0]++; }

            @Override
            public void resume() { pauseResume[1]++; }
        };
        // The container starts visible, so this true changes nothing. The first false hides it and
        // pauses once, the repeated false is ignored, and the two trues likewise resume once,
        // leaving one pause and one resume.
        m.setBannerVisible(true);
        m.setBannerVisible(false);
        m.setBannerVisible(false);
        assertEquals(View.GONE, container.getVisibility());
        m.setBannerVisible(true);
        m.setBannerVisible(true);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertArrayEquals(new int[]{1, 1}, pauseResume);
    }
}
