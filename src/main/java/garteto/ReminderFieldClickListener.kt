/*
 * Handles clicks on an MCReminderField, with kind choosing the action. Kinds 0 and 1 flip the
 * first and fourth switches, and 2 opens a wheel picker. Kind 3 opens a quantity dialog for
 * pillCount, and any other kind opens one for refillsLeft. Each branch returns after its single
 * action.
 */
package garteto

import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.views.component.MCReminderField

class ReminderFieldClickListener(
    @JvmField val field: MCReminderField,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The new state is the inverse of the current one, so each click toggles the
                // switch.
                field.mBinding.firstField.setSwitchCheck(!field.mBinding.firstField.isSwitchChecked())
                return
            }

            1 -> {
                field.mBinding.fourthField.setSwitchCheck(!field.mBinding.fourthField.isSwitchChecked())
                return
            }

            2 -> {
                // Characters 2 and 3 of selectedText seed the picker; for example "abcdef" gives
                // "cd". Text shorter than four characters throws, which is caught and becomes an
                // empty string.
                val timeValue = try {
                    field.selectedText.substring(2, 4)
                } catch (e: Exception) {
                    ""
                }

                // The field's context must be an AppActivity, because its fragment manager hosts
                // the sheet; FieldCallback receives kind 19 and the field.
                val picker = PrescriptionSortFragment(timeValue, FieldCallback(19, field))
                picker.show(
                    (field.context as AppActivity).supportFragmentManager,
                    "wheelPickerBSFragment"
                )
                return
            }

            3 -> {
                val callback = ReminderFieldCallback(field, 1)
                // DialogUtils is created on first use, and the theme is set before every dialog
                // because themeResId is shared.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // Edits pillCount with mode 0, paired with callback kind 1.
                dialogUtils.showPillAmountDialog(
                    field.getContext(),
                    "Set Refill Reminder",
                    "Enter quantity remaining",
                    "Confirm",
                    "Cancel",
                    field.pillCount.toString(),
                    0,
                    callback
                )
                return
            }

            else -> {
                // Reached for kind 4 and every other unmatched kind.
                val callback = ReminderFieldCallback(field, 0)
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // Edits refillsLeft with mode 1, paired with callback kind 0.
                dialogUtils.showPillAmountDialog(
                    field.getContext(),
                    "Set Refill Reminder",
                    "Quantity left before reminder",
                    "Confirm",
                    "Cancel",
                    field.refillsLeft.toString(),
                    1,
                    callback
                )
                return
            }
        }
    }
}
