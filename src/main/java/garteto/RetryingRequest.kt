/*
 * Sends a request and retries it on a rejected result or a thrown error until the attempt limit is
 * reached. Each pass copies the request into a fresh builder, which is cancelled when the
 * original's execution ends with a cause. Before each retry the builder gets the backoff. After
 * each retry decision a retry event is emitted, and the computed delay is passed to
 * consumeResponse.
 */
package garteto

suspend fun HttpSendScope.retryingRequest(
    request: RequestBuilder3,
    defaultResultPredicate: EmptyMarker3.(Any?, ResponseBodyReader) -> Boolean,
    defaultErrorPredicate: EmptyMarker3.(RequestBuilder3, Throwable) -> Boolean,
    defaultMaxAttempts: Int,
    defaultDelay: RetryDelayContext.(Int) -> Long,
    defaultBackoff: EmptyHolder.(RequestBuilder3) -> Unit,
    serializeRequestBody: RetryClient,
    consumeResponse: suspend (Long) -> Unit
): HttpResponseReader {
    var attributes = request.attributeMap

    // A value set in the request's attributes overrides the matching default, and the same holds
    // for the lines below.
    var shouldRetryOnResult = attributes.get(RetryCompanion.shouldRetryOnResultKey) ?: defaultResultPredicate
    var shouldRetryOnError = attributes.get(RetryCompanion.shouldRetryOnErrorKey) ?: defaultErrorPredicate
    var maxAttempts = attributes.get(RetryCompanion.maxAttemptsKey) ?: defaultMaxAttempts

    var delay = attributes.get(RetryCompanion.delayKey) ?: defaultDelay
    var backoff = attributes.get(RetryCompanion.backoffKey) ?: defaultBackoff

    // attempt counts retries, not sends. With maxAttempts 3 there are at most 4 sends: the first,
    // then retries while attempt is 0, 1 and 2.
    var attempt = 0
    var action: HttpRequestExecutor? = null
    while (true) {
        val wrapperRequest = RequestBuilder3()
        if (action != null) {
            RetryCompanion.logger.debug("Retrying request ${request.headers} attempt: $attempt")
        }

        wrapperRequest.copyFrom(request)
        request.executionContext.invokeOnCompletion { cause ->
            if (cause != null) {
                wrapperRequest.executionContext.cancel(
                    kotlinx.coroutines.CancellationException("Parent request was cancelled", cause)
                )
            }
        }
        try {
            // action is null only on the first pass, so the backoff is applied only before
            // retries.
            if (action != null) {
                EmptyHolder().backoff(wrapperRequest)
            }

            val buildRetryAction: HttpResponseReader = this.sender.execute(wrapperRequest)
            if (attempt < maxAttempts && EmptyMarker3().shouldRetryOnResult(buildRetryAction.getBody(), buildRetryAction.getResponse())) {
                action = HttpRequestExecutor(wrapperRequest, attempt + 1, buildRetryAction.getResponse(), null)
                attempt += 1
            } else {
                // validateResponse runs inside the try, so an exception it throws goes to the
                // error predicate and may be retried.
                RetryCompanion.validateResponse(buildRetryAction.getResponse())
                return buildRetryAction
            }
        } catch (cause: Throwable) {
            // The error is rethrown once the limit is reached or when the predicate declines to
            // retry.
            if (attempt >= maxAttempts || !EmptyMarker3().shouldRetryOnError(wrapperRequest, cause)) {
                throw cause
            }
            action = HttpRequestExecutor(wrapperRequest, attempt + 1, null, cause)
            attempt += 1
        }
        val retryEvent = RetryCompanion.retryEvent
        serializeRequestBody.client.retryEvents.emit(retryEvent)
        // Both retry paths set action, so it is non-null here. After an error retry its response
        // is null.
        val delayMillis = delay(RetryDelayContext(action!!.request, action!!.response), attempt)
        consumeResponse(delayMillis)
    }

}
