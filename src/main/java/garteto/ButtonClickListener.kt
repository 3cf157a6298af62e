/*
 * Handles both buttons of the reminder frequency dialog: kind 0 only dismisses it, and any other
 * kind passes both wheels' selected strings to the owner's callback, then dismisses.
 */
package garteto

import android.view.View

internal class ButtonClickListener(
    private val owner: ReminderFrequencyFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.dismiss()
            else -> {
                owner.callback.invoke(
                    owner.mBinding.valueWheel.selectedItemData as String,
                    owner.mBinding.unitWheel.selectedItemData as String
                )
                owner.dismiss()
            }
        }
    }
}
