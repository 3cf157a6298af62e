package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PollingCoroutine(
    private val repository: NotificationSettingsViewModel,
    private val stage: Int
) : suspend (CoroutineScope) -> Any? {

    /** The launch form NotificationSettingsNewActivity uses: view model, no continuation, stage. */
    constructor(repository: NotificationSettingsViewModel, completion: Continuation<*>?, stage: Int) : this(repository, stage)

    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    suspend fun run(): Any? {
        return when (stage) {
            1 -> {
                // Stage 1 only waits 60000 ms (one minute) and then yields Unit, not a fetched
                // result.
                kotlinx.coroutines.delay(60000L)
                Unit
            }
            // Stage 0 and the other stages (the fetches) are in PollingCoroutineUncreated.
            else -> throw IllegalStateException("PollingCoroutine stage $stage is created by no code")
        }
    }
}
