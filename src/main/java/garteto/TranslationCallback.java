/*
 * Keeps a view visually in place while the IME inset animation moves the layout. onPrepare records
 * the view's screen y before layout, onStart measures it after and offsets the view by the
 * difference, onProgress passes that offset, the IME animation's fraction and 0 to lerpInt, and
 * onEnd clears the offset.
 */
package garteto;

import android.view.View;

import java.util.List;

public final class TranslationCallback extends InsetsAnimationCallback2 {
    public int startY;
    public int translation;
    public final int[] location = new int[2];
    public final View view;

    public TranslationCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final void onPrepare() {
        this.view.getLocationOnScreen(this.location);
        this.startY = this.location[1];
    }

    @Override
    public final InsetsBounds onStart(InsetsAnimation animation, InsetsBounds bounds) {
        this.view.getLocationOnScreen(this.location);
        // E.g. startY 1500 and a new y of 1200 give translation 300, drawing the view back at
        // 1500.
        this.translation = this.startY - this.location[1];
        this.view.setTranslationY((float) this.translation);
        return bounds;
    }

    @Override
    public final WindowInsetsState onProgress(WindowInsetsState insets, List runningAnimations) {
        // Only the first animation carrying the IME bit drives the offset, and the insets are
        // returned unchanged either way.
        for (InsetsAnimation animation : (List<InsetsAnimation>) runningAnimations) {
            // type mask 8 is the IME inset
            if ((animation.impl.getTypeMask() & 8) != 0) {
                this.view.setTranslationY(Interpolators.lerpInt(this.translation, animation.impl.getInterpolatedFraction(), 0));
                return insets;
            }
        }
        return insets;
    }

    @Override
    public final void onEnd(InsetsAnimation animation) {
        this.view.setTranslationY(0.0f);
    }
}
