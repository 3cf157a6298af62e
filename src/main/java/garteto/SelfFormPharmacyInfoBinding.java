/*
 * Collects the views of the pharmacy page once, at construction, and keeps them in final fields.
 * The constructor then clears the root's tag, registers this binding as the root's tag, and calls
 * invalidateAll. That call sets the single dirty bit and asks for a rebind. Because the layout has
 * no variables, executeBindings does nothing except clear the bit, so hasPendingBindings returns
 * false after the first pass. Field changes are never observed.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_self_form_pharmacy_info, the self-service form's pharmacy page. Each view
 * is found by its id; the layout binds no variables.
 */
public class SelfFormPharmacyInfoBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final IxriLixTextInputEditText etPharmacyName;
    public final IxriLixTextInputEditText etPharmacyPhone;
    public final IncludeAddressBinding pharmacyAddress;
    public final IxriLixTextInputEditText etNpi;
    public final IxriLixTextInputEditText etPharmacistSignature;
    public final IxriLixTextInputEditText etPharmacyDate;
    public final LinearLayout attachmentsContainer;
    public final View attachButton;
    /** The form's submit (CoroutineLambda 21). */
    public final View btnSubmit;
    /**
     * Holds 1 after invalidateAll and 0 after executeBindings, and no other value is ever written.
     * Every access is synchronized on the binding.
     */
    public long dirtyFlags;

    public SelfFormPharmacyInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.etPharmacyName = root.findViewById(R.id.et_pharmacy_name);
        this.etPharmacyPhone = root.findViewById(R.id.et_pharmacy_phone);
        // The included address block gets its own binding, which wraps the view found under
        // pharmacy_address and shares this binding's component.
        this.pharmacyAddress = new IncludeAddressBinding(bindingComponent, root.findViewById(R.id.pharmacy_address));
        this.etNpi = root.findViewById(R.id.et_npi);
        this.etPharmacistSignature = root.findViewById(R.id.et_pharmacist_signature);
        this.etPharmacyDate = root.findViewById(R.id.et_pharmacy_date);
        this.attachmentsContainer = root.findViewById(R.id.attachments_container);
        this.attachButton = root.findViewById(R.id.attach_button);
        this.btnSubmit = root.findViewById(R.id.btn_submit);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a change callback never triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. Setting it makes hasPendingBindings true until the requested
            // rebind runs executeBindings.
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
            this.dirtyFlags = 0L;
        }
    }
}
