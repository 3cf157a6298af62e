/*
 * Animator listener that, when its animation ends, puts the host view back at zero horizontal
 * translation and then calls the host's update with 0, the stored offset and the stored visible
 * flag.
 */
package garteto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final SlideAnimator host;
    public final boolean visible;
    public final int offset;

    public VisibilityAnimatorListener(SlideAnimator host, boolean visible, int offset) {
        this.host = host;
        this.visible = visible;
        this.offset = offset;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SlideAnimator target = this.host;
        target.view.setTranslationX(0.0F);
        boolean previous = this.visible;
        target.update(0.0F, offset, previous);
    }
}
