/*
 * Handles results for the UniversalLink screen, and mode picks the kind of result. Mode 0 takes a
 * status code: 200 or 201 tracks an activation event, opens ConfirmationActivity with a success
 * message and closes this screen, while any other code shows the default error. Any other mode
 * takes a ResetPwdRecoveryTokenResponse. It then either shows the form and opens a
 * FinishableTarget fragment, or hides the form and shows the title.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryTokenResponse
import com.ixrilix.modules.universallink.views.activities.UniversalLink

class UniversalLinkResultHandler(private val activity: UniversalLink, private val mode: Int) : (Any?) -> Unit {

    /**
     * Creates the shared DialogUtils on first use and resets dialogStyle on every call.
     */
    private fun dialogUtils(): DialogUtils {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        return DialogUtils.instance as DialogUtils
    }

    override fun invoke(it: Any?) {
        when(mode){
            0 -> {
                // A null result becomes 0, which falls through to the error branch like any code
                // other than 200 or 201.
                val statusCode = (it as Int?) ?: 0
                if(statusCode == 200 ||
                    statusCode == 201) {
                    activity.trackEvent("registration_account_activated", screenName = "EMAIL ACTIVATION LINK")
                    val listConfigIntent = Intent(activity, ConfirmationActivity::class.java)
                    // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to
                    // ConfirmationActivity, so finishing right after does not drop the result.
                    listConfigIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    listConfigIntent.putExtra("confirmation_heading", "Success")
                    listConfigIntent.putExtra("confirmation_desc", "Account activation successful")
                    activity.startActivity(listConfigIntent)
                    activity.finish()
                } else
                    dialogUtils().showDefaultError()
            }

            else -> {
                val response = it as ResetPwdRecoveryTokenResponse?
                if (response?.data != null) {
                    (activity.rootBinding as ActivityUniversalLinkBinding).container.visibility = View.VISIBLE
                    (activity.rootBinding as ActivityUniversalLinkBinding).applyButton.visibility = View.VISIBLE
                    (activity.rootBinding as ActivityUniversalLinkBinding).titleView.visibility = View.GONE
                    val data = response.data!!
                    val stateToken = data.stateToken
                    // href is the empty string when there is no next link; when next exists its
                    // href may still be null, and isEmptyValue decides whether to navigate.
                    val href = if(data.get_links()?.next != null)
                        data.get_links()?.next?.href else ""
                    if (!CommonUtils.isEmptyValue(href)) {
                        val finishableTarget = FinishableTarget()
                        val finishableBundle = Bundle()
                        // The fragment receives the state token and the next link under the keys
                        // STATE_TOKEN and HREF.
                        finishableBundle.putString("STATE_TOKEN", stateToken)
                        finishableBundle.putString("HREF", href)
                        finishableTarget.arguments = finishableBundle
                        activity.showFragment(finishableTarget, R.id.frag_container, true, false)
                    }
                } else {
                    (activity.rootBinding as ActivityUniversalLinkBinding).container.visibility = View.GONE
                    (activity.rootBinding as ActivityUniversalLinkBinding).applyButton.visibility = View.GONE
                    (activity.rootBinding as ActivityUniversalLinkBinding).titleView.visibility = View.VISIBLE
                }
            }
        }

    }
}
