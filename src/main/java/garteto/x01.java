package garteto;

import android.util.SparseArray;

/**
 * The numeric values are 0 and 5, not the ordinals 0 and 1.
 */
public enum x01 {
     NOT_SET,
     EVENT_OVERRIDE;

    static {
        // Lookup by numeric value; the array is built but not kept.
        Object object = new SparseArray();
        ((SparseArray)object).put(0, (Object)NOT_SET);
        ((SparseArray)object).put(5, (Object)EVENT_OVERRIDE);
    }
}
