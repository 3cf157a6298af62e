/*
 * Drives the login activity from loginState. The view model is read once, then collected inside
 * repeatOnLifecycle, which cancels the collection below STARTED and starts a fresh collect on each
 * return. Each reply or error first hides the bar that the preceding Failure (the loading form)
 * showed. mfaIntent serves only the MFA branch.
 */
package garteto

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.views.activities.LoginActivity
import com.ixrilix.modules.login.views.activities.MFAActivity
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The login screen's state collector (initData): while the screen is started it follows the view
 * model's loginState. Loading shows the progress bar; a sign-in reply opens the MFA screen (with
 * the extras MFAActivity reads), the temporary password screen or home; an error shows the
 * status message.
 */
class LoginActivityCoroutine(
    private val activity: LoginActivity,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: LoginActivity, completion: Continuation<*>?, kind: Int) : this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.loginState.collect { state ->
                when (state) {
                    is Failure -> activity.showGlobalProgressBar()
                    is AddressSuccessEvent -> {
                        activity.hideGlobalProgressBar()
                        // Only these three kinds of data act; any other reply data ends here with
                        // the bar hidden and the screen unchanged.
                        when (val event = state.data) {
                            is MfaEvent -> activity.startActivity(mfaIntent(event))
                            is OktaStateTokenEvent -> {
                                val intent = Intent(activity, TempPwdChangeActivity::class.java)
                                intent.putExtra("STATE_TOKEN", event.stateToken)
                                intent.putExtra("HREF", event.href)
                                intent.putExtra("USER_NAME", event.userName)
                                activity.startActivity(intent)
                            }
                            // Matched by equality, so SignInCompleteEvent names an object. Only
                            // this branch finishes the login activity, so back from the MFA or
                            // temporary password screen returns here.
                            SignInCompleteEvent -> {
                                activity.startActivity(Intent(activity, HomeActivity::class.java))
                                activity.finish()
                            }
                        }
                    }
                    is AddressErrorEvent -> {
                        activity.hideGlobalProgressBar()
                        // data must be a ResponseStatusKtor or null. A null data or status reaches
                        // toErrorMessage as null; any other type makes the cast throw.
                        val status = (state.data as ResponseStatusKtor?)?.status2
                        activity.showAlertDialog(status.toErrorMessage(activity), null)
                    }
                    else -> {}
                }
            }
        }
    }

    /** The sms factor's phone and links, the first factor's id, as the Compose MFA route takes them. */
    private fun mfaIntent(event: MfaEvent): Intent {
        val response = event.mfaResponse
        val factors = response?.embedded?.factors
        // The first factor of type "sms" supplies the verify and enroll links and the phone;
        // without one, these three extras are null.
        val sms = factors?.firstOrNull { it.factorType == "sms" }
        val intent = Intent(activity, MFAActivity::class.java)
        intent.putExtra("mfaStateToken", response?.stateToken)
        intent.putExtra("mfaVerifyLink", sms?.links?.verify?.href)
        intent.putExtra("mfaEnrollLink", sms?.links?.enroll?.href)
        intent.putExtra("mfaStatus", response?.status)
        intent.putExtra("mfaPhoneNumber", sms?.profile?.phoneNumber)
        // factorId takes the first factor whatever its type: factors [push, sms] give the push
        // factor's id beside the sms factor's links.
        intent.putExtra("factorId", factors?.getOrNull(0)?.id)
        intent.putExtra("rememberMe", event.rememberMe)
        intent.putExtra("userName", event.userName)
        intent.putExtra("password", event.password)
        return intent
    }
}
