package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.include_address, the address block a form includes. Each view is found by its id;
 * the layout binds no variables.
 */
public class IncludeAddressBinding extends ViewDataBinding {
    public final IxriLixTextInputEditText etAddressLine1;
    public final IxriLixTextInputEditText etAddressLine2;
    public final IxriLixTextInputEditText etCity;
    public final IxriLixTextInputEditText etState;
    public final IxriLixTextInputEditText etZipCode;
    /** The zip field as the member page's check (MemberInfoFormTask) names it. */
    public final IxriLixTextInputEditText zipCodeInput;
    public long dirtyFlags;

    public IncludeAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.etAddressLine1 = root.findViewById(R.id.et_address_line1);
        this.etAddressLine2 = root.findViewById(R.id.et_address_line2);
        this.etCity = root.findViewById(R.id.et_city);
        this.etState = root.findViewById(R.id.et_state);
        this.etZipCode = root.findViewById(R.id.et_zip_code);
        this.zipCodeInput = this.etZipCode;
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
