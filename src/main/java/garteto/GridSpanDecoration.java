/*
 * Item decoration whose drawing applies only when the RecyclerView has a DecoratedAdapter and a
 * GridLayoutManager. With any other adapter or layout manager, onDraw returns without drawing.
 */
package garteto;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanDecoration extends BaseItemDecoration {
    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        if (recyclerView.getAdapter() instanceof DecoratedAdapter && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            DecoratedAdapter adapter = (DecoratedAdapter) recyclerView.getAdapter();
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            throw null;
        }
    }
}
