/*
 * Handles clicks on the compound and status fields of a prescription form, with caseIndex choosing
 * the action. A click on a filled field clears it, and a click on an empty one opens the shared
 * states dialog. The dialog is given a new listener of this class whose index sets the clear icon,
 * and for compound it also updates visibility.
 */
package garteto

import android.view.View
import com.ixrilix.cpp.R

// caseIndex selects which action a click on the compound or status field performs
class TextFieldClickListener(val fragment: PrescriptionInfoFragment, val binding: FormFieldsBinding, val caseIndex: Int) : View.OnClickListener {

    constructor(binding: FormFieldsBinding, fragment: PrescriptionInfoFragment, caseIndex: Int) : this(fragment, binding, caseIndex)

    override fun onClick(view: View?) {
        when (caseIndex) {
            // Cases 0 and 1 act the same; case 5 passes 0 and case 6 passes 1.
            0 -> {
                binding.spCompound.setIconDrawable(fragment.requireContext().getDrawable(R.drawable.ic_clear_icon))
                fragment.updateCompoundVisibility(binding)
            }
            1 -> {
                binding.spCompound.setIconDrawable(fragment.requireContext().getDrawable(R.drawable.ic_clear_icon))
                fragment.updateCompoundVisibility(binding)
            }
            // Case 2 and any index above 6 act the same; case 4 passes 2 and case 3 passes 7.
            2 -> {
                binding.spStatus.setIconDrawable(fragment.requireContext().getDrawable(R.drawable.ic_clear_icon))
            }
            3 -> {
                // The shared DialogUtils instance is created on first use, and the dialog style is
                // set on every click before the dialog is shown; cases 4, 5 and 6 repeat these
                // steps.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showStatesDialog(fragment.context, binding.spStatus, fragment.refillStates, TextFieldClickListener(binding, fragment, 7))
            }
            4 -> {
                // When the field has text, the click clears it: the text and tag are reset and the
                // down-arrow icon replaces the clear icon.
                if (binding.spStatus.text.toString().isNotEmpty()) {
                    binding.spStatus.apply {
                        setText("")
                        tag = null
                        setIconDrawable(fragment.requireContext().getDrawable(R.drawable.ic_down_arrow_spinner))
                    }
                } else {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showStatesDialog(fragment.context, binding.spStatus, fragment.refillStates, TextFieldClickListener(binding, fragment, 2))
                }
            }
            // Unlike case 6, this case opens the compound dialog even when the field already has
            // text.
            5 -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showStatesDialog(fragment.context, binding.spCompound, fragment.compoundStates, TextFieldClickListener(binding, fragment, 0))
            }
            6 -> {
                if (binding.spCompound.text.toString().isNotEmpty()) {
                    binding.spCompound.apply {
                        setText("")
                        tag = null
                        setIconDrawable(fragment.requireContext().getDrawable(R.drawable.ic_down_arrow_spinner))
                        // Unlike the status clear in case 4, clearing the compound field also
                        // recomputes compound visibility.
                        fragment.updateCompoundVisibility(binding)
                    }
                } else {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showStatesDialog(fragment.context, binding.spCompound, fragment.compoundStates, TextFieldClickListener(binding, fragment, 1))
                }
            }
            else -> {
                binding.spStatus.setIconDrawable(fragment.requireContext().getDrawable(R.drawable.ic_clear_icon))
            }
        }
    }
}
