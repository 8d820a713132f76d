/*
 * Serves as a start screen that shows a settings panel and an ad slot, and hands the user on to
 * taldevik.activity.MainActivity. onCreate disables that target component, shows a touch-blocking
 * loading overlay for five seconds, and builds an AdManager whose callback walks a chain of ad
 * sources by step index. It also wires buttons that start other screens and intents. The target
 * component is re-enabled on each exit path shown: onAdClosed, proceedToNextScreen without an ad,
 * and onDestroy. The paused flag, set in onPause and cleared in onResume, stops
 * proceedToNextScreen from showing an interstitial while the activity is in the background.
 */
package cash.browser.rich.proxy.activity;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import branoTec.cash.cash.pageremoval.ConnectionMode;
import app.cash.cash.component.locator.ComponentLocator;
import app.cash.cash.di.AppComponent;
import app.cash.ads.AdClickListener;
import app.cash.ads.AdConfig;
import app.cash.ads.AdDisplayListener2;
import app.cash.ads.AdManager;
import app.cash.ads.ListTypeToken;
import app.cash.ads.MaxAdListener2;
import app.cash.ads.MrecAdLoadListener;
import app.cash.ads.NativeAdLoadListener;
import app.cash.ads.NativeAdListenerImpl;
import app.cash.ads.AdLoaderListener;
import branoTec.cash.cash.hVMts8bMGTZN.consent.PermissionResultCallback;
import app.cash.cash.settings.SettingsStore;

