/*
 * Holds the address step's input views, which the subclass finds and hands to the constructor, so
 * screens read and write the address fields through these final references. The nine fields are
 * set once and never reassigned.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextInputEditText;

/**
 * Binding base of R.layout.fragment_address, the registration address step (FragmentAddressBinding
 * fills it). Where callers name one view twice (the fragment and the activity), both fields hold it.
 */
public abstract class AddressBinding extends BaseViewHolder2 {
    public final IxriLixTextInputEditText address1Input;
    public final IxriLixTextInputEditText address2Input;
    public final IxriLixTextInputEditText cityInput;
    public final ConstraintLayout constraintLayout;
    public final IxriLixTextInputEditText stateInput;
    public final IxriLixTextInputEditText zipInput;
    public final IxriLixTextInputEditText zipCodeInput;
    public final IxriLixTextInputEditText countyInput;
    public final IxriLixTextInputEditText addressTypeInput;

    /**
     * The subclass passes seven views, and zip and type each fill two fields, so seven views back
     * nine fields.
     */
    protected AddressBinding(BindingComponent bindingComponent, View root, IxriLixTextInputEditText address1, IxriLixTextInputEditText address2, IxriLixTextInputEditText city, ConstraintLayout constraintLayout, IxriLixTextInputEditText state, IxriLixTextInputEditText zip, IxriLixTextInputEditText type) {
        super(0, root, bindingComponent);
        this.address1Input = address1;
        this.address2Input = address2;
        this.cityInput = city;
        this.constraintLayout = constraintLayout;
        this.stateInput = state;
        this.zipInput = zip;
        // This is the same object as zipInput, so text set through either field shows in both.
        this.zipCodeInput = zip;
        this.countyInput = type;
        // This is the same object as countyInput, so a caller reading the county and one reading
        // the address type see the same text.
        this.addressTypeInput = type;
    }
}
