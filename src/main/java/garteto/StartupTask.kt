package garteto

import kotlinx.coroutines.CoroutineScope

/**
 * One of the requests StartupDataLoader runs once the sign-in has passed, chosen by kind: 0 the
 * organisation configuration, 6 the signed-in user's info, any other the web-content headers.
 * They go through the sign-in repository's clients (CompositeRepository).
 */
class StartupTask(private val owner: StartupViewModel, private val kind: Int) {

    /** The request's success flag and its decoded body (the failed reply's status on failure). */
    class Outcome(val success: Boolean, val value: Any?)

    suspend operator fun invoke(scope: CoroutineScope): Outcome {
        val repository = owner.loginRepository as CompositeRepository
        val result: ApiResult = when (kind) {
            0 -> repository.accountApiClient.getConfigurations()
            6 -> repository.drugPriceFetcher.fetchUserInfo()
            else -> repository.authTokenApi.fetchWebContentHeader()
        }
        return Outcome(result.isSuccess, result.response)
    }
}
