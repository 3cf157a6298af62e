/*
 * Gathers the transfer prescription form's views from one inflated root: the drug name field with
 * its results list and progress bar, the pharmacy name, phone, two address lines, city, state and
 * zip inputs, the drug image and the submit button. The binding fills none of these views itself.
 * Its dirty flag only tracks whether invalidateAll has asked for a rebind that executeBindings has
 * not yet cleared.
 */
package garteto;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_transfer_prescription. Each view is found by its id; the layout binds
 * no variables.
 */
public class ActivityTransferPrescriptionBinding extends ViewDataBinding {
    public final View resultsList;
    public final View progressBar;
    public final AutoCompleteTextView drugNameInput;
    public final IxriLixTextInputEditText phoneInput;
    public final IxriLixTextInputEditText addressInput;
    public final IxriLixTextInputEditText cityInput;
    public final IxriLixTextInputEditText stateInput;
    public final IxriLixTextInputEditText zipInput;
    public final IxriLixTextInputEditText pharmacyNameInput;
    public final View submitButton;
    public final IxriLixTextInputEditText address2Input;
    public final View drugImage;
    public long dirtyFlags;

    /**
     * The lookups do not depend on one another, so their order does not matter. Each gives null
     * when the layout has no view with that id.
     */
    public ActivityTransferPrescriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.resultsList = root.findViewById(R.id.results_list);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.drugNameInput = root.findViewById(R.id.drug_name_input);
        this.phoneInput = root.findViewById(R.id.phone_input);
        this.addressInput = root.findViewById(R.id.address_input);
        this.cityInput = root.findViewById(R.id.city_input);
        this.stateInput = root.findViewById(R.id.state_input);
        this.zipInput = root.findViewById(R.id.zip_input);
        this.pharmacyNameInput = root.findViewById(R.id.pharmacy_name_input);
        this.submitButton = root.findViewById(R.id.submit_button);
        this.address2Input = root.findViewById(R.id.address2_input);
        this.drugImage = root.findViewById(R.id.drug_image);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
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
            // This reads under the same lock that invalidateAll and executeBindings write under.
            // The answer is therefore true from a call to invalidateAll, including the
            // constructor's, until the next executeBindings.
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
