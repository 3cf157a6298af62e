/*
 * Logs any failure thrown while the pipeline proceeds, then rethrows it so callers still see the
 * same exception.
 */
package garteto

public class ErrorReporter(private val skip: Boolean, private val policy: LogLevel) {
    public suspend operator fun invoke(pipeline: InputHolder, response: ResponseBodyReader) {
        // Logging is skipped when skip is set, when the policy is NONE, or when the response
        // attributes hold the disable key.
        if (skip || policy == LogLevel.NONE || response.getAttributes().contains(StackTraceLogger.disableKey)) {
            return
        }
        try {
            pipeline.delegate.proceed()
        } catch (failure: Throwable) {
            val sb = StringBuilder()
            val logger: CallLogger = response.getAttributes().get(StackTraceLogger.loggerKey)
            StackTraceLogger.appendFailure(policy, sb, response.requestInfo(), failure)
            val customString = sb.toString()
            logger.log(customString)
            logger.flush()
            // The logger is flushed before the rethrow, so the text is written even if the caller
            // does not catch the exception.
            throw failure
        }
    }
}
