package com.ixrilix.modules.medicinechest.views.component.horizontalcalendar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garteto.Intrinsics;
import garteto.LinearSmoothScroller;

public final class HorizontalLayoutManager extends LinearLayoutManager {
    public float millisecondsPerInch;

    // Smoothly scrolls to the given position using the app's own scroller.
    @Override
    public final void F0(RecyclerView recyclerView, int position) {
        // The null check runs first because the next line reads the context from recyclerView.
        Intrinsics.checkNotNullParameter("recyclerView", recyclerView);
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(this, recyclerView.getContext(), 0);
        // The target position is set on the scroller before the scroller is handed to G0.
        linearSmoothScroller.targetPosition = position;
        G0(linearSmoothScroller);
    }
}
