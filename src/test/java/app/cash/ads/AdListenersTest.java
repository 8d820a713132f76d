/*
 * Robolectric checks of the ad SDK listener classes, run against one AdManager built over a bare
 * FrameLayout with a recording callback. Each test calls listener methods directly, then reads the
 * recorded callback words and the container's children. Together they pin which step or failure
 * code each listener reports, where loaded views go, and that a Facebook native ad is rendered
 * only when it is the one the manager holds.
 */
package app.cash.ads;

import static org.robolectric.Shadows.shadowOf;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.browserantiblokir.browserhub.browservpnproxy.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdListenersTest {
    /**
     * Reuses AdManagerTest's recorder, so events read as words such as step1 or banner3.
     */
    private final AdManagerTest.Events events = new AdManagerTest.Events();
    private AppCompatActivity activity;
    private FrameLayout container;
    private AdManager m;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        // initAdListeners is never called, so no load starts and events stays empty until a test
        // fires a listener.
        m = new AdManager(activity, container, events);
    }

    @Test
    public void eachListenerReportsItsStep() {
        new NativeAdListenerImpl(m).onError(null, new AdError(1000, "e"));
        new MaxAdListener2(m).onAdLoadFailed("u", new MaxError());
        new MrecAdLoadListener(m).failedToReceiveAd(204);
        new AdLoaderListener(m).onAdFailedToLoad(new LoadAdError(3, "e", "d"));
        new AdClickListener(m).adClicked(null);
        new AdDisplayListener2(m).adDisplayed(null);
        new StartAppAdListener(m).onFailedToReceiveAd(null);
        new FacebookBannerAdListener(m).onError(null, new AdError(1001, "e"));
        // A banner view is set so the click path can be seen clearing it. The click ends with
        // facebookBannerView null and a second banner3, the same report as the error above.
        m.facebookBannerView = new com.facebook.ads.AdView(activity);
        new FacebookBannerAdListener(m).onAdClicked(null);
        assertNull(m.facebookBannerView);
        assertEquals(asList("step1", "step3", "step4", "step0", "step4", "ready", "interstitial4", "banner3", "banner3"), events);
    }

    @Test
    public void facebookNativeAdIsRenderedWithMarginsAndBackground() {
        // The manager's current ad is set first. A load callback for any other NativeAd is
        // ignored, which the empty container shows.
        m.facebookNativeAd = new NativeAd(activity, "p");
        NativeAdListenerImpl listener = new NativeAdListenerImpl(m);
        listener.onAdLoaded(new NativeAd(activity, "other"));
        assertEquals(0, container.getChildCount());
        listener.onAdLoaded(m.facebookNativeAd);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        // Expects 3 dp margins on every side and a 350 dp height, both converted with
        // DisplayUtils.dpToPx, so the check holds at the test's screen density.
        int margin = DisplayUtils.dpToPx(3, true);
        assertEquals(asList(margin, margin, margin, margin),
                asList(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin));
        assertEquals(DisplayUtils.dpToPx(350, true), params.height);
        // The d2 drawable becomes the container's own background, not the ad view's.
        assertEquals(R.drawable.d2, shadowOf(container.getBackground()).getCreatedFromResId());
        assertEquals(asList("ready"), events);
    }

    @Test
    public void loadedAdsGoIntoTheContainer() {
        // Each view is put on the manager before its listener fires, and each load adds that view
        // to the container. Children therefore appear in call order: MAX MREC, AppLovin MREC,
        // Facebook banner, then the inflated AdMob NativeAdView.
        m.maxMrecView = new MaxAdView("u", activity);
        new MaxAdListener2(m).onAdLoaded(null);
        m.appLovinBannerView = new AppLovinAdView(AppLovinAdSize.MREC, activity);
        new MrecAdLoadListener(m).adReceived(null);
        m.facebookBannerView = new com.facebook.ads.AdView(activity);
        new FacebookBannerAdListener(m).onAdLoaded(null);
        com.google.android.gms.ads.nativead.NativeAd nativeAd = new com.google.android.gms.ads.nativead.NativeAd();
        new NativeAdLoadListener(m).onNativeAdLoaded(nativeAd);

        // The AdMob native ad is kept on the manager as well as rendered.
        assertSame(nativeAd, m.admobNativeAd);
        assertSame(m.maxMrecView, container.getChildAt(0));
        assertSame(m.appLovinBannerView, container.getChildAt(1));
        assertSame(m.facebookBannerView, container.getChildAt(2));
        NativeAdView adView = (NativeAdView) container.getChildAt(3);
        // The template's n1 and mv views are registered as the media and headline views.
        assertSame(adView.findViewById(R.id.n1), adView.getMediaView());
        assertSame(adView.findViewById(R.id.mv), adView.getHeadlineView());
        // The ad has no body, so its view is hidden.
        assertEquals(View.GONE, adView.findViewById(R.id.mp).getVisibility());
        // Each loaded ad reports ready once.
        assertEquals(asList("ready", "ready", "ready", "ready"), events);
    }
}
