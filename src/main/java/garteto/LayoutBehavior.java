/*
 * Routes CoordinatorLayout.Behavior callbacks to hook methods that subclasses override. Each
 * on-callback at the end of the class calls its hook and passes on only some of its arguments. The
 * touch, layout and state hooks fall back to the library's own behavior. The nested-scroll hooks
 * accept nothing, consume nothing and do nothing until a subclass overrides them.
 */
package garteto;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * CoordinatorLayout.Behavior under the hook names its subclasses override. Each real callback
 * hands on to its hook; a hook left alone keeps the library's default.
 */
public abstract class LayoutBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public LayoutBehavior() {
        super();
    }

    public LayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean interceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    public boolean touchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    public boolean layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Returning false leaves the whole fling to the scrolling view, because this behavior claims
     * none of it.
     */
    public boolean nestedPreFling(CoordinatorLayout parent, V child, View target) {
        return false;
    }

    public void nestedPreScroll(CoordinatorLayout parent, V child, View target, int dy, int[] consumed) {
    }

    public void restoreState(CoordinatorLayout parent, V child, Parcelable state) {
        super.onRestoreInstanceState(parent, child, state);
    }

    public Parcelable saveState(CoordinatorLayout parent, V child) {
        return super.onSaveInstanceState(parent, child);
    }

    /**
     * Returning false declines the nested scroll. Unless a subclass returns true here,
     * CoordinatorLayout does not pass that scroll's pre-scroll and stop callbacks to this
     * behavior.
     */
    public boolean startNestedScroll(CoordinatorLayout parent, V child, View directTargetChild, View target, int axes) {
        return false;
    }

    public void stopNestedScroll(CoordinatorLayout parent, V child, View target) {
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        return interceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        return touchEvent(parent, child, ev);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        return layoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout parent, V child, View target, float velocityX, float velocityY) {
        // The fling velocities are dropped, so a hook can decide only from the views involved.
        return nestedPreFling(parent, child, target);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed, int type) {
        // Only dy reaches the hook, and dx and the scroll type are dropped. Horizontal movement is
        // invisible to the hook, and touch-driven and non-touch scrolls look alike.
        nestedPreScroll(parent, child, target, dy, consumed);
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        restoreState(parent, child, state);
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return saveState(parent, child);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild, View target, int axes, int type) {
        // The type is dropped here too, so one answer covers both touch and non-touch nested
        // scrolls.
        return startNestedScroll(parent, child, directTargetChild, target, axes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, V child, View target, int type) {
        stopNestedScroll(parent, child, target);
    }
}
