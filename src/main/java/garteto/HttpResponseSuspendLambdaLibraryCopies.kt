/*
 * One suspend function of two arguments, whose behaviour is chosen by kind, with owner holding
 * what that kind needs: a transform, a client, a plugin, a session store or a block. Pipeline
 * kinds cast the first argument to RequestContext. They either return Unit without proceeding,
 * which leaves the subject as it is, or call proceedWith with a replacement. Flow kinds emit one
 * result to a FlowCollector. Kind 6 alone returns a call, not Unit.
 */
package garteto

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * cases of HttpResponseSuspendLambda that no app class creates: Ktor's response pipeline steps
 * (0 a response transform, 2 body saving, 5 the receive pipeline, 6 redirects, else the body
 * transform), flow combine helpers (3, 4) and Firebase sessions' datastore fallback (7). The app
 * uses the real libraries. Bodies are unchanged, under their old numbers.
 */
class HttpResponseSuspendLambdaLibraryCopies(private val owner: Any?, private val kind: Int) :
    suspend (Any?, Any?) -> Any? {

    /**
     * Kind 2 reads no owner, so it needs no argument.
     */
    constructor() : this(null, 2)

    /**
     * Kind 3 applies the block to each value and emits the result.
     */
    constructor(block: suspend (Any?) -> Any?) : this(block, 3)

    constructor(block: suspend (Any?, Any?) -> Any?) : this(block, 4)

    /**
     * Kinds 0, 5, 6 and 7 and the body transform can only be made through the primary constructor.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val context = first as RequestContext
                val response = second as HttpResponse
                val transform = owner as suspend (HttpResponse) -> HttpResponse?
                val transformed = transform(response) ?: return Unit
                context.proceedWith(transformed)
                return Unit
            }
            2 -> {
                val context = first as RequestContext
                val response = second as HttpResponse
                val call = response.call
                val attributes = call.attributes
                // When the call is marked to skip saving, the response passes on unchanged and
                // unsaved.
                if (attributes.contains(skipSavingBodyKey)) {
                    val logger = saveBodyLogger()
                    if (logger.isTraceEnabled()) {
                        logger.trace("Skipping body saving for " + call.request.url)
                    }
                    return Unit
                }
                val savedResponse = try {
                    val logger = saveBodyLogger()
                    if (logger.isTraceEnabled()) {
                        logger.trace("Saving body for " + call.request.url)
                    }
                    (saveCall(call) as HttpClientCall).response
                } catch (e: Throwable) {
                    // Failing to cancel the channel is only logged, so the save error that is
                    // rethrown is the one callers see.
                    runCatching { cancelChannel(response.content) }.exceptionOrNull()?.let {
                        saveBodyLogger().error("Failed to cancel response body", it)
                    }
                    throw e
                }
                // Once the saved response is in hand, the original content channel is cancelled,
                // and later steps receive savedResponse.
                runCatching { cancelChannel(response.content) }.exceptionOrNull()?.let {
                    saveBodyLogger().error("Failed to cancel response body", it)
                }
                // The call is marked as saved before the pipeline proceeds.
                attributes.put(bodySavedKey, Unit)
                context.proceedWith(savedResponse)
                return Unit
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                val value = second
                val block = owner as suspend (Any?) -> Any?
                val result = block(value)
                collector.emit(result)
                return Unit
            }
            4 -> {
                val collector = first as FlowCollector<Any?>
                val values = second as Array<Any?>
                val block = owner as suspend (Any?, Any?) -> Any?
                val result = block(values[0], values[1])
                collector.emit(result)
                return Unit
            }
            5 -> {
                val context = first as RequestContext
                val subject = second
                if (subject !is HttpClientCall) {
                    throw IllegalStateException(
                        "Error: HttpClientCall expected, but found $subject(${subject!!::class})."
                    )
                }
                val receivePipeline = (owner as HttpClient).receivePipeline
                // The response runs through the client's receive pipeline and is written back into
                // the call, so later steps see the processed response.
                val response = receivePipeline.execute(Unit, subject.response) as HttpResponse
                subject.response = response
                context.proceedWith(subject)
                return Unit
            }
            6 -> {
                val scope = first as HttpSendScope
                val builder = second as HttpRequestBuilder
                val call = scope.sender.execute(builder) as HttpClientCall
                // handleRedirect is reached only when the request method is in redirectMethods.
                // Any other method returns the call as executed.
                if (!redirectMethods.contains(call.request.method)) {
                    return call
                }
                val client = (owner as RedirectPlugin).client
                return handleRedirect(scope, builder, call, client)
            }
            7 -> {
                val collector = first as FlowCollector<Any?>
                val error = second as Throwable
                // Emitting a freshly generated session lets collectors carry on after the
                // datastore error, with the two other fields left null.
                val fallbackSession = (owner as SessionStore).sessionGenerator.generateSession(null)
                val sessionState = SessionState(fallbackSession, null, null)
                Log.d(
                    "FirebaseSessions",
                    "Init session datastore failed with exception message: " + error.message +
                        ". Emit fallback session " + fallbackSession.sessionId
                )
                collector.emit(sessionState)
                return Unit
            }
            else -> {
                val context = first as RequestContext
                val container = context.subject as ResponseContainer
                val typeInfo = container.expectedType
                val body = container.response
                // Only raw channel bodies are transformed
                if (body !is ByteInputChannel) {
                    return Unit
                }
                val transform = owner as suspend (ResponseTransformContext, HttpResponse, Any, BodyTypeInfo) -> Any?
                val transformContext = ResponseTransformContext()
                val response = (context.context as HttpClientCall).response
                // A null result leaves the channel body in the container for a later step.
                val result = transform(transformContext, response, body, typeInfo) ?: return Unit
                // A result must be an instance of the expected KClass unless it is
                // NullResponseBody. For example, expecting String and getting a ByteArray throws.
                if (result !is NullResponseBody && !(typeInfo.type as KClass<*>).isInstance(result)) {
                    throw IllegalStateException(
                        "transformResponseBody returned $result but expected value of type $typeInfo"
                    )
                }
                // The result is wrapped with the same expected type so that later steps match
                // against it.
                context.proceedWith(ResponseContainer(typeInfo, result))
                return Unit
            }
        }
    }
}
