/*
 * Handles clicks for a TimePickerFragment: kind 0 closes it, and any other kind passes the hour,
 * minute and period wheel selections, in that order, to the fragment's callback and then closes
 * it.
 */
package garteto

import android.view.View

class FilterClickListener(
    val fragment: TimePickerFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (kind) {
            0 -> {
                fragment.close()
            }

            else -> {
                with(fragment) {
                    val listener = callback
                    val strSecond = binding.hourWheel.selectedItemData as String
                    val strThird = binding.minuteWheel.selectedItemData as String
                    val strFirst = binding.periodWheel.selectedItemData as String
                    listener.invoke(strSecond, strThird, strFirst)
                    close()
                }
            }
        }
    }

}
