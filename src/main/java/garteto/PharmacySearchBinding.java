/*
 * Concrete data binding for a pharmacy search layout. It collects the root and the id-mapped views
 * into one array, hands three of them to the base class, and tracks pending rebinds in a
 * dirty-flag word guarded by the instance lock. It has no bound variables, so field changes never
 * trigger work.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixrilix.common.component.IxriLixEditText;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;

public final class PharmacySearchBinding extends PharmacySearchBindingBase
{
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so the binding counts as pending until clearDirtyFlags runs.
     */
    public long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(R.id.search_container, 1);
        sViewsWithIds.put(R.id.location_container, 2);
        sViewsWithIds.put(R.id.search_pharmacy_container, 3);
        sViewsWithIds.put(R.id.location, 4);
        sViewsWithIds.put(R.id.search_location, 5);
        sViewsWithIds.put(R.id.tv_locate_me, 6);
        sViewsWithIds.put(R.id.pharmacy_container, 7);
        sViewsWithIds.put(R.id.search, 8);
        sViewsWithIds.put(R.id.search_pharmacy, 9);
    }
    
    public PharmacySearchBinding(final View view) {
        // Ten slots hold the root at index 0 plus the nine id-mapped views at indices 1 to 9.
        this(view, mapBindings(view, 10, null, sViewsWithIds));
    }
    
    private PharmacySearchBinding(final View view, final Object[] bindings) {
        // Slots 5, 9 and 6 are search_location, search_pharmacy and tv_locate_me in the id table.
        super(null, view, (IxriLixEditText)bindings[5], (IxriLixEditText)bindings[9], (ThemeTextViewWithDrawable)bindings[6]);
        ((CoordinatorLayout)bindings[0]).setTag(null);
        this.setRootTag(view);
        // Marking the binding dirty here makes sure the first bind pass runs.
        this.requestRebind();
    }
    
    @Override
    public final void clearDirtyFlags() {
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
            // A value of 1 marks the single dirty bit; scheduleRebind is called after the lock is
            // released.
            this.mDirtyFlags = 1L;
        }
        this.scheduleRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // Always returns false, since no observable fields are bound.
        return false;
    }
}
