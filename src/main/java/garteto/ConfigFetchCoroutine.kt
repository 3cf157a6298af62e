/*
 * Runs one of two fetches through the repository's dispatcher, cast to ApiRepository, and returns
 * its result. The invoke that takes a scope ignores the scope and delegates to the no-argument
 * invoke.
 */
package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ConfigFetchCoroutine(
    private val repository: ConfigRepository,
    private val which: Int
) : suspend (CoroutineScope) -> Any? {

    /** The launch form BalanceDueCollector uses: repository, no continuation, which. */
    constructor(repository: ConfigRepository, completion: Continuation<*>?, which: Int) : this(repository, which)

    override suspend fun invoke(scope: CoroutineScope): Any? = invoke()

    suspend operator fun invoke(): Any? = when (which) {
        // A which of 0 reads the suggestion source as a MedicalInfoSuggestionFetcher; any other
        // value, such as 1 or -1, reads primarySource.
        0 -> ((repository.dispatcher as ApiRepository).suggestionSource as MedicalInfoSuggestionFetcher).fetchBalanceDue()
        else -> (repository.dispatcher as ApiRepository).primarySource.fetchIhrData()
    }
}
