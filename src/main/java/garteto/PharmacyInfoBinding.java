/*
 * Concrete binding for a pharmacy info layout. It maps nine view ids into a ten-slot array whose
 * slot 0 is the root RelativeLayout, and it tracks dirtiness in one pendingFlags word guarded by
 * this object's lock. The binding has no variables and observes no fields. A binding pass
 * therefore only clears the flags. After the constructor's invalidateAll, the binding reports
 * pending work until the first executeBindings.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class PharmacyInfoBinding extends PharmacyInfoBindingBase {
    /**
     * Maps each layout id to its slot in the mapBindings result. The root sits in slot 0 and needs
     * no entry.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Nonzero means work is pending. Read and written only under synchronized(this).
     */
    public long pendingFlags;

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.tv_best_price, 1);
        PharmacyInfoBinding.viewIdMap.put(R.id.iv_my_pharmacy, 2);
        PharmacyInfoBinding.viewIdMap.put(R.id.tv_pharmacy_name, 3);
        PharmacyInfoBinding.viewIdMap.put(R.id.tv_address_line_1, 4);
        PharmacyInfoBinding.viewIdMap.put(R.id.tv_address_line_2, 5);
        PharmacyInfoBinding.viewIdMap.put(R.id.tv_current_pharmacy, 6);
        PharmacyInfoBinding.viewIdMap.put(R.id.tv_phone_number, 7);
        PharmacyInfoBinding.viewIdMap.put(R.id.guideline, 8);
        PharmacyInfoBinding.viewIdMap.put(R.id.tv_more_location, 9);
    }

    public PharmacyInfoBinding(final View view) {
        super(0, view, null);
        // 10 matches the slots in use: the root at 0 plus ids mapped to 1 through 9. A smaller
        // count leaves no room for the highest slot.
        final Object[] views = ViewDataBinding.mapBindings(view, 10, null, PharmacyInfoBinding.viewIdMap);
        // Each cast throws ClassCastException if the layout puts a different view type at that id.
        final Guideline guideline = (Guideline) views[8];
        final AppCompatImageView appCompatImageView = (AppCompatImageView) views[2];
        final AppCompatTextView appCompatTextView = (AppCompatTextView) views[4];
        final AppCompatTextView appCompatTextView2 = (AppCompatTextView) views[5];
        final IxriLixTextView ixriLixTextView = (IxriLixTextView) views[1];
        final AppCompatTextView appCompatTextView3 = (AppCompatTextView) views[6];
        final IxriLixTextView ixriLixTextView2 = (IxriLixTextView) views[9];
        final AppCompatTextView appCompatTextView4 = (AppCompatTextView) views[3];
        final IxriLixTextView ixriLixTextView3 = (IxriLixTextView) views[7];
        // -1 sets every bit, so everything counts as pending. invalidateAll() below then narrows this to 1.
        this.pendingFlags = -1L;
        ((RelativeLayout) views[0]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Writes and reads of pendingFlags share this lock, so hasPendingBindings() sees resets made on other
        // threads.
        synchronized (this) {
            // With no variables to bind, clearing the bits is the whole pass.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings.
            this.pendingFlags = 1L;
        }
        this.m();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Returns false for every field id because nothing is observed, so no change marks this
        // binding dirty.
        return false;
    }
}
