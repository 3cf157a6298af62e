/*
 * Opens a picker for an MCFrequencyField chosen by the pickerType fixed at construction. Wheel
 * pickers report back through a FrequencyPickerListener bound to the field, with 0 for the unit
 * list and 1 for times a day, while the frequency sheet reports through a LambdaBridge. The
 * field's context must be an AppActivity, because each sheet is shown with its
 * supportFragmentManager; any other context makes the cast throw.
 */
package garteto

import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField

class FrequencyClickListener(
    val frequencyField: MCFrequencyField,
    val pickerType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (pickerType) {
            PICKER_TYPE_DATE -> {
                // The date picker is reached through the MCFrequencyField companion scope, with
                // the field as receiver.
                with(MCFrequencyField) { frequencyField.showDatePicker() }
            }

            PICKER_TYPE_CUSTOM_UNIT -> {
                val data = ArrayList<String>()
                // Choices come from the how_often_list string array, and the current
                // frequencyInput text is passed as the preselected value.
                val unitData =
                    frequencyField.context.resources.getStringArray(R.array.how_often_list)
                data.addAll(unitData.asList())
                val bs = WheelPickerFragment(
                    data,
                    "Frequency",
                    frequencyField.mBinding.frequencyInput.valueText,
                    FrequencyPickerListener(frequencyField, 0)
                )
                bs.showSheet(
                    (frequencyField.context as AppActivity).supportFragmentManager,
                    "wheelPickerBSFragment"
                )
            }

            PICKER_TYPE_FREQUENCY -> {
                // The chosen frequency is delivered through LambdaBridge(17, frequencyField).
                val bs = ReminderFrequencyFragment(LambdaBridge(17, frequencyField))
                bs.showSheet(
                    (frequencyField.context as AppActivity).supportFragmentManager,
                    "wheelPickerBSFragment"
                )
            }

            else -> {
                // Any pickerType other than 0, 1 or 2, for example 3, lands here and offers "1"
                // through "6", preselected from timesADayInput.
                val data = ArrayList<String>()
                for (i in 1..6) {
                    data.add(i.toString())
                }
                val bs = WheelPickerFragment(
                    data,
                    "Times a day",
                    frequencyField.mBinding.timesADayInput.valueText,
                    FrequencyPickerListener(frequencyField, 1)
                )
                // All three sheets use the same fragment tag.
                bs.showSheet(
                    (frequencyField.context as AppActivity).supportFragmentManager,
                    "wheelPickerBSFragment"
                )
            }
        }
    }

    companion object {
        private const val PICKER_TYPE_DATE = 0
        private const val PICKER_TYPE_CUSTOM_UNIT = 1
        private const val PICKER_TYPE_FREQUENCY = 2
    }
}
