package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.component_legend_view (LegendView). Each view is found by its id; the layout
 * binds no variables.
 */
public class LegendBinding extends ViewDataBinding {
    public final LinearLayout itemContainer;
    public final View legendToggle;
    public final CardView cardView;
    public long dirtyFlags;

    public LegendBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.itemContainer = root.findViewById(R.id.item_container);
        this.legendToggle = root.findViewById(R.id.legend_toggle);
        this.cardView = root.findViewById(R.id.card_view);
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
