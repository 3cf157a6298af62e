/*
 * Layout params that add a position and a flag word to the base params; only the width-and-height
 * constructor sets position to -1, while the other constructors leave both fields at 0.
 */
package garteto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class IndexedLayoutParams extends BaseLayoutParams {
    public int position;

    public int flags;

    public IndexedLayoutParams(int width, int height) {
        super(width, height);
        position = -1;
        flags = 0;
    }

    public IndexedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);

    }

    public IndexedLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }

    public IndexedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);

    }


}
