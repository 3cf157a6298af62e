/*
 * Supplies steps for a request pipeline whose context holds the request and a current subject.
 * transformRequestBody turns a raw String, byte array, peekable source, InputStream or ready
 * OutgoingBody into an outgoing body, and transformStream wraps a peekable source twice when an
 * InputStream is wanted. The other helpers report failures to a monitor, rebuild the request on a
 * fixed host, or pass the request to supplied functions.
 */
package garteto

import java.io.InputStream

internal suspend fun RequestContext3.transformRequestBody(body: Any) {
    val builder = request as RequestBuilder3
    val headers = builder.headers
    // A wildcard Accept header is added only when none is set, so a caller's own value stays.
    headers.get("Accept") ?: builder.headers.append("Accept", "*/*")
    val requestContentType = ContentTypes.contentTypeOf(builder)

    val content = when (body) {
        is String -> requestContentType?.let {
            RequestBodyString(body, it)
        } ?: RequestBodyString(body, TextMediaTypes.TEXT_PLAIN)
        is ByteArray -> RequestBodyBytes(requestContentType, body)
        is PeekableSource -> RequestBodyStream(this, requestContentType, body)
        is OutgoingBody -> body
        is InputStream -> RequestBodyStream(builder, requestContentType, body)
        else -> null
    }
    // Every body that carries a content type replaces the subject, whatever its length. Other
    // bodies, null and unsupported types leave the pipeline unchanged.
    if (content?.contentType() != null) {
        builder.headers.remove("Content-Type")
        // The Content-Type header is dropped only here, because the body then carries its own
        // content type.
        TransformLogs.logger.trace("Transformed with default transformers request body for ${builder.url} from ${body::class}")
        proceedWith(content)
    }
}


internal suspend fun RequestContext3.transformStream(pair: RequestPair) {
    val type = pair.type
    val body = pair.body
    // Only a peekable source requested as an InputStream is wrapped, and any other pair leaves the
    // subject unchanged.
    if (body is PeekableSource && type.kClass == InputStream::class) {
        val request = request as HttpBody
        request.coroutineContext().get(DefaultKeyType.JOB) as JobCallback
        val streamBody = StreamWrapper(0, body)
        val wrappedBody = StreamWrapper(2, streamBody)
        val teeStreamBody = RequestPair(type, wrappedBody)
        proceedWith(teeStreamBody)
    }
}


// Reports a failed pipeline step to the client's monitor before rethrowing.
internal suspend fun RequestContext3.reportProceedFailure(client: ApiClient) {
    try {
        // A successful proceed returns normally. Only a thrown failure raises the monitor's
        // failure handlers, and the original exception is rethrown afterwards.
        proceed() as RequestPair
    } catch (cause: Throwable) {
        val monitor = client.monitor
        val failureEvent = MonitorEvents.failureEvent
        (request as HttpBody).response()
        EventHandlers.raise((monitor.handlers as EventRegistry).handlersFor(failureEvent))
        throw cause
    }
}


internal suspend fun transformRequestBuilder(
    next: TransformRequestBuilderNext,
    builder: RequestBuilder3,
): Any? {
    // The host is set on the new builder, BackendHost.applyTo then gets its url, and the next step
    // runs with the new builder.
    val fixedBuilder = RequestBuilder3()
    fixedBuilder.takeFrom(builder)
    fixedBuilder.url.host = "cp-api.example"
    BackendHost.applyTo(fixedBuilder.url)
    return next.execute(fixedBuilder)
}


internal suspend fun RequestContext3.writeBody(writer: suspend (DataQueue, Any?, Any?) -> Unit) {
    val memoryBuffer = DataQueue()
    writer(memoryBuffer, request, subject())
}


internal suspend fun RequestContext3.invokeTransformer(transformer: suspend (Any?) -> Unit) {
    transformer(request)
}


internal suspend fun RequestContext3.applyQuintTransformer(
    transformer: suspend (BodyTransform, Any?, Any?, BodyTypeInfo?) -> OutgoingBody?,
) {
    // A null result leaves the subject unchanged, and the type info read from the attributes may
    // be null.
    transformer(
        BodyTransform(),
        request,
        subject(),
        (request as RequestBuilder3).attributes.get(HttpContextKeys.TYPE_INFO) as BodyTypeInfo?,
    )?.let { content ->
        proceedWith(content)
    }
}
