/*
 * Fades a view by copying each frame's animated value into the alpha of the view held in the
 * shared CashHolder.
 */
package app.core.rich.rich.animation;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CashHolder cash;

    public AlphaUpdateListener(CashHolder cash) {
        this.cash = cash;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast requires an animator that yields floats, such as one from
        // ValueAnimator.ofFloat, or it throws ClassCastException.
        float animatedValue = (float) animation.getAnimatedValue();
        cash.fadingView.setAlpha(animatedValue);
    }
}
