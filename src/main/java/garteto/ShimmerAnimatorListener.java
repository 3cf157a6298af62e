/*
 * On each animator frame, sets the shimmer layout's q to the animated int plus startOffset, and
 * redraws the layout only when q plus endOffset is not negative.
 */
package garteto;

import android.animation.ValueAnimator;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int endOffset;
    public final ShimmerLayout shimmerLayout;
    public final int startOffset;

    public ShimmerAnimatorListener(ShimmerLayout shimmerLayout, int startOffset, int endOffset) {
        this.shimmerLayout = shimmerLayout;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // For example, a value of -100 with startOffset 10 and endOffset 50 gives q = -90 and a
        // sum of -40, so there is no invalidate. The cast requires the animator to produce Integer
        // values.
        int value = (Integer) animator.getAnimatedValue();
        ShimmerLayout layout = this.shimmerLayout;
        layout.q = value + this.startOffset;
        if (layout.q + this.endOffset >= 0) {
            layout.invalidate();
        }
    }
}
