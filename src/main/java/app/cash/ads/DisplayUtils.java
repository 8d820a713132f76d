/*
 * Converts dp sizes to pixels using the system display density.
 */
package app.cash.ads;

import android.content.res.Resources;

public final class DisplayUtils {
    /**
     * Converts density-independent pixels to pixels of this display, rounded to the nearest pixel
     * when round is set and truncated otherwise.
     */
    public static int dpToPx(int dp, boolean round) {
        float px = dp * Resources.getSystem().getDisplayMetrics().density;
        // Rounding adds 0.5 before the cast: 10 dp at density 2.75 is 27.5, which gives 28, while
        // truncating gives 27.
        return (int) (round ? px + 0.5f : px);
    }
}
