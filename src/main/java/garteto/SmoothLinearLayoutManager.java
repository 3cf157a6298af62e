/*
 * Linear layout manager with orientation i, never reversed. It scrolls through a
 * CarouselSmoothScroller and reports sizes taken from the parent view.
 */
package garteto;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SmoothLinearLayoutManager extends LinearLayoutManager {
    public final ScrollParent parent;
    public final int axis;

    public SmoothLinearLayoutManager(ScrollParent scrollParent, int i, int i2) {
        super(i, false);
        parent = scrollParent;
        axis = i2;
    }

    @Override
    public final void F0(RecyclerView recyclerView, int i) {
        hr3 carouselSmoothScroller = new CarouselSmoothScroller(recyclerView.getContext());
        // The target position i is stored in the scroller's a field before the scroller is handed
        // to G0.
        carouselSmoothScroller.a = i;
        G0(carouselSmoothScroller);
    }

    @Override
    public final void I0(RecyclerState recyclerState, int[] iArr) {
        // Axis 0 uses the parent view's width and every other value uses its height; both slots
        // get the same number. Example: a 1080-pixel-wide parent with axis 0 gives [1080, 1080].
        int i = this.axis;
        ScrollParent scrollParent = this.parent;
        if (i == 0) {
            iArr[0] = scrollParent.view.getWidth();
            iArr[1] = scrollParent.view.getWidth();
            return;
        }
        iArr[0] = scrollParent.view.getHeight();
        iArr[1] = scrollParent.view.getHeight();
    }
}
