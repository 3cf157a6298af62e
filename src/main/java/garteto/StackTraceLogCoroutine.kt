/*
 * Logs an HTTP response's headers, and when allowed its body, around the pipeline's proceed step.
 * It returns early when logging is skipped, the level is NONE, or the call carries the
 * failed-request marker. Otherwise it takes the per-call logger from the call attributes, writes
 * headers into a builder and proceeds.
 */
package garteto

class StackTraceLogCoroutine(
    private val skipLogging: Boolean,
    private val logLevel: LogLevel,
    private val tags: List<String>,
) {
    suspend operator fun invoke(context: LogSource, result: HttpResponseBase) {
        if (skipLogging) return
        if (logLevel == LogLevel.NONE) return
        val httpLogger = result.call.attributes.contains(HttpLogger.IS_REQUEST_FAILED)
        if (httpLogger) return
        val httpResponseLogger = result.call.attributes.get(HttpLogger.LOGGER) as HttpResponseLogger
        val stringBuilder = StringBuilder()
        var failed = false
        try {
            appendResponseHeaders(stringBuilder, result.call.response, logLevel, tags)
            context.pipelineContext.proceed()
        } catch (exception: Throwable) {
            HttpLogger.logResponseException(logLevel, stringBuilder, result.call.request, exception)
            failed = true
            throw exception
        } finally {
            // Runs on both success and failure, so header and exception text are always emitted
            // before the log is closed.
            httpResponseLogger.logResponseHeader(stringBuilder.toString())
            // The body is only logged when the call succeeded and the level includes it
            if (failed || !logLevel.body) {
                httpResponseLogger.closeResponseLog()
            } else if (LogLevelChecks.hasLoggableBody(result)) {
                logResponseBody(httpResponseLogger, result)
                httpResponseLogger.closeResponseLog()
            } else {
                httpResponseLogger.closeResponseLog()
            }
        }
    }
}
