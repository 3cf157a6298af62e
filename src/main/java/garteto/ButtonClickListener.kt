package garteto

import android.view.View

internal class ButtonClickListener(
    private val owner: ReminderFrequencyFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 dismisses without reporting. Any other kind reports both wheels' selected items
        // to the callback before dismissing.
        when (kind) {
            0 -> owner.dismiss()
            else -> {
                owner.callback.onSelected(
                    owner.mBinding.firstWheel.selectedItemData as String,
                    owner.mBinding.secondWheel.selectedItemData as String
                )
                owner.dismiss()
            }
        }
    }
}
