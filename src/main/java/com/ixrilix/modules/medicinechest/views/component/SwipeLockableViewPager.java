/*
 * A ViewPager whose swipe paging can be switched off. When swipePagingEnabled is false, both touch
 * methods return false, so the pager neither intercepts nor consumes touches and they pass to
 * other views.
 */
package com.ixrilix.modules.medicinechest.views.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import garteto.IllegalStateCrashException;

public final class SwipeLockableViewPager extends ViewPager {
    /**
     * Defaults to false, so swiping stays off until setSwipePagingEnabled(true) is called.
     */
    public boolean swipePagingEnabled;

    public SwipeLockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSwipePagingEnabled(boolean value) {
        this.swipePagingEnabled = value;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean enabled = this.swipePagingEnabled;
        if (enabled) {
            // When enabled, normal ViewPager dragging applies.
            return super.onInterceptTouchEvent(event);
        }
        if (enabled) {
            throw new IllegalStateCrashException(false);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean enabled = this.swipePagingEnabled;
        if (enabled) {
            return super.onTouchEvent(event);
        }
        if (enabled) {
            throw new IllegalStateCrashException(false);
        }
        return false;
    }
}
