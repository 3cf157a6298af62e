package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.profile_address_item. Each view is found by its id; the layout binds no
 * variables.
 */
public class ProfileAddressItemBinding extends ViewDataBinding {
    public final TextView labelText;
    public final TextView valueText;
    public long dirtyFlags;

    public ProfileAddressItemBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.labelText = root.findViewById(R.id.label_text);
        this.valueText = root.findViewById(R.id.value_text);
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
