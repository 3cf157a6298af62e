/*
 * NestedScrollView that can be frozen: while scrollingEnabled is false it refuses both touch
 * interception and touch handling. It starts enabled.
 */
package com.ixrilix.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class LockedNestedScrollView extends NestedScrollView {
    public boolean scrollingEnabled;

    public LockedNestedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.scrollingEnabled = true;
    }

    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        // The && skips the superclass when disabled, so the scroller never sees these events and
        // returns false, leaving them to its children; a gesture that is disabled midway is cut
        // off from the scroller.
        return this.scrollingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        return this.scrollingEnabled && super.onTouchEvent(motionEvent);
    }

    public final void setScrollingEnabled(boolean z) {
        this.scrollingEnabled = z;
    }
}
