package garteto

import android.view.View

/**
 * The units and time picker's header buttons: kind 0 (left) closes it, any other kind (right) hands
 * the picked units ("Take 2 Units" gives "2"), hour, minute and AM/PM to its callback and closes.
 */
class HeaderButtonListener(val fragment: UnitTimePickerFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind != 0) {
            with(fragment.binding) {
                fragment.callback.invoke((unitWheel.selectedItemData as String).split(" ")[1], hourWheel.selectedItemData,
                    minuteWheel.selectedItemData, periodWheel.selectedItemData)
            }
        }
        fragment.close()
    }
}
