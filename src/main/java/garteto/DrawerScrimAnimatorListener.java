/*
 * Animator update listener that picks its action by kind: 0 sets a DrawerLayout's scrim colour
 * from the animation fraction, 1 copies the animated float into a fade controller view's alpha,
 * and any other value invalidates the parent of an adapter item's view. target must have the type
 * its kind expects, or the cast throws ClassCastException.
 */
package garteto;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerScrimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public DrawerScrimAnimatorListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        FadeController it2;
        float alpha;
        switch (this.kind) {
            case 0:
                ((DrawerLayout) this.target)
                        .setScrimColor(ColorUtils.withAlpha(-1728053248, Interpolators.lerpInt(DrawerAnimations.scrimCurve, it.getAnimatedFraction(), 0)));
                return;
            case 1:
                it2 = (DrawerFadeController) this.target;
                // The animated value must be a Float here; any other type fails the cast.
                alpha = (Float) it.getAnimatedValue();
                it2.fadeView.setAlpha(alpha);
                return;
            default:
                ((View) ((AnimatedItem) ((CallbackAdapter) this.target).target).itemView.getParent()).invalidate();
        }
    }

    /**
     * Fixes kind to 2, which selects the invalidate branch.
     */
    public DrawerScrimAnimatorListener(CallbackAdapter adapter, View view) {
        this.kind = 2;
        this.target = adapter;
    }
}
