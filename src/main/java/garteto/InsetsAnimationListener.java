/*
 * On each animator frame, builds window insets part way between a start and an end value and
 * dispatches them to a target view as animation progress. The animated fraction is written into
 * the animation's state, which then supplies the interpolated progress. A builder chosen by SDK
 * level is seeded with the start insets. Each inset type whose bit is set in types moves toward
 * its end value, and the others keep their start values. The built insets go to
 * WindowInsetsDispatcher.dispatchProgress together with this one animation.
 */
package garteto;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimation animation;
    public final WindowInsetsCompat endInsets;
    public final WindowInsetsCompat startInsets;
    public final View target;
    /**
     * Bit mask of the inset types that animate; a type whose bit is clear keeps its start insets
     * on every frame.
     */
    public final int types;

    public InsetsAnimationListener(InsetsAnimation insetsAnimation, WindowInsetsCompat windowInsetsCompat, WindowInsetsCompat windowInsetsCompat2, int i, View view) {
        this.animation = insetsAnimation;
        this.startInsets = windowInsetsCompat;
        this.endInsets = windowInsetsCompat2;
        this.types = i;
        this.target = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        InsetsAnimation insetsAnimation = this.animation;
        AnimationState animationState = insetsAnimation.state;
        animationState.setProgress(fraction);
        WindowInsetsCompat startInsets = this.startInsets;
        InsetsImpl startImpl = startInsets.impl;
        float interpolatedProgress = animationState.getInterpolatedProgress();
        PathInterpolator interpolator = WindowInsetsDispatcher.pathInterpolator;
        int sdk = Build.VERSION.SDK_INT;
        AbstractSlotChain builder;
        // Picks the builder subclass for the running SDK level, from 34 and above down to below
        // 29, each seeded with the start insets.
        if (sdk >= 34) {
            builder = new SlotChainApi34(startInsets);
        } else if (sdk >= 31) {
            builder = new SlotChainApi31(startInsets);
        } else if (sdk >= 30) {
            builder = new SlotChainApi30(startInsets);
        } else if (sdk >= 29) {
            builder = new SlotChainApi29(startInsets);
        } else {
            builder = new SlotChainLegacy(startInsets);
        }
        // Walks the single bits 1, 2, 4 up to 512, ten type flags in all, doubling i on each pass.
        for (int i = 1; i <= 512; i <<= 1) {
            if ((this.types & i) == 0) {
                builder.setSlot(i, startImpl.getInsets(i));
            } else {
                Insets g = startImpl.getInsets(i);
                Insets g2 = this.endInsets.impl.getInsets(i);
                // Each side's offset is (start − end) × (1 − progress), rounded by adding 0.5 and
                // truncating, and is passed to subtractInsets together with the start insets. For
                // a start top of 100, an end top of 0 and progress 0.25, the top offset is
                // (int)(100 × 0.75 + 0.5) = 75.
                float f = g.left - g2.left;
                float f1 = 1.0f - interpolatedProgress;
                builder.setSlot(i, WindowInsetsCompat.subtractInsets(g, (int) (f * f1 + 0.5), (int) ((g.top - g2.top) * f1 + 0.5),
                        (int) ((g.right - g2.right) * f1 + 0.5), (int) ((g.bottom - g2.bottom) * f1 + 0.5)));
            }
        }
        // What the builder assembles once all ten slots are set is the value dispatched for this
        // frame.
        WindowInsetsCompat build = builder.getFallback();
        List singletonList = Collections.singletonList(insetsAnimation);
        WindowInsetsDispatcher.dispatchProgress(this.target, build, singletonList);
    }
}
