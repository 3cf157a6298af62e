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
        // Any stage other than 0 or 1 runs the api fetch.
        return when (stage) {
            0 -> {
                val dataHolder = repository.fetcherHolder
                val fetcher = (dataHolder as FetcherHolderImpl).source as MedicalInfoSuggestionFetcher
                fetcher.fetchNotificationSettings()
            }
            1 -> {
                // Stage 1 only waits 60000 ms (one minute) and then yields Unit, not a fetched
                // result.
                kotlinx.coroutines.delay(60000L)
                Unit
            }
            else -> {
                val cancellableHandle = repository.apiHolder
                val future = (cancellableHandle as ApiHolderImpl).api
                future.fetch()
            }
        }
    }
}
