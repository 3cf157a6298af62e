package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxAddUpdateResponse
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Posts an ActiveInActiveRxRequest and turns every outcome into a ResponseResult instead of
 * throwing: transport failures, bodies that fail to deserialize, and non-2xx statuses all come
 * back with isSuccess = false.
 */
internal class ActiveInActiveRxSender(
    internal val client: HttpClient
) : gk3 {

    // Sends the request, reads the response body, and maps any failure or HTTP error status to a ResponseResult.
    suspend fun sendActiveInActiveRx(
        request: ActiveInActiveRxRequest
    ): ResponseResult {
        // runCatching and getOrElse are inline, so the return inside getOrElse leaves
        // sendActiveInActiveRx itself. A failed send never reaches body parsing.
        val response: HttpResponse = runCatching {
            client.post {
                apiRequestBuilder(
                    ApiConstants.ApiVersion.PRESCRIPTION_V7,
                    ApiConstants.FeatureName.ACTIVE_INACTIVE_RX
                )
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }.getOrElse { e ->
            return when (e) {
                is UnknownHostException -> {
                    // An unresolvable host is the only transport failure given an HTTP code. It is
                    // reported as 503 with the generic support message.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                            "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }

                is ArgumentException -> {
                    // There is no response here, so both the response and the status code are
                    // null. Only the generic message is kept.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                            "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The text comes from the exception's cause, not from e itself, so it is null
                    // when e has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        }
        // The body is decoded before the HTTP status is checked, so error bodies are read too. A
        // body that fails to decode takes the branches at the bottom even on a 2xx.
        val bodyResult = runCatching { response.body<ActiveInActiveRxAddUpdateResponse>() }
        val bodyError = bodyResult.exceptionOrNull()
        return if (bodyError == null) {
            // getOrThrow cannot throw here because bodyError is null.
            val updateResponse: ActiveInActiveRxAddUpdateResponse = bodyResult.getOrThrow()
            // A non-2xx response still counts as success when the decoded body reports
            // hasStatus().
            if (response.status.isSuccess() || updateResponse.hasStatus()) {
                // status is reassigned here, so the property is mutable.
                updateResponse.status = updateResponse.status.merge(response)
                ResponseResult(updateResponse, true, response, response.status.value)
            } else {
                // Reached only when the HTTP status is not 2xx and the body has no status. The
                // three ranges build the same result and differ only in the label: 4xx gives
                // "ClientRequestException", 5xx gives "ServerResponseException", and anything else
                // (1xx, 3xx) gives "ResponseException".
                when (response.status.value) {
                    in 400..499 -> {
                        // Precedence is the body's StatusObject code and message, then the
                        // IntStatus value with error and message, then the HTTP status. For
                        // example, a 404 whose body status is neither variant gives code 404 and
                        // text built from 404 and "Not Found".
                        val (statusCode, statusDescription) = when (updateResponse.status) {
                            is StatusOrInt.StatusObject -> {
                                // The explicit casts are needed because status is a mutable
                                // property, which Kotlin will not smart-cast after the is check.
                                val statusCode = (updateResponse.status as StatusOrInt.StatusObject).status.code
                                val message =
                                    (updateResponse.status as StatusOrInt.StatusObject).status.code.concatWith(
                                        ": ",
                                        (updateResponse.status as StatusOrInt.StatusObject).status.message
                                    )
                                CodeMessagePair(statusCode, message)
                            }

                            is StatusOrInt.IntStatus -> {
                                // error and message come from the top level of the body, since an
                                // IntStatus carries only a number.
                                val statusCode = (updateResponse.status as StatusOrInt.IntStatus).value
                                val message: String =
                                    (updateResponse.status as StatusOrInt.IntStatus).value.concatAll(
                                        ": ",
                                        updateResponse.error,
                                        ": ",
                                        updateResponse.message
                                    )
                                CodeMessagePair(statusCode, message)
                            }

                            else -> {
                                // The code falls back to the HTTP status whenever the body status
                                // is neither variant.
                                val statusCode = response.status.value
                                val statusDescription = MessageFormatter.concatPrefix(
                                    ": ",
                                    response.status.value,
                                    response.status.description
                                )
                                CodeMessagePair(statusCode, statusDescription)
                            }
                        }
                        val status = "ClientRequestException"
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(Status(statusDescription, statusCode, null, status))
                            ),
                            false,
                            response,
                            statusCode
                        )
                    }

                    in 500..599 -> {
                        // Same derivation as the 4xx branch; only the label differs.
                        val (statusCode, statusDescription) = when (updateResponse.status) {
                            is StatusOrInt.StatusObject -> {
                                val statusCode = (updateResponse.status as StatusOrInt.StatusObject).status.code
                                val message =
                                    (updateResponse.status as StatusOrInt.StatusObject).status.code.concatWith(
                                        ": ",
                                        (updateResponse.status as StatusOrInt.StatusObject).status.message
                                    )
                                CodeMessagePair(statusCode, message)
                            }

                            is StatusOrInt.IntStatus -> {
                                val statusCode = (updateResponse.status as StatusOrInt.IntStatus).value
                                val message: String =
                                    (updateResponse.status as StatusOrInt.IntStatus).value.concatAll(
                                        ": ",
                                        updateResponse.error,
                                        ": ",
                                        updateResponse.message
                                    )
                                CodeMessagePair(statusCode, message)
                            }

                            else -> {
                                val statusCode = response.status.value
                                val statusDescription = MessageFormatter.concatPrefix(
                                    ": ",
                                    response.status.value,
                                    response.status.description
                                )
                                CodeMessagePair(statusCode, statusDescription)
                            }
                        }
                        val status = "ServerResponseException"
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(Status(statusDescription, statusCode, null, status))
                            ),
                            false,
                            response,
                            statusCode
                        )
                    }

                    else -> {
                        // Covers codes outside 400..599 that are still not successful.
                        val (statusCode, statusDescription) = when (updateResponse.status) {
                            is StatusOrInt.StatusObject -> {
                                val statusCode = (updateResponse.status as StatusOrInt.StatusObject).status.code
                                val message =
                                    (updateResponse.status as StatusOrInt.StatusObject).status.code.concatWith(
                                        ": ",
                                        (updateResponse.status as StatusOrInt.StatusObject).status.message
                                    )
                                CodeMessagePair(statusCode, message)
                            }

                            is StatusOrInt.IntStatus -> {
                                val statusCode = (updateResponse.status as StatusOrInt.IntStatus).value
                                val message: String =
                                    (updateResponse.status as StatusOrInt.IntStatus).value.concatAll(
                                        ": ",
                                        updateResponse.error,
                                        ": ",
                                        updateResponse.message
                                    )
                                CodeMessagePair(statusCode, message)
                            }

                            else -> {
                                val statusCode = response.status.value
                                val statusDescription = MessageFormatter.concatPrefix(
                                    ": ",
                                    response.status.value,
                                    response.status.description
                                )
                                CodeMessagePair(statusCode, statusDescription)
                            }
                        }
                        val status = "ResponseException"
                        // Named arguments build the same Status as the other branches.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(Status(statusDescription, statusCode, null, status))
                            ),
                            false,
                            response,
                            statusCode
                        )
                    }
                }
            }
        } else if (bodyError is ArgumentException) {
            // The body failed with ArgumentException. The raw response is dropped, but its HTTP
            // code is kept alongside the generic message.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." +
                                    "If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ),
                false,
                null,
                response.status.value
            )
        } else {
            // Any other decode failure keeps the response and its code under "FailureException".
            // The message is the cause's message, or null when the error has no cause.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            bodyError.cause?.message,
                            response.status.value,
                            null,
                            "FailureException"
                        )
                    )
                ),
                false,
                response,
                response.status.value
            )
        }
    }
}
