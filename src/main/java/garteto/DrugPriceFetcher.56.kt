package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.document.api.DMRSubmitRequest
import com.ixrilix.modules.document.api.DMRSubmitResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.http.contentType
import garteto.KoinComponent
import java.net.UnknownHostException

/**
 * Posts DMR submissions with the injected Ktor client and turns every outcome, including transport
 * and decoding errors, into a ResponseResult instead of an exception.
 */
class DrugPriceFetcher(private val client: HttpClient) : KoinComponent {


    /**
     * Submits the DMR request and maps the response or the failure to a [ResponseResult].
     */
    suspend fun submitDmr(request: DMRSubmitRequest): ResponseResult {
        // Declared outside the try so it stays usable afterwards; every catch path returns, so it
        // is always assigned past this block.
        val response: HttpResponse
        try {
            // The request body is sent as JSON, so the client must have a content negotiation
            // serializer that can encode DMRSubmitRequest.
            response = client.post(url = Url(HttpReqUrls.dmrPath)) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        } catch (e: Throwable) {
            // Every throwable from sending the request becomes a failed result; none is rethrown
            // to the caller.
            return when (e) {
                is UnknownHostException -> {
                    // A host that cannot be resolved is reported as 503 with the generic support
                    // message instead of the exception text.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    errors = ResponseException::class.simpleName
                                )
                            )
                        ), false, null, HttpStatusCode.ServiceUnavailable.value
                    )
                }
                is ArgumentException -> {
                    // Same generic message as the unresolved host case, but no statusCode is
                    // passed.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    errors = ResponseException::class.simpleName
                                )
                            )
                        ), false, null, null
                    )
                }
                else -> {
                    // Uses the cause's message, which is null when the exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    message = e.cause?.message,
                                    errors = ResponseException::class.simpleName
                                )
                            )
                        ), false, null, null
                    )
                }
            }
        }

        // Deserialization errors are captured rather than thrown, so the onFailure branch can
        // still report the HTTP status of the reply that was received.
        val dmrSubmitResponse = runCatching { response.body<DMRSubmitResponse>() }

        return dmrSubmitResponse.fold(
            onSuccess = {
                val responseStatusObject = it as ResponseStatusKtor
                when {
                    // The mapping branch is taken only when the status line is present and the
                    // helper does not classify the body's status as an error; every other case
                    // falls to the else branch, which returns status = true.
                    !ResponseUtils.isEmptyStatusLine(response.status)
                            && !ResponseStatusHelper.isErrorStatus(
                        responseStatusObject
                    ) -> {
                        // 4xx replies are labelled ClientRequestException, 5xx replies
                        // ServerResponseException and any other code ResponseException; the three
                        // branches differ only in that label.
                        if (response.status.value in 400..499) {
                            val messagePair =
                                when (responseStatusObject.status) {
                                    is StatusOrInt.StatusObject -> {
                                        // The body's own code wins over the HTTP status here and
                                        // becomes the result's statusCode, so a body reporting 409
                                        // on an HTTP 400 reply yields 409.
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.StatusObject).status.code,
                                            "${(responseStatusObject.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusObject.status as StatusOrInt.StatusObject).status.message}"
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        // The message joins code, error and message, e.g. code
                                        // 404, error "Not Found", message "no plan" gives "404:
                                        // Not Found: no plan".
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.IntStatus).value,
                                            "${(responseStatusObject.status as StatusOrInt.IntStatus).value}: ${responseStatusObject.error}: ${responseStatusObject.message}"
                                        )
                                    }
                                    else -> {
                                        // When the body carries no status, the HTTP line is used,
                                        // e.g. "503: Service Unavailable" for a 503 reply.
                                        Pair(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}"
                                        )
                                    }
                                }

                            // status = false, and the raw response is attached so callers can
                            // inspect headers or the body.
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        messagePair.let {
                                            Status(
                                                code = it.first,
                                                message = it.second,
                                                errors = ClientRequestException::class.simpleName
                                            )
                                        }
                                    )
                                ), false,
                                response, messagePair.first
                            )
                        } else if (response.status.value in 500..599) {
                            val messagePair =
                                when (responseStatusObject.status) {
                                    is StatusOrInt.StatusObject -> {
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.StatusObject).status.code,
                                            "${(responseStatusObject.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusObject.status as StatusOrInt.StatusObject).status.message}"
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.IntStatus).value,
                                            "${(responseStatusObject.status as StatusOrInt.IntStatus).value}: ${responseStatusObject.error}: ${responseStatusObject.message}"
                                        )
                                    }
                                    else -> {
                                        Pair(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}"
                                        )
                                    }
                                }

                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        messagePair.let {
                                            Status(
                                                code = it.first,
                                                message = it.second,
                                                errors = ServerResponseException::class.simpleName
                                            )
                                        }
                                    )
                                ), false,
                                response, messagePair.first
                            )

                        } else {
                            val messagePair =
                                when (responseStatusObject.status) {
                                    is StatusOrInt.StatusObject -> {
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.StatusObject).status.code,
                                            "${(responseStatusObject.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusObject.status as StatusOrInt.StatusObject).status.message}"
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.IntStatus).value,
                                            "${(responseStatusObject.status as StatusOrInt.IntStatus).value}: ${responseStatusObject.error}: ${responseStatusObject.message}"
                                        )
                                    }
                                    else -> {
                                        Pair(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}"
                                        )
                                    }
                                }

                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        messagePair.let {
                                            Status(
                                                code = it.first,
                                                message = it.second,
                                                errors = ResponseException::class.simpleName
                                            )
                                        }
                                    )
                                ), false,
                                response, messagePair.first
                            )
                        }
                    }
                    else -> {
                        // The decoded object is changed in place, so the caller receives the
                        // resolved status on the same instance that was deserialized.
                        responseStatusObject.status =
                            ResponseStatusHelper.resolveStatus(responseStatusObject.status, response)
                        ResponseResult(
                            responseStatusObject, true,
                            response, response.status.value
                        )
                    }
                }
            },onFailure = {
                when (it) {
                    is ArgumentException -> {
                        // The generic message hides the decoding error from the user, while
                        // statusCode keeps the HTTP status of the reply.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        errors = ResponseException::class.simpleName
                                    )
                                )
                            ),
                            false,
                            null,
                            response.status.value
                        )
                    }
                    else -> {
                        // Unlike the other failures, the errors label is "FailureException" and
                        // the HTTP status is copied into the Status code as well.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message = it.cause?.message,
                                        code = response.status.value,
                                        errors = "FailureException"
                                    )
                                )
                            ), false,
                            response, response.status.value
                        )
                    }
                }
            }
        )
    }

}
