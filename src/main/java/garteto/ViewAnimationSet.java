/*
 * Groups per-view animators and starts or cancels them together, applying a shared start delay,
 * interpolator and listener at start. The started flag makes a repeated start2 or cancel a no-op
 * until the opposite call is made.
 */
package garteto;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class ViewAnimationSet
{
    public final ArrayList<AnimatorWrapper> animators;
    public Interpolator interpolator;
    public StreamListener listener;
    public final UpdateListener updateListener;
    public boolean started;
    /**
     * -1 means no delay is set. Only values of 0 or more are applied.
     */
    public long startDelay;
    
    public ViewAnimationSet() {
        this.startDelay = -1L;
        this.updateListener = new UpdateListener(this);
        this.animators = new ArrayList<AnimatorWrapper>();
    }
    
    public final void cancel() {
        if (this.started) {
            for (final AnimatorWrapper animatorWrapper : this.animators) {
                animatorWrapper.cancel();
            }
            this.started = false;
        }
    }
    
    /**
     * Each animator gets its settings before its view's animate().start(). An animator whose view
     * reference returns null gets no interpolator and is not started.
     */
    public final void start2() {
        if (!this.started) {
            for (final AnimatorWrapper animatorWrapper : this.animators) {
                final long startDelay = this.startDelay;
                if (startDelay >= 0L) {
                    animatorWrapper.setStartDelay(startDelay);
                }
                final Interpolator interpolator = this.interpolator;
                if (interpolator != null) {
                    final View view = (View)animatorWrapper.viewRef.get();
                    if (view != null) {
                        view.animate().setInterpolator(interpolator);
                    }
                }
                // The shared updateListener is attached rather than listener itself, and only when
                // a listener has been set.
                if (this.listener != null) {
                    animatorWrapper.setListener(this.updateListener);
                }
                final View view2 = (View)animatorWrapper.viewRef.get();
                if (view2 != null) {
                    view2.animate().start();
                }
            }
            this.started = true;
        }
    }
}
