/*
 * Data binding for a layout whose root is a ConstraintLayout holding the rv_states RecyclerView;
 * it binds no variables, so its only work is tracking the dirty flag.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

public final class StatesListBinding extends ViewDataBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Maps rv_states to index 1 of the array that mapBindings fills; index 0 is the root.
        viewIds.put(R.id.rv_states, 1);
    }

    public StatesListBinding(View view) {
        super(0, view, null);
        // 2 is the number of tagged views to collect.
        Object[] tags = mapBindings(view, 2, null, viewIds);
        RecyclerView statesList = (RecyclerView) tags[1];

        ((ConstraintLayout) tags[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, running bindings only clears the flag that
            // invalidateAll set.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, int index, Object object) {
        return false;
    }
}
