/*
 * Animator listener that runs end-of-animation work on an AnimatedView only when the run was not
 * cancelled. Mode 0 calls finishAnimation and clears runningAnimator on a normal end; any other
 * mode makes the view visible at start and sets animationFinished on a normal end. Start clears
 * the cancelled flag and cancel sets it, so a reused listener judges each run on its own.
 */
package garteto;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimatorListener3 implements Animator.AnimatorListener {
    public final AnimatedView owner;
    /**
     * Set by onAnimationCancel, which Animator calls before onAnimationEnd on cancel, so the end
     * callback can skip its work.
     */
    public boolean cancelled;
    public final int mode;

    public ViewAnimatorListener3(AnimatedView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private void onAnimationStartHook(Animator animation) {
    }

    private void onAnimationEndHook(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0: {
                cancelled = false;
                return;
            }
            default: {
                owner.setVisibility(View.VISIBLE);
                cancelled = false;
                return;
            }
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing runningAnimator after finishAnimation marks the owner as having no running
        // animator.
        switch (mode) {
            case 0: {
                if (!cancelled) {
                    AnimatedView vectorView = owner;
                    vectorView.finishAnimation();
                    vectorView.runningAnimator = null;
                }
                return;
            }
            default: {
                if (!cancelled) {
                    owner.animationFinished = true;
                }
                return;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0: {
                cancelled = true;
                return;
            }
            default: {
                cancelled = true;
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (mode) {
            case 0:
            default:
        }
    }
}
