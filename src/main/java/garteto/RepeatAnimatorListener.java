/*
 * Restarts a RepeatingAnimationDrawable's animation each time it ends, until it is cancelled,
 * hidden, or has repeated enough. Mode 0 counts each finished run and restarts animator; any other
 * mode restarts animatorSet without counting.
 */
package garteto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class RepeatAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set on cancel in both modes and never cleared here, so after one cancel this listener stops
     * restarting.
     */
    public boolean cancelled;
    public final int mode;
    public final RepeatingAnimationDrawable owner;

    public RepeatAnimatorListener(RepeatingAnimationDrawable drawable, int i) {
        this.mode = i;
        this.owner = drawable;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.mode) {
            case 0:
                CheckUtils.requireParameter("animation", animation);
                super.onAnimationCancel(animation);
                this.cancelled = true;
                return;
            default:
                CheckUtils.requireParameter("animation", animation);
                super.onAnimationCancel(animation);
                this.cancelled = true;
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                CheckUtils.requireParameter("animation", animation);
                if (!this.cancelled && this.owner.isVisible()) {
                    // Counts the run that just ended: with maxRepeats 3, the first two ends
                    // restart at counts 1 and 2, and the third stops at 3, so animator plays three
                    // times.
                    int i = this.owner.repeatCount + 1;
                    RepeatingAnimationDrawable drawable = this.owner;
                    drawable.repeatCount = i;
                    if (i < drawable.maxRepeats) {
                        drawable.animator.start();
                        return;
                    }
                    return;
                }
                return;
            default:
                RepeatingAnimationDrawable drawable2 = this.owner;
                AnimatorSet animatorSet = drawable2.animatorSet;
                CheckUtils.requireParameter("animation", animation);
                // repeatCount is only read here, so this branch stops only when other code raises
                // it, the drawable is hidden, or a cancel arrives.
                if (!this.cancelled && drawable2.isVisible() && drawable2.repeatCount < drawable2.maxRepeats) {
                    animatorSet.setStartDelay(0L);
                    animatorSet.start();
                    return;
                }
                return;
        }
    }
}
