package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_submit_order to PriorAuthFormBinding: each view is found by its id. The
 * layout binds no variables, so a pass only clears the dirty flag.
 */
public final class PriorAuthFormBindingImpl extends PriorAuthFormBinding {
    public long dirtyFlags;

    public PriorAuthFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (ThemeButton) root.findViewById(R.id.submit_button),
                new PriorAuthInput(root.findViewById(R.id.input_field)),
                new PriorAuthInputLayout(root.findViewById(R.id.input_layout)),
                new PriorAuthDropdown(root.findViewById(R.id.dropdown_field)),
                (IxriLixTextView) root.findViewById(R.id.title_text),
                (ThemeTextView) root.findViewById(R.id.error_text),
                (IxriLixTextView) root.findViewById(R.id.description_text),
                (IxriLixTextView) root.findViewById(R.id.footer_text));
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
