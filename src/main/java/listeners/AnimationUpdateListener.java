package listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies an animated int to a view. Mode 3 (the stats bars) sets it as the view's width.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;

    public AnimationUpdateListener(int mode, View target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (lp == null) return;
        lp.width = (Integer) animation.getAnimatedValue();
        target.requestLayout();
    }
}
