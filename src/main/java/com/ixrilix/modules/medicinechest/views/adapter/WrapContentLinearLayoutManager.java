package com.ixrilix.modules.medicinechest.views.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import garteto.ee3;
import garteto.rj5;
import garteto.wj5;

/**
 * Linear layout manager whose layout override drops IndexOutOfBoundsException from the superclass
 * instead of letting the pass crash.
 */
public final class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        ee3.q("context", context);
        ee3.q("attrs", attributeSet);
    }

    @Override
    public final boolean d() {
        if (super.d()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean e() {
        if (super.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final void h0(rj5 viewRecycler, wj5 recyclerState) {
        ee3.q("recycler", viewRecycler);
        ee3.q("state", recyclerState);
        // Only IndexOutOfBoundsException is caught; any other exception still propagates, and
        // after a swallowed one the pass just ends with no retry.
        try {
            super.h0(viewRecycler, recyclerState);
        } catch (IndexOutOfBoundsException ignored) {
            // An inconsistent adapter state is ignored instead of crashing the layout pass
        }
    }

    /**
     * This constructor takes no context or attributes, so no argument checks run.
     */
    public WrapContentLinearLayoutManager(int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
    }
}
