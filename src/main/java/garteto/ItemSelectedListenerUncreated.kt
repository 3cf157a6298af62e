/*
 * Reacts to a spinner selection on one of three screens, chosen by flag: an address form's date
 * range, a fee-detail list and a phone form's extension field. item is cast to that screen's type
 * only inside its branch, so a flag paired with the wrong item throws ClassCastException.
 */
package garteto

import android.view.View
import android.widget.AdapterView
import com.ixrilix.modules.useraccount.views.activities.AddressActivity
import com.ixrilix.modules.useraccount.views.activities.PhoneActivity
import java.util.Locale

/*
 * Kinds 0, 3, 4 of ItemSelectedListener, moved out of it unchanged. No code in the tree creates these kinds,
 * so this file stays out of the build (README's list).
 */

/**
 * Spinner selection handler shared by several screens; [flag] selects which screen [item] is.
 */
class ItemSelectedListenerUncreated(private val flag: Int, private val item: Any) : AdapterView.OnItemSelectedListener {

    /**
     * position indexes the spinner's entries; id is never read.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, idon: Long) {
        when (flag) {
            0 -> {
                item as AddressActivity
                when (position) {
                    // Only position 4 shows the two date pickers, filled from the address model's
                    // dates; every other position hides them.
                    4 -> {
                        item.startDate = AddressViewModel.emptyIfNull(item.addressModel?.startDate)
                        item.endDate = AddressViewModel.emptyIfNull(item.addressModel?.endDate)
                        (item.binding as ActivityAddressBinding).startDatePicker.visibility = View.VISIBLE
                        (item.binding as ActivityAddressBinding).endDatePicker.visibility = View.VISIBLE
                        (item.binding as ActivityAddressBinding).startDatePicker.setText(item.startDate)
                        (item.binding as ActivityAddressBinding).endDatePicker.setText(item.endDate)
                    }
                    else -> {
                        (item.binding as ActivityAddressBinding).startDatePicker.visibility = View.GONE
                        (item.binding as ActivityAddressBinding).endDatePicker.visibility = View.GONE
                    }
                }
            }
            3 -> {
                // Position -1 means no row is selected, so the list is left as it is.
                if (position != -1) {
                    item as SpinnerHolder
                    item.checkFeeDetails?.setListSelectionHidden(false)
                }
            }
            4 -> {
                // position indexes phoneTypes directly, so the spinner's entries must follow that
                // list's order and length.
                val spinnerTypeList = AddPhonePrefViewModel.phoneTypes
                item as PhoneActivity
                if (item.phoneModel != null && item.phoneModel?.type != null) {
                    // Lowercasing makes "Mobile" and "MOBILE" match as well; a mobile type clears
                    // the extension and disables the phone input.
                    if (spinnerTypeList[position].lowercase(Locale.getDefault()) == "mobile") {
                        item.binding.extensionInput.setText("")
                        item.setPhoneInputEnabled(false)
                    } else {
                        // Other types get back the saved extension and re-enable the input.
                        item.binding.extensionInput.setText(item.phoneModel?.extension ?: null)
                        item.setPhoneInputEnabled(true)
                    }
                } else {
                    // With no saved phone or type, the extension always starts empty and the input
                    // is enabled unless the type is mobile.
                    item.binding.extensionInput.setText("")
                    item.setPhoneInputEnabled(spinnerTypeList[position].lowercase(Locale.getDefault()) != "mobile")
                }
            }
            else -> throw IllegalStateException("ItemSelectedListenerUncreated kind $flag is not created")
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
