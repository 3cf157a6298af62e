package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The sign-in request LoginCoroutine runs with async: posts the credentials through the view
 * model's repository and gives back its ApiResult.
 */
class AuthRequestTask(
    private val viewModel: LoginViewModel,
    private val username: String,
    private val password: String,
    continuation: Continuation<*>?,
    private val index: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        return (viewModel.authService as AuthServiceImpl).login(username, password)
    }
}
