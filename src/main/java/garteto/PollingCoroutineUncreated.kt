package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The default of PollingCoroutine, moved out of it unchanged. No code in the tree creates it (stage
 * 1 from NotificationSettingsNewActivity, stage 0 from its load), so this file stays out of the
 * build (README's list).
 */

class PollingCoroutineUncreated(
    private val repository: NotificationSettingsViewModel,
    private val stage: Int
) : suspend (CoroutineScope) -> Any? {

    /** The launch form NotificationSettingsNewActivity uses: view model, no continuation, stage. */
    constructor(repository: NotificationSettingsViewModel, completion: Continuation<*>?, stage: Int) : this(repository, stage)

    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    suspend fun run(): Any? {
        // Any stage other than 0 or 1 runs the api fetch.
        return when (stage) {
            else -> {
                val cancellableHandle = repository.apiHolder
                val future = (cancellableHandle as ApiHolderImpl).api
                future.fetch()
            }
        }
    }
}
