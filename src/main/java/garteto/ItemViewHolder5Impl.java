package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dpc_mail_order_link_widget to ItemViewHolder5: the link row (its container), its title and
 * its icon, found by their ids.
 */
public final class ItemViewHolder5Impl extends ItemViewHolder5 {
    public long dirtyFlags;

    public ItemViewHolder5Impl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.cl_mail_order_link), root.findViewById(R.id.tv_mail_order_link_title), root.findViewById(R.id.tv_mail_order_link_icon));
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
