/*
 * Runnable with two behaviours for a LongPressDetector's view. Kind 0 stops the parent from
 * intercepting touches, and any other kind fires the detector's long press.
 */
package garteto;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class PressStateRunnable implements Runnable {
    public final int kind;
    public final LongPressDetector owner;

    public PressStateRunnable(LongPressDetector longPressDetector, int i) {
        this.kind = i;
        this.owner = longPressDetector;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ViewParent parent = this.owner.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                // The detector is reset first. The long press fires only for an enabled view that
                // does not handle long clicks itself, and only when canLongPress allows it.
                LongPressDetector longPressDetector = this.owner;
                longPressDetector.reset();
                View view = longPressDetector.view;
                if (view.isEnabled() && !view.isLongClickable() && longPressDetector.canLongPress()) {
                    ViewParent viewParent = view.getParent();
                    if (viewParent != null) {
                        viewParent.requestDisallowInterceptTouchEvent(true);
                    }
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Action 3 is MotionEvent.ACTION_CANCEL, which ends the view's own press
                    // handling before longPressTriggered is set. The event is recycled after use.
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                    longPressDetector.longPressTriggered = true;
                    return;
                }
                return;
        }
    }
}
