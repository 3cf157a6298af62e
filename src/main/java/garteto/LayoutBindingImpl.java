package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.medical_info_old_item to LayoutBinding: the root and the text view found by its id. The layout
 * binds no variables, so a pass only clears the dirty flag.
 */
public final class LayoutBindingImpl extends LayoutBinding {
    public long dirtyFlags;

    public LayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (ConstraintLayout) root,
                (IxriLixTextView) root.findViewById(R.id.tv_drug_name));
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
