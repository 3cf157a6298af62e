package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.drug_info_prescription_fragment to CheckableItemViewHolder: each view is found
 * by its id. The layout binds no variables, so a pass only clears the dirty flag.
 */
public final class CheckableItemViewHolderImpl extends CheckableItemViewHolder {
    public long dirtyFlags;

    public CheckableItemViewHolderImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (ListItemsBinding) bindInclude(root, R.id.listener),
                (RecyclerView) root.findViewById(R.id.recycler_view),
                (AppCompatTextView) root.findViewById(R.id.title_view));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Binds an included layout by the tag on its root; null when the view or its tag is missing.
     */
    private static Object bindInclude(View root, int id) {
        View view = root.findViewById(id);
        if (view == null || !(view.getTag() instanceof String)) {
            return null;
        }
        return androidx.databinding.DataBindingUtil.bind(view);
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
