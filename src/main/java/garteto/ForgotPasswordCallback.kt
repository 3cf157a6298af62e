/*
 * Receives results from the forgot-password flow for ForgotPasswordFragment, and caseId decides
 * which result it expects. In a nonzero case the value is a response code, and a code of 200 logs
 * an event and opens ConfirmationActivity with the reset heading and description. In case 0 the
 * value is a username check response. A data value of false starts a reset request on the view
 * model's coroutine scope, and anything else shows a username-not-found alert.
 */
package garteto

import android.content.Intent
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.forgotpassword.models.ForgotPasswordRequestData
import com.ixrilix.modules.registration.models.CheckUserNameResponseModel

class ForgotPasswordCallback(
    private val owner: ForgotPasswordFragment,
    private val caseId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (caseId != 0) {
            // --- Case 1: Success result handler (navigate to ConfirmationActivity) ---
            val responseCode = value as Int? // Response code
            if (responseCode != null) {
                try {
                    // Codes other than 200 do nothing, and any exception thrown while building or
                    // starting the intent is caught and dropped.
                    if (responseCode == 200) {
                        Analytics.logEvent(owner, "forgot_pwd_email_triggered", screenName = "FORGOT SECRET SCREEN")
                        val intent = Intent(owner.activity, ConfirmationActivity::class.java)
                        intent.putExtra("confirmation_heading", owner.getString(R.string.password_reset))
                        intent.putExtra("confirmation_desc", owner.getString(R.string.reset_success_desc))
                        owner.startActivity(intent)
                    }
                } catch (ignored: Exception) {
                }
            }
        } else {
            // --- Case 0: Username check result handler ---
            val account = value as CheckUserNameResponseModel? // Response containing account info
            val accountStatus = account?.data // Account status string

            // The match ignores case, so FALSE also proceeds. Null or blank data, or any other
            // text such as true, goes to the error dialog.
            if (!CommonUtils.isBlankOrNull(accountStatus) && accountStatus.equals("false", true)) {
                // Username found - send the password reset request
                val viewModel = owner.getViewModel()
                // Reading value forces both lazily created view models to initialise before the
                // request launches.
                val nonMidTransferViewModel = (owner.viewModelLazy as Lazy<*>).value
                val logoutViewModel = (owner.dataLazy as Lazy<*>).value

                // The username comes from viewModel.usernameText and must be a String or null, or
                // the cast throws.
                val requestData = ForgotPasswordRequestData().apply {
                    pid = "cpp"
                    url = "https://portal.example/reset-password/"
                    name = viewModel.usernameText.value as String?
                }
                CoroutineLauncher.launch(ViewModelScope.viewModelScopeOf(viewModel), null, null, SuspendBlock(viewModel, requestData, null, 24), 3)
            } else {
                // Username not found - show error
                if (DialogUtils.instance == null) {
                    // The shared DialogUtils instance is created on first use, and the dialog
                    // theme is set each time before the alert is shown.
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(
                    message = owner.getString(R.string.username_not_found)
                )
            }
        }
    }
}
