package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_add_payment to BaseFormBinding: each view is found by its id. The
 * layout binds no variables, so a pass only clears the dirty flag.
 */
public final class BaseFormBindingImpl extends BaseFormBinding {
    public long dirtyFlags;

    public BaseFormBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (IxriLixTextView) root.findViewById(R.id.title_view),
                (ThemeTextView) root.findViewById(R.id.subtitle_view),
                (ThemeCheckBox) root.findViewById(R.id.terms_check_box),
                (IxriLixTextInputEditText) root.findViewById(R.id.email_input),
                (IxriLixTextInputEditText) root.findViewById(R.id.password_input),
                (ThemeTextView) root.findViewById(R.id.error_view),
                (IxriLixTextInputEditText) root.findViewById(R.id.confirm_password_input),
                (IxriLixTextInputEditText) root.findViewById(R.id.first_name_input),
                (IxriLixTextInputEditText) root.findViewById(R.id.last_name_input),
                (ThemeCheckBox) root.findViewById(R.id.privacy_check_box),
                (IxriLixTextInputEditText) root.findViewById(R.id.phone_input),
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
    public final void setEnabled(Boolean bool) {
        // Not used by any binding expression of the layout: only kept.
        this.enabled = bool;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
