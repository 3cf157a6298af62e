/*
 * Data binding for a row with two text views, found by their ids, whose texts do not change
 * through binding; executeBindings only clears the dirty flag. Construction maps the root's views
 * into a three-slot array, takes slots 1 and 2 as the two texts, clears the root's tag, stores the
 * binding on the root, and requests a first rebind.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class KeyValueRowBinding extends TaxReportItemBinding
{
    /**
     * Pairs R.id.tv_key with slot 1 and R.id.tv_value with slot 2 of the mapped array; slot 0 is
     * the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    
    static {
        sViewsWithIds.put(R.id.tv_key, 1);
        sViewsWithIds.put(R.id.tv_value, 2);
    }
    
    public KeyValueRowBinding(final BindingComponent bindingComponent, final View view, final IxriLixTextView ixriLixTextView, final IxriLixTextView ixriLixTextView2) {
        super(bindingComponent, view, ixriLixTextView, ixriLixTextView2);
    }

    /**
     * The binding of R.layout.activity_taxreport_detail_item as DataBindingUtil makes it: the
     * root (index 0) and the two texts found by id.
     */
    public KeyValueRowBinding(final BindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(view, 3, null, sViewsWithIds));
    }

    private KeyValueRowBinding(final BindingComponent bindingComponent, final View view, final Object[] bindings) {
        this(bindingComponent, view, (IxriLixTextView) bindings[1], (IxriLixTextView) bindings[2]);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        requestRebind();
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
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Flag 1 marks a rebind as pending until executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }
        this.scheduleRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // Nothing is observed, so field changes never force a rebind.
        return false;
    }
}
