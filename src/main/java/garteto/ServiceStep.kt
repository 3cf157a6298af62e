package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * The service calls SuspendBlock runs as child asyncs; [kind] selects the call and the service
 * result is returned for the caller to await. Kinds 10 and 17 check whether a username is taken
 * (GET api/cim/accounts/CheckUserName/{username} through the registration API): kind 10 for the
 * registration account step, kind 17 for the forgot-password screen. Kind 14 fetches the EOB
 * letters.
 */
class ServiceStep(
    private val viewModel: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            10 -> {
                val username = (viewModel as AccountValidationViewModel).usernameState.value
                registrationApi().checkUserName("api/cim/accounts/CheckUserName/" + username)
            }
            14 -> (viewModel as EobViewModel).repository.fetchEobLetters()
            17 -> {
                val username = (viewModel as ForgotPasswordViewModel).usernameText.value
                registrationApi().checkUserName("api/cim/accounts/CheckUserName/" + username)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    // RegistrationApi is a Koin single (AppModuleLambda); Koin must be started.
    private fun registrationApi(): RegistrationApi = GlobalContext.get().get(RegistrationApi::class)
}
