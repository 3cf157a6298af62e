package garteto

import android.view.View
import com.ixrilix.common.models.StatesModel
import com.ixrilix.cpp.R

class AddressToolClickListener(val fragment: AddressFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(index){
            0 -> {
                fragment.viewModel()
                CommonUtils.showTopTooltip(
                    fragment.requireContext(),
                    (fragment.binding as FragmentAddressBinding).address1Input.iconView, fragment.getString(R.string.address1_tool_hint)
                )
            }
            1 -> {
                fragment.viewModel()
                CommonUtils.showTopTooltip(
                    fragment.requireContext(),
                    (fragment.binding as FragmentAddressBinding).address2Input.iconView, fragment.getString(R.string.address2_tool_hint)
                )
            }
            2 -> {
                fragment.viewModel()
                CommonUtils.showTopTooltip(
                    fragment.requireContext(),
                    (fragment.binding as FragmentAddressBinding).zipInput.iconView, fragment.getString(R.string.zip_tool_hint)
                )
            }
            3 -> {
                val stateClick = (fragment.binding as FragmentAddressBinding).stateInput
                // The shared DialogUtils instance is created on first use, and the dialog style is
                // set again each time before showing.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showStatesDialog(
                    fragment.requireContext(),
                    stateClick,
                    CommonUtils.loadStates(),
                    null
                )
            }
            else -> {
                val nickNameClick = (fragment.binding as FragmentAddressBinding).countyInput
                fragment.viewModel()
                // Each nickname uses the same text for both StatesModel fields.
                val nicknames = ArrayList<StatesModel>()
                nicknames.add(StatesModel("Home", "Home"))
                nicknames.add(StatesModel("Work", "Work"))
                nicknames.add(StatesModel("School", "School"))
                nicknames.add(StatesModel("Vacation", "Vacation"))
                nicknames.add(StatesModel("Other", "Other"))
                // Same lazy creation and style setup as the state branch, so either branch can be
                // the first to run.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showStatesDialog(
                    fragment.requireContext(),
                    nickNameClick,
                    nicknames,
                    null
                )
            }
        }

    }
}
