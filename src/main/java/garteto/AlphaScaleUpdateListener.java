/*
 * Applies each frame of a ValueAnimator to the fragment's targetView. Mode 0 writes the animated
 * value as alpha; any other mode writes it to both scaleX and scaleY, so one class serves fade and
 * scale animations.
 */
package garteto;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SearchBarFragment target;
    /**
     * 0 selects alpha; every other value selects uniform scale.
     */
    public final int mode;

    public AlphaScaleUpdateListener(SearchBarFragment searchBarFragment, int n) {
        this.mode = n;
        this.target = searchBarFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = this.mode;
        SearchBarFragment searchBarFragment = this.target;
        switch (n) {
            default: {
                // Calling getClass() throws NullPointerException here if the fragment is null.
                searchBarFragment.getClass();
                // The animator must produce Float values, or this cast throws ClassCastException.
                float f3 = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                View view = searchBarFragment.targetView;
                view.setScaleX(f3);
                view.setScaleY(f3);
                return;
            }
            case 0: {
                searchBarFragment.getClass();
                float f2 = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                searchBarFragment.targetView.setAlpha(f2);
                return;
            }
        }
    }
}
