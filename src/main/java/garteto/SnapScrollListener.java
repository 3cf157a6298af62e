package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Reports the page a snapping list settles on: once the list stops scrolling, the position of the
 * view the snap helper snapped to goes to the callback, only when it differs from the last one.
 */
public final class SnapScrollListener extends RecyclerView.OnScrollListener {
    public final SnapHelper snapHelper;
    public final kotlin.jvm.functions.Function1<Object, Object> callback;
    public int snapPosition = RecyclerView.NO_POSITION;

    public SnapScrollListener(SnapHelper snapHelper, kotlin.jvm.functions.Function1<Object, Object> callback) {
        this.snapHelper = snapHelper;
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = layoutManager != null ? this.snapHelper.findSnapView(layoutManager) : null;
        if (snapView == null) {
            return;
        }
        int position = layoutManager.getPosition(snapView);
        if (position != this.snapPosition) {
            this.snapPosition = position;
            this.callback.invoke(position);
        }
    }
}
