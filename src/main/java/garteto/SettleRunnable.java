package garteto;

import android.view.View;

import com.ixrilix.common.component.TopSheetBehavior;

/**
 * Runs the drag helper's settle animation one frame at a time; when it ends, the sheet takes the
 * target state.
 */
public final class SettleRunnable implements Runnable {
    public final TopSheetBehavior behavior;
    public final View view;
    public final int targetState;

    public SettleRunnable(TopSheetBehavior behavior, View view, int targetState) {
        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public void run() {
        ViewDragger dragger = behavior.viewDragHelper;
        if (dragger != null && dragger.continueSettling(true)) {
            view.postOnAnimation(this);
        } else {
            behavior.setStateInternal(targetState);
        }
    }
}
