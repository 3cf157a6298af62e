package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.prescriptions.models.network.PhysicianDetailsResponseForTransferRx
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import io.ktor.http.parametersOf
import java.net.UnknownHostException

/**
 * Every request outcome, including network errors, unreadable bodies and error statuses, is
 * returned as a ResponseResult rather than thrown.
 */
class PhysicianDetailsFetcher(
    private val client: HttpClient
): gk3 {

    // Turns request failures, body parsing failures and HTTP error statuses into a ResponseResult.
    suspend fun fetchPhysicianDetails(
        mapString: Map<String, String?>
    ): ResponseResult<PhysicianDetailsResponseForTransferRx> {

        // Only the success path produces this value. Each failure branch returns straight from the
        // function.
        val validated: ResponseResult<PhysicianDetailsResponseForTransferRx> = runCatching {

            client.get {
                url {
                    // Only query parameters are set here, so the host and path must come from the
                    // client's own configuration.
                    parameters.appendAll(parametersOf(mapString.toParameters()))
                }
            }

        }.fold(
            onSuccess = { response ->

                val validatedResponseBody = runCatching {
                    // A body that cannot be read or cast to ResponseStatusKtor ends the whole
                    // function here through a non-local return, so the status checks below never
                    // run for it.
                    response.body<PhysicianDetailsResponseForTransferRx>() as ResponseStatusKtor
                }.fold(
                    onSuccess = { responseBody -> responseBody },
                    onFailure = { exception ->
                        when(exception){
                            is ArgumentException -> {
                                // The user gets a fixed generic message, and no response is
                                // attached, but the HTTP code is still reported.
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
                                    response.status.value
                                )
                            }

                            else -> {
                                // Other read failures surface the cause's message, which is null
                                // when the exception has no cause, and keep the response for the
                                // caller.
                                return ResponseResult(
                                    ResponseStatusKtor(
                                        StatusObject(
                                            Status(
                                                exception.cause?.message,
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
                )

                when {
                    // A body that reports success is accepted even when the HTTP status is not
                    // 2xx, so a success status in the body takes priority over the status line.
                    response.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(validatedResponseBody) -> {

                        // The body's status is replaced in place before it is wrapped, so callers
                        // only see the resolved value.
                        validatedResponseBody.status = ResponseStatusUtils.resolveStatus(
                            validatedResponseBody.status,
                            response
                        )
                        ResponseResult(
                            validatedResponseBody,
                            true,
                            response,
                            response.status.value
                        )
                    }

                    // 4xx responses are tagged ClientRequestException. The reported code comes
                    // from the body's status when it has one, not from the HTTP status line.
                    response.status.value in 400..499 -> {

                        val codeMessagePairOnError = run {
                            // With a StatusObject the message is "code: message", for example code
                            // 404 with "Not found" gives "404: Not found".
                            when(validatedResponseBody.status) {
                                is StatusObject -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as StatusObject).status.code),
                                        second = (validatedResponseBody.status as StatusObject).status.code.toString() +
                                                ": " + (validatedResponseBody.status as StatusObject).status.message
                                    )
                                }

                                is IntStatus -> {
                                    // With an IntStatus the message is "value: error: message",
                                    // for example 400, "Bad Request" and "missing id" give "400:
                                    // Bad Request: missing id".
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as IntStatus).value),
                                        second = (validatedResponseBody.status as IntStatus).value.toString() +
                                                ": " + validatedResponseBody.error +
                                                ": " + validatedResponseBody.message
                                    )
                                }

                                else -> {
                                    // If the body has neither status form, the HTTP status code
                                    // and its reason text are used instead.
                                    CodeMessagePair(
                                        first = response.status.value,
                                        second = concatPrefix(
                                            prefix = ": ",
                                            code = response.status.value,
                                            description = response.status.description)
                                    )
                                }
                            }
                        }

                        // The status is always rebuilt as a StatusObject, so callers can read code
                        // and message the same way whichever form the body used.
                        val errorResponseStatus = ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    codeMessagePairOnError.second,
                                    codeMessagePairOnError.first,
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        )
                        ResponseResult(
                            errorResponseStatus,
                            false,
                            response,
                            codeMessagePairOnError.first
                        )
                    }

                    // 5xx responses use the same code and message rules as 4xx, but are tagged
                    // ServerResponseException.
                    response.status.value in 500..599 -> {

                        val codeMessagePairOnError = run {
                            when(validatedResponseBody.status) {
                                is StatusObject -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as StatusObject).status.code),
                                        second = (validatedResponseBody.status as StatusObject).status.code.toString() +
                                                ": " + (validatedResponseBody.status as StatusObject).status.message
                                    )
                                }

                                is IntStatus -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as IntStatus).value),
                                        second = (validatedResponseBody.status as IntStatus).value.toString() +
                                                ": " + validatedResponseBody.error +
                                                ": " + validatedResponseBody.message
                                    )
                                }

                                else -> {
                                    CodeMessagePair(
                                        first = response.status.value,
                                        second = concatPrefix(
                                            prefix = ": ",
                                            code = response.status.value,
                                            description = response.status.description)
                                    )
                                }
                            }
                        }

                        val errorResponseStatus = ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    codeMessagePairOnError.second,
                                    codeMessagePairOnError.first,
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        )
                        ResponseResult(
                            errorResponseStatus,
                            false,
                            response,
                            codeMessagePairOnError.first
                        )
                    }

                    else -> {
                        // This covers any remaining non-success status, such as 1xx or 3xx, which
                        // is tagged ResponseException.
                        val codeMessagePairOnError = run {
                            when(validatedResponseBody.status) {
                                is StatusObject -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as StatusObject).status.code),
                                        second = (validatedResponseBody.status as StatusObject).status.code.toString() +
                                                ": " + (validatedResponseBody.status as StatusObject).status.message
                                    )
                                }

                                is IntStatus -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as IntStatus).value),
                                        second = (validatedResponseBody.status as IntStatus).value.toString() +
                                                ": " + validatedResponseBody.error +
                                                ": " + validatedResponseBody.message
                                    )
                                }

                                else -> {
                                    CodeMessagePair(
                                        first = response.status.value,
                                        second = concatPrefix(
                                            prefix = ": ",
                                            code = response.status.value,
                                            description = response.status.description)
                                    )
                                }
                            }
                        }
                        val errorResponseStatus = ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    codeMessagePairOnError.second,
                                    codeMessagePairOnError.first,
                                    null,
                                    "ResponseException"
                                )
                            )
                        )
                        ResponseResult(
                            errorResponseStatus,
                            false,
                            response,
                            codeMessagePairOnError.first
                        )
                    }
                }
            },
            onFailure = { throwable ->
                when(throwable){
                    is UnknownHostException -> {
                        // An unresolvable host produces no response, so 503 is reported to make it
                        // look like an unavailable service.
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

                    is ArgumentException -> {
                        // A failure while building the request has no HTTP exchange behind it, so
                        // both the response and the code are null.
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

                    else -> {
                        // The message is the cause's message, which is null when the throwable has
                        // no cause.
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
                            ),
                            false,
                            null,
                            null
                        )
                    }
                }
            }
        )

        // This is reached only after a response was received and its body was read.
        return validated
    }

}
