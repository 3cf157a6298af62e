/*
 * Listener that repeats a tooltip drawable's animations while the drawable is visible and the
 * animation has not been cancelled. Mode 0 restarts mFirstAnimatorSet and advances mRepeatIndex.
 * Any other mode restarts mSecondAnimatorSet with no delay. Once cancelled is set it is never
 * cleared, so no later end event restarts anything.
 */
package garteto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import it.sephiroth.android.library.tooltip.TooltipOverlayDrawable;

public final class TooltipAnimatorListener extends AnimatorListenerAdapter {
    public final TooltipOverlayDrawable tooltip;
    public boolean cancelled;
    public final int mode;

    public TooltipAnimatorListener(TooltipOverlayDrawable tooltipDrawable, int mode) {
        super();
        this.mode = mode;
        this.tooltip = tooltipDrawable;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Both branches do the same thing for every mode.
        switch (this.mode) {
            case 0:
            default:
                super.onAnimationCancel(animator);
                this.cancelled = true;
                break;
            case 1:
                super.onAnimationCancel(animator);
                this.cancelled = true;
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // mRepeatIndex is incremented only after the first two checks pass. With
                // mRepeatCount 3 and the index at 0, end events raise it to 1 and 2 and restart
                // each time, then stop at 3.
                if (!this.cancelled &&
                        this.tooltip.isVisible() &&
                        ++this.tooltip.mRepeatIndex < this.tooltip.mRepeatCount) {
                    this.tooltip.mFirstAnimatorSet.start();
                    break;
                }
                break;
            default:
                // This mode reads mRepeatIndex but never changes it.
                if (this.cancelled || !this.tooltip.isVisible()
                        || this.tooltip.mRepeatIndex >= this.tooltip.mRepeatCount) {
                    break;
                }
                this.tooltip.mSecondAnimatorSet.setStartDelay(0);
                this.tooltip.mSecondAnimatorSet.start();
                break;
        }
    }
}
