package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.feedback.network.FeedbackRequest
import com.ixrilix.modules.feedback.network.FeedbackResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import java.net.UnknownHostException

class FeedbackSender(private val client: HttpClient) : gk3 {

    // Posts the feedback request and turns the outcome, success or failure, into a ResponseResult.
    suspend fun feedback(body: FeedbackRequest): ResponseResult {
        val response = try {
            client.post {
                setBody(body)
            }
        } catch (e: UnknownHostException) {
            // Transport failures return early and never reach body decoding, so these results
            // carry no response.
            return unresolvedAddressGenericErrorResponseResult()
        } catch (gce: GenericClientError) {
            return defaultGenericErrorResponseResult()
        } catch (throwable: Throwable) {
            // Any other request failure gets no code and no response, and its message is null when
            // the throwable has no cause.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusObject(
                        Status(
                            throwable.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        }

        // Decoding runs apart from the request: failures here still have a live response, so its
        // HTTP status can be reported as the code.
        return runCatching { response.body<FeedbackResponse>() }
            .fold(
                onSuccess = { feedbackResponse ->
                    val result = feedbackResponse as ResponseStatusKtor
                    if (isEmptyBody(response.status) || isHandled(result)) {
                        // Only an empty body or a handled status counts as success; the status is
                        // normalized against the response before it is returned.
                        result.status = result.status.normalize(response)
                        ResponseResult(result, true, response, response.status.value)
                    } else {
                        // Unhandled bodies are classed by HTTP status: 4xx is a client failure,
                        // 5xx a server failure, anything else (for example 3xx, or 2xx with an
                        // unhandled body) a generic failure.
                        when (response.status.value) {
                            in 400..499 -> clientRequestFailedErrorResponse(result, response)
                            in 500..599 -> serverRequestFailedErrorResponse(result, response)
                            else -> requestFailedErrorResponse(result, response)
                        }
                    }
                },
                onFailure = { throwable ->
                    if (throwable is GenericClientError) {
                        // The response is dropped here but its HTTP status is still passed on as
                        // the code.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusObject(
                                    Status(
                                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        null,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ), false, null, response.status.value
                        )
                    } else {
                        // The message comes from the throwable's cause and is null when there is
                        // no cause.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusObject(
                                    Status(
                                        throwable.cause?.message,
                                        response.status.value,
                                        null,
                                        "FailureException"
                                    )
                                )
                            ), false, response, response.status.value
                        )
                    }
                }
            )
    }

    /**
     * No server answered, yet the result reports code 503 so callers see a service-unavailable
     * code.
     */
    private fun unresolvedAddressGenericErrorResponseResult(): ResponseResult {
        return ResponseResult(
            ResponseStatusKtor(
                StatusObject(
                    Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                )
            ),
            false,
            null,
            503
        )
    }

    /**
     * Unlike the unresolved-host case, no code is set, so callers get null.
     */
    private fun defaultGenericErrorResponseResult(): ResponseResult {
        return ResponseResult(
            ResponseStatusKtor(
                StatusObject(
                    Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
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

    private fun clientRequestFailedErrorResponse(
        responseStatus: ResponseStatusKtor,
        response: HttpResponse
    ): ResponseResult {
        // The code and text come from the body's status when it has one, else from the HTTP status
        // line. For example, a 404 with neither form gives (404, "404: Not Found").
        val (code, message) = when (val status = responseStatus.status) {
            is StatusObject -> status.status.run { code to "$code: $message" }
            is IntStatus -> {
                // An integer status carries no text of its own, so the body's error and message
                // fields are appended to it.
                status.value to "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
            }
            else -> response.status.run { value to "$value: $description" }
        }
        return ResponseResult(
            ResponseStatusKtor(
                StatusObject(
                    Status(
                        message,
                        code,
                        null,
                        "ClientRequestException"
                    )
                )
            ),
            false,
            response,
            code
        )
    }

    /**
     * Same mapping as the 4xx case; only the exception label differs.
     */
    private fun serverRequestFailedErrorResponse(
        responseStatus: ResponseStatusKtor,
        response: HttpResponse
    ): ResponseResult {
        val (code, message) = when (val status = responseStatus.status) {
            is StatusObject -> status.status.run { code to "$code: $message" }
            is IntStatus -> {
                status.value to "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
            }
            else -> response.status.run { value to "$value: $description" }
        }
        return ResponseResult(
            ResponseStatusKtor(
                StatusObject(
                    Status(
                        message,
                        code,
                        null,
                        "ServerResponseException"
                    )
                )
            ),
            false,
            response,
            code
        )
    }

    /**
     * Used for statuses outside 400..599; labelled as a generic ResponseException.
     */
    private fun requestFailedErrorResponse(
        responseStatus: ResponseStatusKtor,
        response: HttpResponse
    ): ResponseResult {
        val (code, message) = when (val status = responseStatus.status) {
            is StatusObject -> status.status.run { code to "$code: $message" }
            is IntStatus -> {
                status.value to "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
            }
            else -> response.status.run { value to "$value: $description" }
        }
        return ResponseResult(
            ResponseStatusKtor(
                StatusObject(
                    Status(
                        message,
                        code,
                        null,
                        "ResponseException"
                    )
                )
            ),
            false,
            response,
            code
        )
    }

}
