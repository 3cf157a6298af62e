/*
 * Binds a label layout with day-supply and quantity views that have no bound variables, so
 * executeBindings only clears the dirty flag. invalidateAll marks the binding dirty and then calls
 * m. hasPendingBindings stays true until executeBindings runs again. Every read and write of the
 * flag locks on the binding itself.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpcnew.widget.DpcLabelTextView;

public final class DpcLabelBinding extends DpcLabelBindingBase
{
    /**
     * Maps view ids to bound-view slots: day_supply goes to 1 and quantity to 2, and slot 0 is not
     * assigned here.
     */
    public static final SparseIntArray sIdToIndex;
    /**
     * Zero means nothing is pending, and invalidateAll sets it to 1.
     */
    public long dirtyFlags;
    
    static {
        (sIdToIndex = new SparseIntArray()).put(R.id.day_supply, 1);
        DpcLabelBinding.sIdToIndex.put(R.id.quantity, 2);
    }
    
    public DpcLabelBinding(final BindingComponent bindingComponent, final View view, final ConstraintLayout constraintLayout, final DpcLabelTextView dpcLabelTextView, final DpcLabelTextView dpcLabelTextView2) {
        super(bindingComponent, view, constraintLayout, dpcLabelTextView, dpcLabelTextView2);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.m();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Reports no change for every field id and object, so field changes never mark this
        // binding dirty.
        return false;
    }
}
