/*
 * Runs the sign-in request and turns its outcome into events on the presenter's eventBus. It posts
 * a loading event, awaits an AuthRequestTask started asynchronously, and posts an error event if
 * the result is unsuccessful. On success there are three outcomes. A non-blank state token and
 * href produce an OktaStateTokenEvent. Otherwise, non-empty MFA factors mark the login type "mfa"
 * and produce an MfaEvent, and with no factors the type is "okta" and sign-in completes. Both of
 * those last branches clear "inactive_status", run the walkthrough check, and store the encrypted
 * password when rememberMe and isFlagF0 both hold.
 */
package garteto

import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LoginCoroutine(
    private val presenter: LoginViewModel,
    private val username: String,
    private val rememberMe: Boolean,
    private val deviceId: String,
    private val saveCredentials: Boolean,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        run(coroutineScope)
    }

    suspend fun run(coroutineScope: CoroutineScope) {
        val context = presenter.context
        val authService = presenter.authService
        val eventBus = presenter.eventBus

        // The loading event is set before the request starts, so observers see it for the whole
        // wait.
        eventBus.value = LoadingEvent()
        val deferred = CoroutineLauncher.async(
            coroutineScope,
            null,
            AuthRequestTask(presenter, username, deviceId, null, 26),
            3
        )

        // The coroutine suspends here until the request finishes. Any result that is not an
        // ApiResult fails the cast.
        val result = deferred.await() as ApiResult

        if (!result.isSuccess) {
            eventBus.value = AddressErrorEvent(result.response)
            return
        }

        val response = result.response as GetAuthRefreshTokenResponse

        val data = response.data
        val stateToken = data?.oktaTokenResponse?.stateToken
        // The token and the href must both be non-blank. If either is missing, the flow falls
        // through to the MFA check instead of returning.
        if (stateToken != null && !stateToken.isBlank()) {
            val href = data?.oktaTokenResponse?.href
            if (href != null && !href.isBlank()) {
                val token = data?.oktaTokenResponse?.stateToken!!
                val tokenHref = data?.oktaTokenResponse?.href!!
                val event = OktaStateTokenEvent(token, tokenHref, username)
                eventBus.value = AddressSuccessEvent(event)
                return
            }
        }

        val mfaFactors = data?.mfaResponse?.embedded?.factors
        // A null or empty factor list takes the non-MFA branch.
        if (mfaFactors != null && mfaFactors.isNotEmpty()) {
            (authService as AuthServiceImpl).client.attributes.put(ProfileFields.loginType, "mfa")
            // The flag is written with apply, so the write is not awaited before the code
            // continues.
            CoroutineLauncher.getEditor().putBoolean("inactive_status", false).apply()
            val applicationContext = context.applicationContext
            LoginViewModel.showWalkthroughIfFirstRun(presenter)

            // The password is stored only when rememberMe is set and the service's flag is on.
            if (rememberMe && authService.isFlagF0()) {
                LoginViewModel.encryptAndStorePassword(presenter, deviceId)
            }

            val mfaResponse = data?.mfaResponse
            val event = MfaEvent(mfaResponse, saveCredentials, rememberMe, username, deviceId)
            eventBus.value = AddressSuccessEvent(event)
        } else {
            (authService as AuthServiceImpl).client.attributes.put(ProfileFields.loginType, "okta")
            CoroutineLauncher.getEditor().putBoolean("inactive_status", false).apply()
            val applicationContext = context.applicationContext
            LoginViewModel.showWalkthroughIfFirstRun(presenter)

            if (rememberMe && authService.isFlagF0()) {
                LoginViewModel.encryptAndStorePassword(presenter, deviceId)
            }

            // With no MFA factors, the success event carries no response data.
            val event = SignInCompleteEvent
            eventBus.value = AddressSuccessEvent(event)
        }
    }
}
