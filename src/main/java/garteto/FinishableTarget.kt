package garteto

import android.app.Activity
import com.ixrilix.cpp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The reset-password link's form (UniversalLinkResultHandler shows it once the recovery token is
 * accepted): the new password with its strength checker and the confirmation, in the set-password
 * layout. Its arguments are the recovery reply's state token and reset link (href). UniversalLink's
 * Continue checks the fields and sends the reset through viewModelHolder's view model; a success
 * shows an alert whose OK closes the screen (DialogClickListener 22), a failure shows the message.
 */
class FinishableTarget : BaseFragment<SearchBarBinding>() {
    @JvmField val viewModelHolder: Lazy<ResetPasswordView> = viewModel()
    @JvmField var stateToken: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_regn_set_new_pwd

    override fun readArguments() {
        stateToken = arguments?.getString("STATE_TOKEN")
        viewModelHolder.value.stateHolder.setValue(arguments?.getString("HREF"))
    }

    override fun observeViewModel() {
        viewModelHolder.value.status = ResetPasswordView.Status { message -> showResult(message) }
    }

    fun getHostActivity(): Activity? = activity

    private fun showResult(message: String?) {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        val dialogUtils = DialogUtils.instance as DialogUtils
        if (message == "Success") {
            dialogUtils.showAlertDialog(
                title = getString(R.string.password_reset),
                message = getString(R.string.your_password_has_been_changes),
                positiveListener = DialogClickListener(22, this)
            )
        } else if (message.isNullOrBlank()) {
            dialogUtils.showDefaultError()
        } else {
            dialogUtils.showAlertDialog(message = message)
        }
    }
}
