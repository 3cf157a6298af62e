/*
 * Holds a list screen's views (a recycler, two no-result widgets, a zip code area and an empty
 * state) found once when the binding is built. With nothing to bind, its only state is a dirty
 * flag: construction and invalidateAll set it and request a rebind, and executeBindings clears it.
 */
package garteto;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.skeleton_row_dpc_local_price_layout. Each view is found by its id; the layout
 * binds no variables.
 */
public class MailOrderFragmentBinding extends ViewDataBinding {
    /**
     * Each of these is null when the root holds no view with that id.
     */
    public final RecyclerView recyclerView;
    public final View noResultWidget;
    public final View noResultSecondaryWidget;
    public final View zipcodeLayout;
    public final View emptyStateView;
    public long dirtyFlags;

    public MailOrderFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.noResultWidget = root.findViewById(R.id.no_result_widget);
        this.noResultSecondaryWidget = root.findViewById(R.id.no_result_secondary_widget);
        this.zipcodeLayout = root.findViewById(R.id.zipcode_layout);
        this.emptyStateView = root.findViewById(R.id.empty_state_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // There are no observed fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 1 marks bindings pending; hasPendingBindings reads it under the same lock.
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
            // Nothing is bound, so executing only clears the flag, and hasPendingBindings then
            // returns false.
            this.dirtyFlags = 0L;
        }
    }
}
