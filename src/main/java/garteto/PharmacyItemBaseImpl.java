package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dpc_min_price_widget to PharmacyItemBase: the price container, the label and the
 * price found by their ids.
 */
public final class PharmacyItemBaseImpl extends PharmacyItemBase {
    public long dirtyFlags;

    public PharmacyItemBaseImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.min_price_container), root.findViewById(R.id.tv_min_price_label), root.findViewById(R.id.tv_price_per_day));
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