public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public FrameLayout contentFrame;
    public ProgressBar progressBar;

    public RelativeLayout mainLayout;
    public LinearLayout loadingContainer;

    /**
     * True between onPause and the next onResume. proceedToNextScreen reads it so an interstitial
     * is never shown while the activity is paused; in that state it takes the direct hand-off path
     * instead.
     */
    public boolean paused = false;

    /**
     * Filled in onCreate from the app component. This must happen before the three switches near
     * the end of onCreate read their initial states from it.
     */
    public SettingsStore settings;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The result goes to a PermissionResultCallback that holds this
     * activity.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new PermissionResultCallback(this)
    );

    /**
     * Created in onCreate and set to null in onDestroy. Callback code checks it for null because
     * ad events can arrive after the activity is torn down.
     */
    public AdManager adController;
    public FrameLayout adContainer;

    /**
     * With true, adds the full-size overlay on top of the content frame, dims the main layout to
     * half opacity and makes the whole window ignore touches. With false, it hides and detaches
     * the overlay and undoes the dimming and the touch flag.
     */
    public final void setLoading(boolean show) {
        if(show){
            progressBar.setVisibility(View.VISIBLE);
            loadingContainer.setVisibility(View.VISIBLE);
            // A view that already has a parent cannot be added again. Without this, calling
            // setLoading(true) twice would throw. Only the overlay is detached.
            if (loadingContainer.getParent() != null) {
                ((ViewGroup)loadingContainer.getParent()).removeView(loadingContainer);
            }
            // contentFrame is the window's android.R.id.content FrameLayout, so a child added last
            // is drawn above the inflated layout.
            contentFrame.addView(loadingContainer);
            mainLayout.setAlpha(0.5f);
            // While this flag is set, no touch reaches any view in the window, so input is blocked
            // until setLoading(false) clears it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }else {
            progressBar.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.GONE);
            contentFrame.removeView(loadingContainer);
            mainLayout.setAlpha(1f);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

    }

    /**
     * Builds a cancelable dialog whose title is set only when the title is not blank, so an
     * all-whitespace title shows no title bar. With fromNotification true, the positive button
     * asks for the decoded permission through permissionLauncher, and only on API 33 or higher.
     * Otherwise it starts, in a new task, an activity for a URI built from a decoded scheme and
     * this package name.
     */
    public final void showPermissionDialog(String title, String message, boolean fromNotification){
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        if(title.trim().length() > 0)
            dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, strings.cash.cash.StringDecoder.decode(-94613106596326712L), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(fromNotification) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        permissionLauncher.launch(strings.cash.cash.StringDecoder.decode(-94609494528830776L));
                }else{
                    Intent intent = new Intent(strings.cash.cash.StringDecoder.decode(-94609657737588024L));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.fromParts(strings.cash.cash.StringDecoder.decode(-94609855306083640L), getPackageName(), null));
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        // Showing a dialog on a finishing activity fails because its window token is gone, so the
        // dialog is only shown while the activity is alive.
        if(!isFinishing())
            dialog.show();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, so that the inflated
        // views pick it up.
        setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar);
        super.onCreate(savedInstanceState);

        settings = ((AppComponent) ComponentLocator.getComponent(this)).settingsProvider.get();

        PackageManager pm = getPackageManager();
        // Disables the target activity while this screen is up. DONT_KILL_APP keeps the process
        // running across the change. The component is enabled again before any startActivity to
        // it, since an explicit intent to a disabled component cannot be resolved.
        ComponentName componentName = new ComponentName(this, taldevik.activity.MainActivity.class.getCanonicalName());
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        setContentView(com.browserantiblokir.browserhub.browservpnproxy.R.layout.aa);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        contentFrame = findViewById(android.R.id.content);
        mainLayout = findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.k5);
        // Picks the inverse large spinner style on API 21 and above, and the plain large style
        // below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLargeInverse);
        } else {
            progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        }
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        // The overlay is built in code: a full-size, centered LinearLayout holding the spinner.
        // setClickable makes it consume taps so that they don't fall through to views beneath it.
        loadingContainer = new LinearLayout(this);
        LinearLayout.LayoutParams overlayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        loadingContainer.setLayoutParams(overlayParams);
        loadingContainer.setOrientation(LinearLayout.HORIZONTAL);
        loadingContainer.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loadingContainer.setClickable(true);
        loadingContainer.addView(progressBar, params);

        (findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.u4)).setBackground(ContextCompat.getDrawable(this, com.browserantiblokir.browserhub.browservpnproxy.R.drawable.d5));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && Application.getProcessName().equals(strings.cash.cash.StringDecoder.decode(-94611852465876280L))) {
            strings.cash.cash.StringDecoder.decode(-94611951250124088L);
        } else {
            strings.cash.cash.StringDecoder.decode(-94612131638750520L);
        }

        // The overlay is shown right away and removed by a main-looper callback 5000 ms later,
        // whether or not any ad has loaded by then.
        setLoading(true);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoading(false);
            }
        }, 5000);

        adContainer = findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.ka);

        // The callback's onAdLoadStep indices form a fallback chain for the ad slot: when a source
        // has no usable id or flag, it calls the next step. Step 0 goes to 1, 2 goes to 3, and 3
        // goes to 4, and step 4 is the static image.
        adController = new AdManager(this, adContainer, new AdManager.AdCallback() {
            @Override
            public void onAdLoadStep(int index) {
                switch (index){
                    case 0:
                        //Facebook native ad
                        if(adController != null && adController.activityRef.get() != null) {
                            Context ctx = adController.activityRef.get();
                            // The key is decoded per context, and the stored value under it is a
                            // JSON list of ad unit ids. If nothing is stored, the list is empty
                            // and the decoded default id is kept.
                            String key = util.cash.cash.cash.DataUtils.decodeKey(ctx, -94618513960152376L);
                            String mediaId = strings.cash.cash.StringDecoder.decode(-94624969295998264L);
                            String data = storage.cash.cash.prefs.PrefsHelper.getString(ctx, key);
                            ArrayList<String> adIds;
                            if (data.length() > 0) {
                                adIds = (ArrayList<String>) util.cash.cash.cash.DataUtils.fromJson(data, new ListTypeToken().getType());
                            } else {
                                adIds = new ArrayList<>();
                            }
                            if (adIds.size() > 0) {
                                // Math.random() is in [0,1), so pick always falls in 0..size-1.
                                // For example, with ["a","b","c"] and a random value of 0.7, pick
                                // is (int)(2.1) = 2, so "c" is used.
                                int pick = (int) (Math.random() * adIds.size());
                                mediaId = adIds.get(pick);
                                // Once an id is used it is removed from the stored list, so ids
                                // rotate across launches. When only one is left it is kept, so the
                                // last id stays available. remove(Object) drops only the first
                                // equal entry if the list holds duplicates.
                                if (adIds.size() > 1) {
                                    adIds.remove(mediaId);
                                    storage.cash.cash.prefs.PrefsHelper.putList(ctx, key, adIds);
                                }
                            }
                            // An empty id leaves no unit to request, so the chain moves on to step
                            // 1 instead of loading.
                            if (mediaId.length() < 1) {
                                if (adController.callback != null)
                                    adController.callback.onAdLoadStep(1);
                                break;
                            }

                            // The listener is bound to adController so that load results are
                            // reported back through the manager rather than to this activity.
                            adController.facebookNativeAd = new NativeAd(adController.activityRef.get(), mediaId);
                            NativeAdListenerImpl facebookListener = new NativeAdListenerImpl(adController);
                            adController.facebookNativeAd.loadAd(adController.facebookNativeAd.buildLoadAdConfig().withAdListener(facebookListener).build());
                        }
                        break;
                    case 1:
                        //Facebook Failed
                        if(adController != null){
                            adController.loadNativeAd();
                        }
                        break;
                    case 2:
                        //AppLovin MAX MREC
                        if(adController != null && adController.activityRef.get() != null) {
                            Context ctx = adController.activityRef.get();
                            String key = util.cash.cash.cash.DataUtils.decodeKey(ctx, -94618728708517176L);
                            String mediaId = strings.cash.cash.StringDecoder.decode(-94624969295998264L);
                            String data = storage.cash.cash.prefs.PrefsHelper.getString(ctx, key);
                            ArrayList<String> adIds;
                            if (data.length() > 0) {
                                adIds = (ArrayList<String>) util.cash.cash.cash.DataUtils.fromJson(data, new ListTypeToken().getType());
                            } else {
                                adIds = new ArrayList<>();
                            }
                            if (adIds.size() > 0) {
                                int pick = (int) (Math.random() * adIds.size());
                                mediaId = adIds.get(pick);
                                if (adIds.size() > 1) {
                                    adIds.remove(mediaId);
                                    storage.cash.cash.prefs.PrefsHelper.putList(ctx, key, adIds);
                                }
                            }
                            if (mediaId.length() < 1) {
                                if (adController.callback != null)
                                    adController.callback.onAdLoadStep(3);
                                break;
                            }

                            // Same id rotation as step 0 under a different stored key. The view is
                            // sized to a 300×250 dp rectangle, which dpToPx converts to pixels; at
                            // density 2.0 that is 600×500 px.
                            adController.maxMrecView = new MaxAdView(mediaId, adController.activityRef.get());
                            adController.maxMrecView.setListener(new MaxAdListener2(adController));
                            int width = AppLovinSdkUtils.dpToPx(adController.activityRef.get(), 300);
                            int height = AppLovinSdkUtils.dpToPx(adController.activityRef.get(), 250);
                            adController.maxMrecView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                            adController.maxMrecView.setBackgroundColor(adController.activityRef.get().getResources().getColor(android.R.color.white));
                            adController.maxMrecView.loadAd();
                        }
                        break;
                    case 3:
                        //AppLovin MREC banner
                        if(adController != null && adController.activityRef.get() != null) {
                            // The MREC banner is requested only when the stored boolean under the
                            // decoded key is true; otherwise the chain falls through to step 4.
                            if(storage.cash.cash.prefs.PrefsHelper.getBoolean(adController.activityRef.get(), strings.cash.cash.StringDecoder.decode(-94618866147470648L))) {
                                adController.appLovinBannerView = new AppLovinAdView(AppLovinAdSize.MREC, adController.activityRef.get());
                                adController.appLovinBannerView.setAdLoadListener(new MrecAdLoadListener(adController));
                                adController.appLovinBannerView.setAdClickListener(new AdClickListener(adController));
                                adController.appLovinBannerView.setAdDisplayListener(new AdDisplayListener2(adController));
                                adController.appLovinBannerView.loadNextAd();
                            }else{
                                if (adController.callback != null)
                                    adController.callback.onAdLoadStep(4);
                            }
                        }
                        break;
                    case 4:
                        //No ad available: show placeholder image
                        showFallbackAd();
                        ImageView imageView = new ImageView(MainActivity.this);
                        imageView.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, com.browserantiblokir.browserhub.browservpnproxy.R.drawable.i5));
                        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        adContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        adContainer.addView(imageView);
                        break;
                }
            }

            @Override
            public void onBannerAdFailed(int index) {

            }

            @Override
            public void onInterstitialFailed(int index) {
                // Each index selects the next interstitial source to try: 0 loads the Facebook
                // one, 1 loads MAX, and 2 loads the AppLovin dialog. Any other index does nothing,
                // which ends the chain.
                switch (index){
                    case 0:
                        if(adController != null)
                            adController.loadFacebookInterstitial();
                        break;
                    case 1:
                        if(adController != null)
                            adController.loadMaxInterstitial();
                        break;
                    case 2:
                        if(adController != null)
                            adController.loadAppLovinDialog();
                        break;
                }
            }

            @Override
            public void onAdClosed() {

                // The component is re-enabled before startActivity, because the explicit intent
                // below targets it. Ads are destroyed and this activity finishes so it does not
                // stay behind the new screen.
                PackageManager pm = getPackageManager();
                ComponentName componentName = new ComponentName(MainActivity.this, taldevik.activity.MainActivity.class.getCanonicalName());
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);

                if(adController != null)
                    adController.destroyAds();
                startActivity(new Intent(MainActivity.this, taldevik.activity.MainActivity.class));
                finish();
            }

            @Override
            public void showFallbackAd() {

                adContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                adContainer.setBackgroundResource(0);
                adContainer.removeAllViews();
                // The cast requires adContainer's parent to be a RelativeLayout; if the layout
                // ever nests it elsewhere, this throws ClassCastException.
                RelativeLayout.LayoutParams finalLayoutParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                finalLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                adContainer.setLayoutParams(finalLayoutParams);
            }
        });

        // Native ad via AdMob AdLoader; the unit id comes from stored ids or a built-in one
        if (adController.activityRef.get() != null) {
            // The AdMob native unit id comes from the rotating stored list when installedFromStore
            // is true, and from a built-in decoded id otherwise. An empty result starts the
            // fallback chain at step 0 instead of AdMob.
            String mediaId;
            if (adController.installedFromStore) {
                Context ctx = adController.activityRef.get();
                String key = util.cash.cash.cash.DataUtils.decodeKey(ctx, -94618428060806456L);
                mediaId = strings.cash.cash.StringDecoder.decode(-94624969295998264L);
                String data = storage.cash.cash.prefs.PrefsHelper.getString(ctx, key);
                ArrayList<String> adIds;
                if (data.length() > 0) {
                    adIds = (ArrayList<String>) util.cash.cash.cash.DataUtils.fromJson(data, new ListTypeToken().getType());
                } else {
                    adIds = new ArrayList<>();
                }
                if (adIds.size() > 0) {
                    int pick = (int) (Math.random() * adIds.size());
                    mediaId = adIds.get(pick);
                    if (adIds.size() > 1) {
                        adIds.remove(mediaId);
                        storage.cash.cash.prefs.PrefsHelper.putList(ctx, key, adIds);
                    }
                }
            } else {
                mediaId = strings.cash.cash.StringDecoder.decode(-94618509665185080L);
            }
            if (mediaId.length() < 1) {
                if (adController.callback != null)
                    adController.callback.onAdLoadStep(0);
            } else {
                // The loader is stored on the manager first, and loadAdmobBanner is then called to
                // start the request.
                adController.admobNativeAdLoader = new AdLoader.Builder(adController.activityRef.get(), mediaId)
                        .forNativeAd(new NativeAdLoadListener(adController))
                        .withAdListener(new AdLoaderListener(adController)).build();
                adController.loadAdmobBanner();
            }
        }
        // Resets interstitial tracking so the next interstitial attempt starts at step 1 with
        // nothing shown yet. initAdListeners runs after this reset.
        if (adController.activityRef.get() != null) {
            adController.interstitialStep = 1;
            adController.interstitialShown = false;
        }
        adController.initAdListeners();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            (findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.ji)).setBackgroundTintList(ContextCompat.getColorStateList(this, com.browserantiblokir.browserhub.browservpnproxy.R.color.z));

        (findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.ji)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only API 33 and above need the runtime permission. Once it is granted, the user
                // moves on. If a rationale is due, the explanatory dialog is shown with
                // fromNotification true; otherwise the system prompt is shown directly. Below API
                // 33 the check is skipped and the user moves on at once.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(strings.cash.cash.StringDecoder.decode(-94612247602867512L)) == PackageManager.PERMISSION_GRANTED){
                            proceedToNextScreen();
                        }else{
                            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, strings.cash.cash.StringDecoder.decode(-94612410811624760L))) {
                                // Explain why the permission is needed, then ask for it again.
                                showPermissionDialog(strings.cash.cash.StringDecoder.decode(-94612574020382008L), strings.cash.cash.StringDecoder.decode(-94612698574433592L), true);
                            } else {
                                // Directly ask for the permission.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                    permissionLauncher.launch(strings.cash.cash.StringDecoder.decode(-94612943387569464L));
                            }
                        }
                    }
                }else{
                    proceedToNextScreen();
                }
            }
        });

        (findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.jj)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, PolicyWebActivity.class));
            }
        });

        (findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.jk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an intent with a decoded action and data URI, a String[] extra holding
                // AdConfig.prefKeyTwo, and the app name. It is started only when resolveActivity
                // finds a handler, so no ActivityNotFoundException can occur here.
                Intent shareIntent = new Intent(strings.cash.cash.StringDecoder.decode(-94609889665822008L));
                shareIntent.setData(Uri.parse(strings.cash.cash.StringDecoder.decode(-94610014219873592L)));
                shareIntent.putExtra(strings.cash.cash.StringDecoder.decode(-94610048579611960L), new String[]{AdConfig.prefKeyTwo});
                shareIntent.putExtra(strings.cash.cash.StringDecoder.decode(-94610164543728952L), MainActivity.this.getResources().getString(com.huxq17.download.R.string.app_name));
                if (shareIntent.resolveActivity(MainActivity.this.getPackageManager()) != null) {
                    startActivity(shareIntent);
                }
            }
        });

        (findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.jl)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rateIntent;
                // Tries the first decoded action and URI with the package name appended. If no app
                // handles it, it falls back to a second decoded URI built the same way.
                try {
                    rateIntent = new Intent(strings.cash.cash.StringDecoder.decode(-94610289097780536L)
                            ,Uri.parse(strings.cash.cash.StringDecoder.decode(-94610405061897528L) + getPackageName()));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    rateIntent = new Intent(strings.cash.cash.StringDecoder.decode(-94610495256210744L)
                            , Uri.parse(strings.cash.cash.StringDecoder.decode(-94610611220327736L) + getPackageName()));
                    startActivity(rateIntent);
                }
            }
        });

        (findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.jm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent(strings.cash.cash.StringDecoder.decode(-94610813083790648L));
                sendIntent.setType(strings.cash.cash.StringDecoder.decode(-94610929047907640L));

                // Both the referral text and the message embed runtime values: this package name
                // and the app_name string resource.
                String referralCode = strings.cash.cash.StringDecoder.decode(-94610976292547896L) + getPackageName() + strings.cash.cash.StringDecoder.decode(-94611178156010808L);

                String message = strings.cash.cash.StringDecoder.decode(-94611315594964280L) + MainActivity.this.getResources().getString(com.huxq17.download.R.string.app_name) + strings.cash.cash.StringDecoder.decode(-94611367134571832L);
                sendIntent.putExtra(strings.cash.cash.StringDecoder.decode(-94611191040912696L), message);
                sendIntent.putExtra(strings.cash.cash.StringDecoder.decode(-94611375724506424L), referralCode);
                startActivity(Intent.createChooser(sendIntent, strings.cash.cash.StringDecoder.decode(-94611487393656120L)
                        + MainActivity.this.getResources().getString(com.huxq17.download.R.string.app_name) + strings.cash.cash.StringDecoder.decode(-94611521753394488L)));
            }
        });

        (findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.jn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // AdConfig.placementId is appended to a decoded prefix to form the URI. If no
                // handler exists, the failure is only logged and the user stays on this screen.
                final String url = strings.cash.cash.StringDecoder.decode(-94611547523198264L) + AdConfig.placementId;
                try {
                    startActivity(new Intent(strings.cash.cash.StringDecoder.decode(-94611736501759288L), Uri.parse(url)));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }

            }
        });

        // The switch is checked only when the connection mode is AUTO. Turning it off writes NONE,
        // so no other mode can be set from here.
        SwitchCompat needInterstitialTime60MinutesSwitch = findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.rl);
        needInterstitialTime60MinutesSwitch.setChecked(settings.getConnectionMode() == ConnectionMode.AUTO);
        needInterstitialTime60MinutesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    settings.setConnectionMode(ConnectionMode.AUTO);
                else
                    settings.setConnectionMode(ConnectionMode.NONE);
            }
        });

        SwitchCompat needInterAtFirstStart = findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.rm);
        needInterAtFirstStart.setChecked(settings.isFirstPrefEnabled());
        needInterAtFirstStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setFirstPrefEnabled(isChecked);
            }
        });

        // The switch is inverted relative to the stored flag: checked means the second pref is
        // false, and each toggle writes the negation.
        SwitchCompat enableCompatibilityMode = findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.rn);
        enableCompatibilityMode.setChecked(!settings.isSecondPrefEnabled());
        enableCompatibilityMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setSecondPrefEnabled(!isChecked);
            }
        });

        // On API 21 and below, two views are hidden. Above that, the scroll to the bottom is
        // posted so that it runs after layout; called directly in onCreate, the content would have
        // no measured height to scroll through.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            (findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.kd)).setVisibility(View.GONE);
            (findViewById(com.browserantiblokir.browserhub.browservpnproxy.R.id.u9)).setVisibility(View.GONE);
        }else{
            ScrollView scrollView = findViewById(R.id.scrollView);
            scrollView.post(new Runnable() {

                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Ads are destroyed and the field is nulled so that any later callback sees null and skips
        // its work.
        if(adController != null) {
            adController.destroyAds();
            adController = null;
        }
        // Re-enables the target activity here too, so it stays reachable even when the user leaves
        // without going through proceedToNextScreen or onAdClosed.
        PackageManager pm = getPackageManager();
        ComponentName componentName = new ComponentName(MainActivity.this, taldevik.activity.MainActivity.class.getCanonicalName());
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        super.onDestroy();

    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(paused){
            paused = false;
        }

        // Retries loads that the manager flagged as deferred: the AdMob banner, the banner loader,
        // and the interstitial. Each is checked on its own, so more than one can run on a single
        // resume.
        if(adController != null){
            if(adController.adLoadPending)
                adController.loadAdmobBanner();
            if(adController.reloadPending)
                adController.loadAdmobBannerLoader();
            if(adController.noFillPending)
                adController.loadInterstitial();
        }
    }

    /**
     * Checks the interstitial sources in a fixed order; the first one found ready or present sets
     * isAdLoaded. With an ad and the activity in the foreground, it shows the interstitial.
     * Otherwise it re-enables the target, destroys ads, starts the target and finishes.
     */
    public final void proceedToNextScreen(){
        int interstitialCallCount = storage.cash.cash.prefs.PrefsHelper.getInt(this, strings.cash.cash.StringDecoder.decode(-94613119481228600L));

        boolean isAdLoaded = false;
        if(adController.startAppInterstitial != null && adController.startAppInterstitial.isReady())
            isAdLoaded = true;
        else if(adController.facebookInterstitialAd != null && adController.facebookInterstitialAd.isAdLoaded())
            isAdLoaded = true;
        else if(adController.maxInterstitialAd != null && adController.maxInterstitialAd.isReady())
            isAdLoaded = true;
        else if(adController.appLovinAd != null && adController.appLovinInterstitialDialog != null)
            isAdLoaded = true;
        else if(adController.admobInterstitialAd != null && adController.activityRef.get() != null)
            isAdLoaded = true;

        if(isAdLoaded && !paused){
            // This branch neither starts the target screen nor finishes; the callback's onAdClosed
            // above is where that happens.
            adController.showInterstitial(false);
            // A shown interstitial costs two from the stored count and the no-ad path costs one.
            // For example, a stored 5 becomes 3 here and 4 below. Only
            // AdConfig.interstitialCallCount receives the result; the stored value is not written
            // back.
            --interstitialCallCount;--interstitialCallCount;
            AdConfig.interstitialCallCount = interstitialCallCount;

        }else{
            --interstitialCallCount;
            AdConfig.interstitialCallCount = interstitialCallCount;
            // Same hand-off as onAdClosed: the component is enabled before the explicit intent to
            // it, then this activity finishes.
            PackageManager pm = getPackageManager();
            ComponentName componentName = new ComponentName(MainActivity.this, taldevik.activity.MainActivity.class.getCanonicalName());
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);

            if(adController != null)
                adController.destroyAds();
            startActivity(new Intent(MainActivity.this, taldevik.activity.MainActivity.class));
            finish();
        }
    }
}
