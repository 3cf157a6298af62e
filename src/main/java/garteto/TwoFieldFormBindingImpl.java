package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_email to TwoFieldFormBinding: each view is found by its id. The layout
 * binds no variables, so a pass only clears the dirty flag.
 */
public final class TwoFieldFormBindingImpl extends TwoFieldFormBinding {
    public long dirtyFlags;

    public TwoFieldFormBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (IxriLixTextInputEditText) root.findViewById(R.id.first_input),
                (IxriLixTextInputEditText) root.findViewById(R.id.second_input),
                (ThemeButton) root.findViewById(R.id.submit_button));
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
