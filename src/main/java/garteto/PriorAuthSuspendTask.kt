/*
 * Loads the current user's data from the prior-auth state's local repository, keyed by the
 * session's user key.
 */
package garteto

class PriorAuthSuspendTask(private val viewModel: DashboardViewModelHost) {

    suspend fun invoke(): Any? {
        val state = viewModel.priorAuthState
        val userKey = (viewModel.getViewModel().session as UserSession).getUserKey()
        return (state as PriorAuthStateImpl).homeLocalRepository.fetchForUser(userKey)
    }
}
