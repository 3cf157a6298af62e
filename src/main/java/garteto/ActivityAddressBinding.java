/*
 * Holds the address form's twelve views under the names AddressActivity uses. The constructor
 * takes them positionally in the layout's id order and stores each under a field name that can
 * differ from its id. It adds no bindings or listeners of its own.
 */
package garteto;

import android.view.View;
import android.widget.Spinner;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * The views of R.layout.activity_address, as AddressActivity reads them. AddressFormBinding maps
 * the layout and passes the views in the order of their ids (address1, address2,
 * check_biling_primary, check_shipping_primary, city, end_date, start_date, state, submit,
 * tv_delete_address, type, zip).
 */
public abstract class ActivityAddressBinding extends ViewDataBinding {
    /**
     * Field names don't follow the ids; the constructor's assignments show which id each field
     * holds.
     */
    public final IxriLixTextInputEditText editAddress1;
    public final IxriLixTextInputEditText editAddress2;
    public final ThemeCheckBox toggleBillingAddress;
    public final ThemeCheckBox toggleShippingAddress;
    public final IxriLixTextInputEditText editCity;
    public final IxriLixTextInputEditText endDatePicker;
    public final IxriLixTextInputEditText startDatePicker;
    public final IxriLixTextInputEditText editState;
    public final ThemeButton btnConfirm;
    /**
     * A ThemeTextView, the tv_delete_address view, despite its name.
     */
    public final ThemeTextView btnDelete;
    public final Spinner addressTypePicker;
    public final IxriLixTextInputEditText editZipcode;

    /**
     * Views arrive by position, so a view added to the layout needs its parameter at its id's
     * place here and in AddressFormBinding, or views land in the wrong fields.
     */
    protected ActivityAddressBinding(Object bindingComponent, View root,
            IxriLixTextInputEditText address1, IxriLixTextInputEditText address2,
            ThemeCheckBox checkBilingPrimary, ThemeCheckBox checkShippingPrimary,
            IxriLixTextInputEditText city, IxriLixTextInputEditText endDate,
            IxriLixTextInputEditText startDate, IxriLixTextInputEditText state,
            ThemeButton submit, ThemeTextView tvDeleteAddress, Spinner type,
            IxriLixTextInputEditText zip) {
        super(bindingComponent, root, 0);
        this.editAddress1 = address1;
        this.editAddress2 = address2;
        this.toggleBillingAddress = checkBilingPrimary;
        this.toggleShippingAddress = checkShippingPrimary;
        this.editCity = city;
        // end_date comes before start_date in id order, so the end picker is the earlier
        // parameter.
        this.endDatePicker = endDate;
        this.startDatePicker = startDate;
        this.editState = state;
        this.btnConfirm = submit;
        this.btnDelete = tvDeleteAddress;
        this.addressTypePicker = type;
        this.editZipcode = zip;
    }
}
