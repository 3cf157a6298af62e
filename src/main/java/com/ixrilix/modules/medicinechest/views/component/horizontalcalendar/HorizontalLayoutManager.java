package com.ixrilix.modules.medicinechest.views.component.horizontalcalendar;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalLayoutManager extends LinearLayoutManager {
    public float millisecondsPerInch;

    public HorizontalLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    // Smoothly scrolls to the given position using the app's own scroller, whose speed is this
    // manager's millisecondsPerInch.
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The null check runs first because the next line reads the context from recyclerView.
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        // The target position is set on the scroller before the scroller is handed to startSmoothScroll.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
