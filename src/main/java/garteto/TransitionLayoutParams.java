/*
 * LinearLayout layout params that add an interpolator, a priority and a FlowResult transition for
 * each child. Every constructor only forwards to the matching LinearLayout.LayoutParams
 * constructor, which leaves the extra fields null or 0.
 */
package garteto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class TransitionLayoutParams extends LinearLayout.LayoutParams
{
    public Interpolator interpolator;
    public int priority;
    public FlowResult transition;

    public TransitionLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public TransitionLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public TransitionLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public TransitionLayoutParams(final LinearLayout.LayoutParams layoutParams) {
        super(layoutParams);
    }

    /**
     * n and n2 are the width and height, in pixels or as MATCH_PARENT or WRAP_CONTENT.
     */
    public TransitionLayoutParams(final int n, final int n2) {
        super(n, n2);
    }
}
