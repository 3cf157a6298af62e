package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The drug suggestion screen's collector, launched in its view lifecycle scope on each onStart:
 * every answer of the suggestion search (null when the call failed) goes to
 * onSuggestionsReceived. kind 1 is the one its callers pass; completion is the continuation slot
 * the launch site fills with null.
 */
class SuggestionObserver(
    private val fragment: DrugSuggestionFragment,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (kind) {
            1 -> fragment.suggestionViewModel.suggestions.collect { response ->
                fragment.onSuggestionsReceived(response)
            }
        }
    }
}
