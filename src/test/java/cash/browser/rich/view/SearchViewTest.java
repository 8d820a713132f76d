/*
 * Checks that SearchView calls its pre-focus listener only for a short tap, meaning a down
 * followed by an up within the long-press timeout. preFocusCalls counts the calls. JUnit builds a
 * fresh test instance for each method, so each test starts from zero.
 */
package cash.browser.rich.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchViewTest {
    private int preFocusCalls;

    private SearchView view() {
        SearchView view = new SearchView(RuntimeEnvironment.getApplication(), null);
        view.setOnPreFocusListener(() -> preFocusCalls++);
        return view;
    }

    private static void touch(SearchView view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same uptime value; the view times the press itself.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
    }

    @Test
    public void shortTapCallsThePreFocusListener() {
        SearchView view = view();
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        assertEquals(1, preFocusCalls);
    }

    @Test
    public void longPressAndCancelledTouchDoNot() throws InterruptedException {
        SearchView view = view();
        touch(view, MotionEvent.ACTION_DOWN);
        // The view measures the press with System.nanoTime, so real time has to pass.
        Thread.sleep(ViewConfiguration.getLongPressTimeout() + 50);
        touch(view, MotionEvent.ACTION_UP);
        // A cancel between down and up drops the gesture, so the later up counts as no tap.
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_CANCEL);
        touch(view, MotionEvent.ACTION_UP);
        assertEquals(0, preFocusCalls);
    }
}
