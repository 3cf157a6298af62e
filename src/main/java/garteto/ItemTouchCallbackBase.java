/*
 * Adapts ItemTouchHelper.Callback to rows whose holders are PagingSourceBase. Each framework
 * override is final: it casts every holder it gets to PagingSourceBase and calls the abstract hook
 * of the same name, so a subclass writes only the hooks. Several hooks get fewer arguments than
 * the framework passes. The drawing hook loses actionState, the draw-over hook also loses dX, dY
 * and isCurrentlyActive, and the swipe hook loses direction. Holders of any other class make these
 * overrides throw ClassCastException.
 */
package garteto;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * androidx ItemTouchHelper.Callback under the hook names and argument lists the app's swipe
 * callbacks override; each real callback hands on to its hook with the row holder.
 */
public abstract class ItemTouchCallbackBase extends ItemTouchHelper.Callback {

    public abstract int getMovementFlags(RecyclerView recyclerView, PagingSourceBase viewHolder);

    public abstract void clearView(RecyclerView recyclerView, PagingSourceBase viewHolder);

    public abstract void onChildDraw(Canvas canvas, RecyclerView recyclerView, PagingSourceBase viewHolder,
                                     float dX, float dY, boolean isCurrentlyActive);

    public abstract void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, PagingSourceBase viewHolder);

    public abstract void onMoved(RecyclerView recyclerView, PagingSourceBase viewHolder, PagingSourceBase target);

    public abstract void onSelectedChanged(PagingSourceBase viewHolder, int actionState);

    public abstract void onSwiped(PagingSourceBase viewHolder);

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The returned flags decide which drag and swipe directions the helper allows for this
        // row; zero disables both.
        return getMovementFlags(recyclerView, (PagingSourceBase) viewHolder);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        clearView(recyclerView, (PagingSourceBase) viewHolder);
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The framework's default drawing is not called here, so the hook itself must offset the
        // row by dX if the row should follow the finger. Without actionState it cannot tell a
        // swipe from a drag.
        onChildDraw(canvas, recyclerView, (PagingSourceBase) viewHolder, dX, dY, isCurrentlyActive);
    }

    @Override
    public final void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                      float dX, float dY, int actionState, boolean isCurrentlyActive) {
        onChildDrawOver(canvas, recyclerView, (PagingSourceBase) viewHolder);
    }

    // The move hook returns nothing, so a drag never reports a move to the helper.
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                RecyclerView.ViewHolder target) {
        onMoved(recyclerView, (PagingSourceBase) viewHolder, (PagingSourceBase) target);
        return false;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a gesture ends the framework passes a null holder, and the cast keeps it null for
        // the hook.
        onSelectedChanged((PagingSourceBase) viewHolder, actionState);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // direction is dropped, so the hook cannot tell which way the row was swiped.
        onSwiped((PagingSourceBase) viewHolder);
    }
}
