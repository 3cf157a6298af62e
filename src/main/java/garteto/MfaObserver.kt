package garteto

import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.login.views.activities.MFAActivity

/**
 * The MFA screen's observers (MFAActivity.initData): index 0 follows codeSentState, 1 verifyState
 * and any other index errorState. A sent code turns the send button into the verify button (the
 * label MfaClickListener tells the two steps apart by) and shows the resend link; a refused code
 * is cleared for the next try; an error is shown on the code field.
 */
class MfaObserver(val activity: MFAActivity, val index: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val binding = activity.rootBinding as FormBinding
        when (index) {
            0 -> {
                if (value == true) {
                    binding.cancelButton.setText(R.string.mfa_verify_code)
                    binding.titleView.visibility = View.VISIBLE
                } else if (value == false) {
                    binding.cancelButton.setText(R.string.send_code)
                }
            }
            1 -> {
                if (value == false) {
                    binding.emailInput.setText("")
                }
            }
            else -> {
                val message = value as String?
                if (!message.isNullOrBlank()) {
                    binding.emailInput.setError(message)
                }
            }
        }
    }
}
