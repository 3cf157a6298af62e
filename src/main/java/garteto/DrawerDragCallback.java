/*
 * Drives drag gestures for one drawer of a DrawerLayout through a ViewDragger. It decides which
 * drawer views may be captured, clamps their left edge between fully hidden and fully shown, turns
 * each position into an open fraction, and on release slides the drawer fully open or fully shut.
 * Gravity 3 is the left side and any other gravity the right, as the checks against 3 show.
 * dragHelper must be assigned before edge drags, drag-state changes or releases arrive, since
 * those call it.
 */
package garteto;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerDragCallback extends ViewDragCallback {
    /**
     * Posted by scheduleClose after a 160 ms delay.
     */
    public final CloseRunnable closeRunnable = new CloseRunnable(7, this);
    /**
     * Assigned from outside after construction; null until then.
     */
    public ViewDragger dragHelper;
    public final int gravity;
    public final DrawerLayout drawerLayout;

    public DrawerDragCallback(DrawerLayout drawerLayout, int i) {
        this.drawerLayout = drawerLayout;
        this.gravity = i;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int i) {
        if (this.drawerLayout.checkDrawerViewAbsoluteGravity(view, 3)) {
            // Left drawer: the left edge stays within [-width, 0]. With a width of 300, a proposed
            // 50 becomes 0 and a proposed -400 becomes -300.
            return Math.max(-view.getWidth(), Math.min(i, 0));
        }
        int width = this.drawerLayout.getWidth();
        // Right drawer: the left edge stays within [parentWidth - width, parentWidth]. With a
        // parent of 1080 and a drawer of 300, that range is [780, 1080].
        return Math.max(width - view.getWidth(), Math.min(i, width));
    }

    @Override
    public final int clampViewPositionVertical(View view, int i) {
        // Returning the current top locks vertical movement.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // Non-drawer children report a range of 0, so they get no horizontal drag.
        return DrawerLayout.isDrawerView(view) ? view.getWidth() : 0;
    }

    @Override
    public final void onEdgeDragStarted(int i, int i2) {
        View findDrawerWithGravity;
        // Edge flag bit 1 selects the gravity-3 drawer; any other edge picks the gravity-5 drawer.
        if ((i & 1) == 1) {
            findDrawerWithGravity = this.drawerLayout.findDrawerWithGravity(3);
        } else {
            findDrawerWithGravity = this.drawerLayout.findDrawerWithGravity(5);
        }
        // Only a drawer with lock mode 0 is captured from an edge.
        if (findDrawerWithGravity != null && this.drawerLayout.getDrawerLockMode(findDrawerWithGravity) == 0) {
            this.dragHelper.captureChildView(findDrawerWithGravity, i2);
        }
    }

    @Override
    public final void scheduleClose() {
        this.drawerLayout.postDelayed(this.closeRunnable, 160L);
    }

    @Override
    public final void onViewCaptured(View view, int i) {
        ((DrawerLayoutParams) view.getLayoutParams()).isPeeking = false;
        // Capturing a drawer closes the drawer on the opposite side, with the animate flag set.
        int i2 = this.gravity == 3 ? 5 : 3;
        View findDrawerWithGravity = this.drawerLayout.findDrawerWithGravity(i2);
        if (findDrawerWithGravity != null) {
            this.drawerLayout.closeDrawer(findDrawerWithGravity, true);
        }
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        this.drawerLayout.w(this.dragHelper.capturedView, i);
    }

    @Override
    public final void onViewPositionChanged(View view, int i, int i2) {
        float offset;
        // The incoming i2 is overwritten with the drawer width, which the fractions below divide
        // by.
        i2 = view.getWidth();
        if (this.drawerLayout.checkDrawerViewAbsoluteGravity(view, 3)) {
            // Left drawer: (left + width) / width, so -300 with width 300 gives 0 and 0 gives 1.
            // Right drawer: (parentWidth - left) / width, so 780 in a 1080 parent gives 1.
            offset = ((float) (i + i2)) / ((float) i2);
        } else {
            offset = ((float) (this.drawerLayout.getWidth() - i)) / ((float) i2);
        }
        this.drawerLayout.setDrawerViewOffset(view, offset);
        // Only an offset of exactly 0 hides the drawer view.
        view.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);
        this.drawerLayout.invalidate();
    }

    @Override
    public final void onViewReleased(View view, float f, float f2) {
        int[] attrs = DrawerLayout.T;
        float onScreen = ((DrawerLayoutParams) view.getLayoutParams()).onScreen;
        int width = view.getWidth();
        int left;
        if (this.drawerLayout.checkDrawerViewAbsoluteGravity(view, 3)) {
            // The left drawer opens when flung rightward, or when it has no velocity and is more
            // than half on screen; otherwise it slides to -width.
            left = f > 0.0f || (f == 0.0f && onScreen > 0.5f) ? 0 : -width;
        } else {
            int parentWidth = this.drawerLayout.getWidth();
            // Mirror case: a leftward fling, or no velocity with more than half on screen, opens
            // the drawer at parentWidth - width.
            left = f < 0.0f || (f == 0.0f && onScreen > 0.5f) ? parentWidth - width : parentWidth;
        }
        this.dragHelper.smoothSlideViewTo(left, view.getTop());
        // Invalidating lets the layout redraw while the slide runs.
        this.drawerLayout.invalidate();
    }

    @Override
    public final boolean tryCaptureView(View view, int i) {
        if (DrawerLayout.isDrawerView(view)) {
            int gravity = this.gravity;
            DrawerLayout drawerLayout = this.drawerLayout;
            // A drawer view is captured only when it sits on this callback's gravity and its lock
            // mode is 0.
            if (drawerLayout.checkDrawerViewAbsoluteGravity(view, gravity) && drawerLayout.getDrawerLockMode(view) == 0) {
                return true;
            }
        }
        return false;
    }
}
