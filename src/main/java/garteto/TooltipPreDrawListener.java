/*
 * Keeps a showing tooltip attached to its anchor view. Before each draw it reads the anchor's
 * screen location and, if that differs from the last recorded position, moves the tooltip by the
 * difference. It acts only when followAnchor is set, the weakly held anchor still exists, its view
 * tree observer is alive, and the tooltip is showing with a popup window. It always returns true,
 * so drawing proceeds either way.
 */
package garteto;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixrilix.utils.tooltip.Tooltip;

import java.lang.ref.Reference;
import kotlin.jvm.internal.Intrinsics;

public final class TooltipPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final Tooltip tooltip;

    public TooltipPreDrawListener(final Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public final boolean onPreDraw() {
        final Tooltip tooltip = this.tooltip;
        final boolean followAnchor = tooltip.followAnchor;
        // The anchor is held through a Reference; an absent or cleared reference skips the update.
        final Reference g = tooltip.anchorViewRef;
        final int[] location = tooltip.anchorLocation;
        if (followAnchor) {
            View view;
            if (g != null) {
                view = (View) g.get();
            }
            else {
                view = null;
            }
            if (view != null) {
                View view2;
                if (g != null) {
                    view2 = (View) g.get();
                }
                else {
                    view2 = null;
                }
                Intrinsics.checkNotNull(view2);
                if (view2.getViewTreeObserver().isAlive() && tooltip.isShowing && tooltip.popupWindow != null) {
                    // Writes into the tooltip's anchorLocation array, which is reused on every
                    // frame.
                    view2.getLocationOnScreen(location);
                    if (tooltip.lastAnchorLocation == null) {
                        // The first frame seeds the last position with the current one, so no move
                        // happens then.
                        tooltip.lastAnchorLocation = new int[] { location[0], location[1] };
                    }
                    final int[] q = tooltip.lastAnchorLocation;
                    Intrinsics.checkNotNull(q);
                    // Move the tooltip only when the anchor has changed position
                    boolean moved = true;
                    if (q[0] == location[0]) {
                        final int[] q2 = tooltip.lastAnchorLocation;
                        Intrinsics.checkNotNull(q2);
                        if (q2[1] == location[1]) {
                            moved = false;
                        }
                    }
                    if (moved) {
                        final int n = location[0];
                        final int[] q3 = tooltip.lastAnchorLocation;
                        Intrinsics.checkNotNull(q3);
                        // With a last position of (100, 200) and a current one of (110, 190), the
                        // tooltip moves by (10, -10).
                        final float n2 = n - q3[0];
                        final int n3 = location[1];
                        final int[] q4 = tooltip.lastAnchorLocation;
                        Intrinsics.checkNotNull(q4);
                        tooltip.moveBy(n2, n3 - q4[1]);
                    }
                    final int[] q5 = tooltip.lastAnchorLocation;
                    Intrinsics.checkNotNull(q5);
                    // Recorded even when the anchor did not move, so the next frame measures from
                    // here.
                    q5[0] = location[0];
                    final int[] q6 = tooltip.lastAnchorLocation;
                    Intrinsics.checkNotNull(q6);
                    q6[1] = location[1];
                }
            }
        }
        return true;
    }
}
