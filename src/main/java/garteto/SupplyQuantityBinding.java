/*
 * Minimal binding for a supply and quantity layout. It maps five view slots but binds no data, so
 * its dirty mask only records whether a pass is owed.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.cpp.R;

public final class SupplyQuantityBinding extends BaseDataBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids fill slots 1 to 4 after the root at slot 0, matching the count of 5 given to
        // mapBindings. The mapped views are not kept as fields.
        sparseIntArray.put(R.id.edt_supply, 1);
        sparseIntArray.put(R.id.edt_quantity, 2);
        sparseIntArray.put(R.id.tv_cancel, 3);
        sparseIntArray.put(R.id.tv_ok, 4);
    }

    public SupplyQuantityBinding(View view) {
        super(0, view, null);
        Object[] objArr = ViewDataBinding.mapBindings(view, 5, null, sViewsWithIds);
        this.mDirtyFlags = -1L;
        ((LinearLayout)objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so clearing the flag is all it takes for hasPendingBindings() to report clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding ever sets.
            this.mDirtyFlags = 1L;
        }
        m();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are registered, so every change report is declined.
        return false;
    }
}
