/*
 * Builds one ViewDragHelper for the given parent and callback and exposes its settle, slide,
 * capture and touch calls under shorter names. Each method returns the helper's own result.
 */
package garteto;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * androidx ViewDragHelper under the names its callers use; the helper does the dragging.
 */
public final class ViewDragger {
    public final ViewDragHelper helper;
    public final int touchSlop;

    public ViewDragger(Context context, ViewGroup parent, ViewDragHelper.Callback callback) {
        this.helper = ViewDragHelper.create(parent, callback);
        // The touch slop is read once, here, and kept in pixels as the helper reports it.
        this.touchSlop = this.helper.getTouchSlop();
    }

    public boolean smoothSlideTo(View child, int left, int top) {
        return helper.smoothSlideViewTo(child, left, top);
    }

    public boolean settleAt(int left, int top) {
        return helper.settleCapturedViewAt(left, top);
    }

    /**
     * Call this each frame while it returns true, after smoothSlideTo or settleAt has started a
     * slide.
     */
    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public boolean shouldIntercept(MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouch(MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    public void captureView(View child, int pointerId) {
        helper.captureChildView(child, pointerId);
    }
}
