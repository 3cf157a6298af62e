/*
 * Binding for a layout with a toolbar and a fragment container: the static table gives those view
 * ids indexes 1 and 2. A single dirty flag, read and written under the instance lock, records
 * whether a rebind is pending, and field changes are never handled.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

public final class HomeBinding extends HomeBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        viewIdToIndex.put(R.id.home_frag_container, 2);
    }

    @Override
    public final void resetDirty() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingUpdates() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void markDirty() {
        synchronized (this) {
            // Setting the flag before requestRebind means hasPendingUpdates already reports true
            // while the rebind is being requested.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean handleFieldChange(int i, int i2, Object obj) {
        // Every field change is reported as not handled.
        return false;
    }

    public HomeBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }

    /**
     * Binds activity_transfer_pharmacy_search (the toolbar and the fragment container).
     */
    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(0, root, bindingComponent);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Marking dirty comes last, so the first rebind is requested only after the root tag is
        // set.
        markDirty();
    }
}
