/*
 * Data binding for a layout whose LinearLayout root holds an ImageView, an IxriLixTextView and a
 * LinearLayout, found by id and handed to the xr2 superclass. It declares no binding variables, so
 * executeBindings only clears the dirty flags and onFieldChange never reports a change.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class ContentItemBinding extends xr2 {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which is why
     * mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content_img, 1);
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(R.id.content_list, 3);
    }

    public ContentItemBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
    }

    private ContentItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (LinearLayout) bindings[3], (IxriLixTextView) bindings[2]);
        // Setting every bit marks the whole binding as dirty until executeBindings() clears it.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings resets the
            // flags to 0. m() is then called on the superclass after the flags are set.
            this.mDirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
