package garteto

import android.content.Intent
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.forgotpassword.models.ForgotPasswordRequestData
import com.ixrilix.modules.forgotpassword.views.ForgotPasswordActivity
import com.ixrilix.modules.registration.models.CheckUserNameResponseModel

/**
 * The forgot-password activity's observers (ForgotPasswordActivity.initData), as
 * ForgotPasswordCallback is the compose screen's: kind 1 takes the username check's answer (an
 * account that exists sends the reset request through the view model, else the not-found alert
 * shows), kind 0 the reset request's status code (200 opens the confirmation screen).
 */
class ForgotPasswordObserver(
    private val owner: ForgotPasswordActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            val responseCode = value as Int?
            if (responseCode != null) {
                try {
                    // Only code 200 navigates.
                    if (responseCode == 200) {
                        BaseActivity.trackEvent(owner, "forgot_pwd_email_triggered", null, "FORGOT SECRET SCREEN", 2)
                        val intent = Intent(owner, ConfirmationActivity::class.java)
                        intent.putExtra("confirmation_heading", owner.getString(R.string.password_reset))
                        intent.putExtra("confirmation_desc", owner.getString(R.string.reset_success_desc))
                        owner.startActivity(intent)
                    }
                } catch (ignored: Exception) {
                }
            }
        } else {
            val account = value as CheckUserNameResponseModel?
            val accountStatus = account?.data
            // An answer of "false" means the username was found; anything else shows the alert.
            if (!CommonUtils.isBlankOrNull(accountStatus) && accountStatus.equals("false", true)) {
                val viewModel = owner.getViewModel()
                val requestData = ForgotPasswordRequestData().apply {
                    pid = "cpp"
                    url = "https://portal.example/reset-password/"
                    name = viewModel.usernameText.value as String?
                }
                CoroutineLauncher.launch(ViewModelScope.viewModelScopeOf(viewModel), null, null, SuspendBlock(viewModel, requestData, null, 24), 3)
            } else {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showAlertDialog(
                    message = owner.getString(R.string.username_not_found)
                )
            }
        }
    }
}
