/*
 * Runs StackTraceLogger.process over an HTTP response while it collects message lines, then logs
 * those lines as one newline-joined string and forwards the result to the session's context only
 * when it differs.
 */
package garteto

import java.util.ArrayList

class MessageFlushJob(
    private val enabled: Boolean,
    private val logger: MessageLogger,
    private val sources: List<*>,
    private val transformer: LogLevel,
    private val config: RetryClient,
) : suspend (ContextHolder2, HttpResponse) -> Unit {

    override suspend fun invoke(session: ContextHolder2, snapshot: HttpResponse) {
        if (!enabled) return

        val collected = ArrayList<String>()
        val transformed = StackTraceLogger.process(
            sources,
            transformer,
            config,
            snapshot,
            collected,
        )
        if (collected.size > 0) {
            val joined = collected.joinToString("\n")
            logger.log(joined)
        }
        // A result equal to the snapshot needs no forwarding.
        if (transformed == snapshot) return
        session.context.proceedWith(transformed)
    }
}
