package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dpc_preferred_pharmacy_widget to ThemeSwitchViewHolder: its switch, found by its id.
 */
public final class ThemeSwitchViewHolderImpl extends ThemeSwitchViewHolder {
    public long dirtyFlags;

    public ThemeSwitchViewHolderImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.theme_switch));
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
