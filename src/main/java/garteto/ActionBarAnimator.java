/*
 * Runs one of two slide animations on an ActionBarOverlayLayout's top bar, picked by kind: 0
 * brings the bar back to translation zero, and any other value moves it up by its own height. Both
 * branches first halt the layout's hide-offset animations, then store the new animator on the
 * layout with the layout's top animator listener attached.
 */
package garteto;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimator implements Runnable
{
    public final int kind;
    public final ActionBarOverlayLayout layout;

    public ActionBarAnimator(ActionBarOverlayLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Slide the action bar back into view
                final ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
                // Halting first keeps an earlier slide from running against the new one, and the
                // new animator is stored on the layout in its place.
                actionBarOverlayLayout.haltActionBarHideOffsetAnimations();
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = actionBarOverlayLayout.mActionBarTop.animate().translationY(0.0F).setListener(actionBarOverlayLayout.mTopAnimatorListener);
                return;
            }
            default: {
                // Slide the action bar up by its own height
                final ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
                actionBarOverlayLayout.haltActionBarHideOffsetAnimations();
                // Example: a bar 56 pixels high gets translationY -56, which puts its bottom edge
                // at its normal top.
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = actionBarOverlayLayout.mActionBarTop.animate().translationY(-actionBarOverlayLayout.mActionBarTop.getHeight()).setListener(actionBarOverlayLayout.mTopAnimatorListener);
                return;
            }
        }
    }
}
