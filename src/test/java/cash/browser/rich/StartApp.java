/*
 * Drives the app screen by screen from SplashActivity. Each pass builds the activity named by the
 * last started intent, runs its main looper six seconds ahead and saves a PNG of its window. If
 * the screen has the proceed view, the pass also clicks it. The next pass takes whatever intent
 * that activity started, so the chain ends at the first screen that starts nothing.
 */
package cash.browser.rich;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.browserantiblokir.browserhub.browservpnproxy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import cash.browser.rich.proxy.activity.SplashActivity;
import strings.cash.cash.StringDecoder;

/**
 * Starts the app under Robolectric: the splash screen, the entry screen, then the browser after the
 * proceed button. Prints each screen's class and saves its screenshot under target/screens/.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Only the class name is read back below, so the package part is left empty.
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName("", SplashActivity.class.getName());
        for (int screen = 1; next != null; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println(type.getName());
            // Advancing the looper clock lets delayed transitions, such as the splash timer, fire
            // before the screenshot is taken.
            ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
            screenshot(activity, new File("target/screens/" + screen + "-" + type.getSimpleName() + ".png"));
            // Screens without this view are only photographed, and the loop then just checks
            // whether they started anything.
            View proceed = activity.findViewById(R.id.ji);
            if (proceed != null) {
                // Granting this permission first makes the click proceed rather than ask for it,
                // as EntryFlowTest shows.
                shadowOf(activity.getApplication()).grantPermissions(StringDecoder.decode(-94612247602867512L));
                proceed.performClick();
            }
            // This returns null when the activity started nothing, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // EXACTLY specs force the decor view to the full display size. Layout must follow because
        // draw uses the laid-out bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens on the first screenshot.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
