package garteto;

import android.view.View;

import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.menu_hamburger to DrugAttributesViewHolder: each view is found by its id. The
 * layout binds no variables, so a pass only clears the dirty flag.
 */
public final class DrugAttributesViewHolderImpl extends DrugAttributesViewHolder {
    public long dirtyFlags;

    public DrugAttributesViewHolderImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (LinearLayout) root.findViewById(R.id.layout),
                (ExpandableListView) root.findViewById(R.id.attribute_list));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
