package garteto;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a horizontal list to one item at a time (androidx PagerSnapHelper). Its creators pass a
 * kind: 0 for the what's-new pages, 1 for the recommended vaccine cards; both page one item per
 * fling.
 */
public class SnapHelperCompat extends PagerSnapHelper {
    public final int kind;

    public SnapHelperCompat(int kind) {
        this.kind = kind;
    }
}
