/*
 * Passes a response on to session.target and also hands it to the work handler. An optional header
 * predicate can reject the response, and then nothing is emitted. The handler runs in the
 * SessionSourceKey element of the caller's context, or in DefaultSessionContext when that element
 * is absent.
 */
package garteto

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartupSyncCoroutine(
    private val repository: ((Any?) -> Boolean)?,
    private val context: RetryClient,
    private val work: suspend (ObservedResponse) -> Unit,
) {
    suspend operator fun invoke(session: ContextHolder, input: ObservedResponse) {
        if (this.repository != null && !this.repository.invoke(input.headers)) {
            return
        }

        if (LogLevelChecks.isSaved(input)) {
            // the content can be read again, so the handler gets the response itself
            val observerContext = coroutineContext[SessionSourceKey] ?: DefaultSessionContext
            // The handler is awaited here before the response is emitted.
            withContext(observerContext) { work(input) }
            session.target.emit(input)
            return
        }

        // one copy of the content is passed on, the other goes to the handler
        val pair = BoxContainer.splitContent(input.entity, input)
        val loggingContent = pair.first
        val responseContent = pair.second

        val primary = CoroutineJobs.wrapWithContent(input.headers) { responseContent }.response
        val secondary = CoroutineJobs.wrapWithContent(input.headers) { loggingContent }.response

        val scope = this.context.scope
        val observerContext = coroutineContext[SessionSourceKey] ?: DefaultSessionContext
        // Here the handler is launched in the client's scope and not awaited, so emission does not
        // wait for it.
        scope.launch(observerContext) { work(secondary) }

        session.target.emit(primary)
    }
}
