package garteto;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.ixrilix.common.component.TopSheetBehavior;

/**
 * The drag helper's callback for a TopSheetBehavior (the behavior builds it with kind 2): the
 * sheet moves between minOffset (collapsed) and 0 (open) and settles at one end when released.
 */
public final class SheetRunnable extends ViewDragHelper.Callback {
    public final TopSheetBehavior behavior;
    public final int kind;

    public SheetRunnable(TopSheetBehavior behavior, int kind) {
        this.behavior = behavior;
        this.kind = kind;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // No capture while already dragging; an open sheet whose scrolling child can still
        // scroll keeps the gesture for that child.
        if (behavior.state == 1) {
            return false;
        }
        if (behavior.touchingScrollingChild && behavior.state == 3 && behavior.activePointerId == pointerId) {
            View scroll = behavior.nestedScrollingChildRef != null ? (View) behavior.nestedScrollingChildRef.get() : null;
            if (scroll != null && scroll.canScrollVertically(1)) {
                return false;
            }
        }
        return behavior.viewRef != null && behavior.viewRef.get() == child;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        behavior.dispatchOnSlide(top);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            behavior.setStateInternal(1);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int top;
        int targetState;
        // A downward fling opens the sheet, an upward one collapses it; with no fling it goes to
        // the nearer end.
        if (yvel > 0) {
            top = 0;
            targetState = 3;
        } else if (yvel == 0) {
            int currentTop = releasedChild.getTop();
            if (Math.abs(currentTop - behavior.minOffset) > Math.abs(currentTop)) {
                top = 0;
                targetState = 3;
            } else {
                top = behavior.minOffset;
                targetState = 4;
            }
        } else {
            top = behavior.minOffset;
            targetState = 4;
        }
        if (behavior.viewDragHelper.settleAt(releasedChild.getLeft(), top)) {
            behavior.setStateInternal(2);
            releasedChild.postOnAnimation(new SettleRunnable(behavior, releasedChild, targetState));
        } else {
            behavior.setStateInternal(targetState);
        }
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return Math.max(behavior.minOffset, Math.min(top, 0));
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return child.getLeft();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return -behavior.minOffset;
    }
}
