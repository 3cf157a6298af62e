/*
 * A ScrollView that leaves the decision to intercept child touches to an optional gesture
 * listener, while it scrolls and consumes every touch that reaches it.
 */
package com.ixrilix.collapsiblecalendarview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import garteto.GestureTouchListener;

public final class LockScrollView extends ScrollView {
    public GestureTouchListener swipeTouchListener;

    public LockScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final GestureTouchListener getSwipeTouchListener() {
        return this.swipeTouchListener;
    }

    public final void setSwipeTouchListener(GestureTouchListener gestureTouchListener) {
        this.swipeTouchListener = gestureTouchListener;
    }

    public final void setParams(GestureTouchListener swipeTouchObject) {
        this.swipeTouchListener = swipeTouchObject;
    }

    @Override // android.widget.ScrollView, android.view.ViewGroup, android.view.View
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no listener the result is false, and super is never asked, so the view intercepts
        // nothing and children keep every touch.
        GestureTouchListener listener = this.swipeTouchListener;
        Boolean valueOf = listener != null ? Boolean.valueOf(listener.onTouch(this, ev)) : null;
        if (valueOf == null) {
            return false;
        }
        return valueOf.booleanValue();
    }

    @Override // android.widget.ScrollView, android.view.View
    public final boolean onTouchEvent(MotionEvent ev) {
        // Super still does the scrolling, but returning true claims the whole gesture even when
        // super would have declined it.
        super.onTouchEvent(ev);
        return true;
    }
}
