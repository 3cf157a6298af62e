/*
 * Lays out RecyclerView children the way a plain LinearLayoutManager does, but any
 * IndexOutOfBoundsException thrown during a layout pass is caught instead of propagating. The
 * scroll checks simply report the parent's answer.
 */
package com.ixrilix.modules.medicinechest.views.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // The Kotlin null checks throw if either argument is null, so this XML-style constructor
        // needs a real AttributeSet.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override
    public final boolean canScrollHorizontally() {
        if (super.canScrollHorizontally()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean canScrollVertically() {
        if (super.canScrollVertically()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler viewRecycler, RecyclerView.State recyclerState) {
        Intrinsics.checkNotNullParameter(viewRecycler, "recycler");
        Intrinsics.checkNotNullParameter(recyclerState, "state");
        // Only IndexOutOfBoundsException is caught here; any other exception from the parent's
        // layout still propagates to the RecyclerView.
        try {
            super.onLayoutChildren(viewRecycler, recyclerState);
        } catch (IndexOutOfBoundsException ignored) {
            // An inconsistent adapter state is ignored instead of crashing the layout pass
        }
    }

    public WrapContentLinearLayoutManager(int orientation, boolean reverseLayout) {
        // This programmatic constructor passes no context to the parent, unlike the
        // attribute-based one above.
        super(null, orientation, reverseLayout);
    }
}
