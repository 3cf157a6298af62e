package garteto

import android.view.View

/**
 * The header buttons of PrescriptionSortFragment's pill reminder picker. Type 0 (close) only
 * dismisses the sheet; any other type (set) dismisses it and hands the wheel's selected minute to
 * the listener.
 */
class PillReminderClickListener(private val fragment: PrescriptionSortFragment, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.dismiss()
            else -> {
                fragment.dismiss()
                val minute = (fragment.binding as WheelPickerPillReminderBinding).wheelPicker.selectedItemData
                fragment.onSortListener(minute)
            }
        }
    }
}
