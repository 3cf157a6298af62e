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
            0 -> {
                val dataHolder = repository.fetcherHolder
                val fetcher = (dataHolder as FetcherHolderImpl).source as MedicalInfoSuggestionFetcher
                fetcher.fetchNotificationSettings()
            }
            1 -> {
                // Stage 1 runs the screen's load (CoroutineTaskContinuation kind 10, which fetches
                // through stage 0) under a one-minute (60000 ms) timeout, and then yields Unit.
                kotlinx.coroutines.withTimeout(60000L) { CoroutineTaskContinuation(repository, null, 10).invoke(this) }
                Unit
            }
            // The other stages (the api fetch) are in PollingCoroutineUncreated.
            else -> throw IllegalStateException("PollingCoroutine stage $stage is created by no code")
        }
    }
}

/** The holder PollingCoroutine's stage 0 reads the fetcher from: the notification settings repository. */
typealias FetcherHolderImpl = NetworkDataSource
