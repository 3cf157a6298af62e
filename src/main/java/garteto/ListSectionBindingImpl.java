package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dpc_list_item to ListSectionBinding: each view is found by its id. The layout
 * binds no variables, so a pass only clears the dirty flag.
 */
public final class ListSectionBindingImpl extends ListSectionBinding {
    public long dirtyFlags;

    public ListSectionBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (IxriLixCardView) root.findViewById(R.id.container),
                (RecyclerView) root.findViewById(R.id.first_list),
                (RecyclerView) root.findViewById(R.id.second_list),
                (IxriLixTextView) root.findViewById(R.id.message_view));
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
