/*
 * Runnable that animates a stats bar from zero to its share of the bar container's width, easing
 * out over 1.2 s after a 0.3 s delay. Each animation frame goes to AnimationUpdateListener along
 * with the target view.
 */
package app.history.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import listeners.AnimationUpdateListener;

public final class StatsBarAnimator implements Runnable {

  public final FrameLayout bar;
    public final int maxValue;
    public final int totalValue;
    public final View target;

    public StatsBarAnimator(final FrameLayout bar, final int maxValue, final int totalValue,
                            final View target) {

        this.bar = bar;
        this.maxValue = maxValue;
        this.totalValue = totalValue;
        this.target = target;
    }

    @Override
    public final void run() {

        // The multiplication happens before the float division, so no fraction is lost until the
        // final cast truncates, e.g. a 600 px bar with 30 of 120 gives 150. getWidth is 0 until
        // the bar is laid out, which would give a target of 0.
        final int targetWidth = (int) ((float) (bar.getWidth() * maxValue) / totalValue);

        final ValueAnimator anim = ValueAnimator.ofInt(0, targetWidth);
        anim.setDuration(1200L);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new AnimationUpdateListener(3, target));
        anim.setStartDelay(300L);
        anim.start();
    }
}
