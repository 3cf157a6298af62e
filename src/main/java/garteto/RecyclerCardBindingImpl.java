package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.drug_interaction_result_item to RecyclerCardBinding: each view is found by its
 * id. The layout binds no variables, so a pass only clears the dirty flag.
 */
public final class RecyclerCardBindingImpl extends RecyclerCardBinding {
    public long dirtyFlags;

    public RecyclerCardBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (IxriLixCardView) root.findViewById(R.id.card),
                (RecyclerView) root.findViewById(R.id.recycler_view),
                (AppCompatTextView) root.findViewById(R.id.title_text),
                root.findViewById(R.id.divider));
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
