/*
 * Marks the whole view, from its origin to the given width and height, as excluded from system
 * gestures whenever its bounds update.
 */
package garteto;

import android.graphics.Rect;

public final class GestureExclusionRectUpdater extends NoOpUpdater
{
    @Override
    public final void updateBounds(final GestureView view, final int i, final int j) {
        view.setSystemGestureExclusionRects(ResponseStatusHelper.listOf(new Rect[] { new Rect(0, 0, i, j) }));
    }

    public GestureExclusionRectUpdater(final int i) {
        super(i);
    }
}
