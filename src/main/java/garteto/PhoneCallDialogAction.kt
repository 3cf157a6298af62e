package garteto

import android.widget.TextView

/**
 * Confirm action of the "Call <number>?" dialog: opens the dialer with the number filled in, from
 * the phone view's context. kind 5 is the only kind callers create.
 */
class PhoneCallDialogAction(
    val kind: Int,
    val phoneView: TextView?,
    val number: String,
    val screenName: String?,
) : ConfirmAction {
    override fun invoke() {
        CommonUtils.dialPhone(phoneView?.context, number)
    }
}
