/*
 * Tracks how far the app bar has collapsed and reports each change between four states to an
 * optional listener. Once attached, onAttachedToWindow registers the bar as its own offset
 * listener. Each offset then maps to EXPANDED at zero, COLLAPSED at or beyond the full scroll
 * range, CROSSED_MIDDLE above 70 percent of the cached range, and IDLE otherwise. currentState
 * holds the last state seen and suppresses repeat callbacks.
 */
package com.ixrilix.modules.dpcnew.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import garteto.AppBarOffsetListener;
import garteto.AppBarState;

public final class MyAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Null until the first offset callback; compared against the new state so the listener fires
     * only on transitions.
     */
    public AppBarState currentState;
    /**
     * -1 means not yet measured; the first offset callback fills it from getTotalScrollRange, and
     * setScrollRange can overwrite it.
     */
    public int cachedScrollRange;
    public AppBarOffsetListener stateListener;

    public MyAppBarLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.cachedScrollRange = -1;
    }

    public final int getScrollRange() {
        return this.cachedScrollRange;
    }

    @Override
    public final void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        if (this.cachedScrollRange == -1) {
            this.cachedScrollRange = appBarLayout.getTotalScrollRange();
        }
        // AppBarLayout offsets are zero when fully expanded and negative as it collapses, hence
        // Math.abs below.
        if (verticalOffset == 0) {
            final AppBarOffsetListener listener = this.stateListener;
            // The state field is updated even with no listener, so a listener set later is told
            // only of the next change.
            if (listener != null && this.currentState != AppBarState.EXPANDED) {
                listener.onAppBarOffsetChanged(AppBarState.EXPANDED, appBarLayout);
            }
            this.currentState = AppBarState.EXPANDED;
        }
        else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            final AppBarOffsetListener listener = this.stateListener;
            if (listener != null && this.currentState != AppBarState.COLLAPSED) {
                listener.onAppBarOffsetChanged(AppBarState.COLLAPSED, appBarLayout);
            }
            this.currentState = AppBarState.COLLAPSED;
        }
        // more than 70 percent of the scroll range collapsed
        else if (Math.abs(verticalOffset) * 100 / this.cachedScrollRange > 70) {
            // With a cached range of 200 and an offset of -150, 150 * 100 / 200 = 75 exceeds 70;
            // at -140 the integer result of 70 does not, and the state is IDLE. The collapsed test
            // above uses the live range, while this one uses the cached value.
            final AppBarOffsetListener listener = this.stateListener;
            if (listener != null && this.currentState != AppBarState.CROSSED_MIDDLE) {
                listener.onAppBarOffsetChanged(AppBarState.CROSSED_MIDDLE, appBarLayout);
            }
            this.currentState = AppBarState.CROSSED_MIDDLE;
        }
        else {
            final AppBarOffsetListener listener = this.stateListener;
            if (listener != null && this.currentState != AppBarState.IDLE) {
                listener.onAppBarOffsetChanged(AppBarState.IDLE, appBarLayout);
            }
            this.currentState = AppBarState.IDLE;
        }
        // The logged sum is the remaining collapsible distance, which is 0 when fully collapsed
        // against the cached range.
        final int scrollRange = this.cachedScrollRange;
        final StringBuilder sb = new StringBuilder();
        sb.append("Scroll Range ");
        sb.append(scrollRange);
        sb.append(", Vertical offset ");
        sb.append(verticalOffset);
        sb.append(" => ");
        sb.append(scrollRange + verticalOffset);
        Log.d("ScrollCheck", sb.toString());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Throws on attach unless the layout params are CoordinatorLayout.LayoutParams and the direct
        // parent is a CoordinatorLayout. Only then does the bar listen to its own offsets.
        if (this.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            final ViewParent parent = this.getParent();
            CoordinatorLayout coordinatorLayout;
            if (parent instanceof CoordinatorLayout) {
                coordinatorLayout = (CoordinatorLayout)parent;
            }
            else {
                coordinatorLayout = null;
            }
            if (coordinatorLayout != null) {
                this.addOnOffsetChangedListener(this);
                return;
            }
        }
        throw new IllegalStateException("MyAppBarLayout must be a direct child of CoordinatorLayout.");
    }

    public final void setOnStateChangeListener(final AppBarOffsetListener stateListener) {
        this.stateListener = stateListener;
    }

    public final void setScrollRange(final int cachedScrollRange) {
        this.cachedScrollRange = cachedScrollRange;
    }
}
