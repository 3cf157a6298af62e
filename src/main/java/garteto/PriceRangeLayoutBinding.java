package garteto;

import android.view.View;
import android.widget.EditText;

import com.ixrilix.cpp.R;

/**
 * Binds the custom price range row of the prescription filter screen: the "from" and "to" fields
 * and the view that ticks the custom range. Each view is found by its id; the layout binds no
 * variables.
 */
public class PriceRangeLayoutBinding extends ViewDataBinding {
    public final EditText rangeFrom;
    public final EditText rangeTo;
    public final View selected;
    public long dirtyFlags;

    public PriceRangeLayoutBinding(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.rangeFrom = root.findViewById(R.id.range_from);
        this.rangeTo = root.findViewById(R.id.range_to);
        this.selected = root.findViewById(R.id.selected);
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
