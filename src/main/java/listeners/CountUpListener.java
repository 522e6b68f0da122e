package listeners;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Shows each animated value of a count-up in the text view (StatsActivity's cards, mode 2).
 */
public final class CountUpListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final TextView target;

    public CountUpListener(int mode, TextView target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.setText(String.valueOf(animation.getAnimatedValue()));
    }
}
