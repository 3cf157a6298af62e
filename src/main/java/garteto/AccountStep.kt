package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * The account requests SuspendBlock runs as async steps; [kind] selects the request. Kind 0: the
 * auto-refill confirmation's user info (SuspendBlock kind 2 posts it and copies the addresses),
 * through the account client Koin holds.
 */
class AccountStep(
    private val viewModel: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> GlobalContext.get().get<AccountApiClient>(AccountApiClient::class).getUserInfo()
            else -> throw IllegalStateException("AccountStep kind $kind is not written yet")
        }
    }
}
