package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.drugsearch.api.DrugInteractionResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import java.net.UnknownHostException

/**
 * Both request failures and body decoding failures become a ResponseResult, so fetchInteractions
 * returns a result instead of propagating exceptions caught by runCatching.
 */
class DrugInteractionsFetcher(@JvmField val client: HttpClient) : DrugSearchRepository {

    override suspend fun fetchInteractions(instanceUrl: String): ResponseResult {
        // Failures while sending the request end here with a generic error result
        val response = runCatching {
            client.request(instanceUrl) {
                method = HttpMethod.Get
            }
        }.getOrElse {
            // This return leaves fetchInteractions itself, not just the lambda, because getOrElse
            // is inline. Only failures raised while sending the request reach here, and no
            // response is attached to any of these results.
            return when (it) {
                is UnknownHostException -> {
                    // A 503 code is reported even though no response was received, so callers
                    // cannot tell it from a real 503 by the code alone.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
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
                    // Unlike the host lookup case, no status code is set here.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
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
                    // The message is taken from the exception's cause, so it is null when the
                    // exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    it.cause?.message,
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

        // The body is decoded before the status is checked, so error responses must also decode as
        // DrugInteractionResponse; if decoding fails, the onFailure branch reports the HTTP status
        // instead of the body's.
        return runCatching {
            response.body<DrugInteractionResponse>()
        }.fold(
            onSuccess = { value ->
                // Non-successful responses carrying a status are turned into error results
                if (!ResponseUtils.isStatusLineEmpty(response.status) && !ResponseStatusHelper.hasNoStatus(value)) {
                    // Every code outside 400..599 lands in the last branch, including 2xx, and
                    // still yields a failed result tagged "ResponseException" whenever the body
                    // carries a status.
                    when (response.status.value) {
                        in 400..499 -> {
                            // The reported code comes from the body where it can. A 400 response
                            // whose body holds IntStatus 1002 is reported as 1002, not 400. The
                            // HTTP status is used only when the body status is neither
                            // StatusObject nor IntStatus.
                            val (statusCode, message) = when (value.status) {
                                is StatusObject -> {
                                    val statusObject = value.status as StatusObject
                                    Pair(
                                        statusObject.status.code,
                                        StringFormatter.joinWithSeparator(
                                            statusObject.status.code,
                                            ": ",
                                            statusObject.status.message
                                        )
                                    )
                                }

                                is IntStatus -> {
                                    val intStatus = value.status as IntStatus
                                    // The arguments are the integer status, a separator, the
                                    // body's error, a separator, and the body's message, in that
                                    // order.
                                    Pair(
                                        intStatus.value, StringFormatter.formatStatusMessage(
                                            intStatus.value,
                                            ": ",
                                            value.error,
                                            ": ",
                                            value.message
                                        )
                                    )
                                }

                                else -> {
                                    // This fallback builds the message from the HTTP status value
                                    // and its description.
                                    Pair(
                                        response.status.value,
                                        MessageFormatter.concatPrefix(
                                            ": ",
                                            response.status.value,
                                            response.status.description
                                        )
                                    )
                                }
                            }

                            // The raw response is attached so callers can inspect it, even though
                            // success is false.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            message,
                                            statusCode,
                                            null,
                                            "ClientRequestException"
                                        )
                                    )
                                ),
                                false,
                                response,
                                statusCode
                            )
                        }

                        in 500..599 -> {
                            val (statusCode, message) = when (value.status) {
                                is StatusObject -> {
                                    val statusObject = value.status as StatusObject
                                    Pair(
                                        statusObject.status.code,
                                        StringFormatter.joinWithSeparator(
                                            statusObject.status.code,
                                            ": ",
                                            statusObject.status.message
                                        )
                                    )
                                }

                                is IntStatus -> {
                                    val intStatus = value.status as IntStatus
                                    Pair(
                                        intStatus.value, StringFormatter.formatStatusMessage(
                                            intStatus.value,
                                            ": ",
                                            value.error,
                                            ": ",
                                            value.message
                                        )
                                    )
                                }

                                else -> {
                                    Pair(
                                        response.status.value,
                                        MessageFormatter.concatPrefix(
                                            ": ",
                                            response.status.value,
                                            response.status.description
                                        )
                                    )
                                }
                            }

                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            message,
                                            statusCode,
                                            null,
                                            "ServerResponseException"
                                        )
                                    )
                                ),
                                false,
                                response,
                                statusCode
                            )
                        }

                        else -> {
                            val (statusCode, message) = when (value.status) {
                                is StatusObject -> {
                                    val statusObject = value.status as StatusObject
                                    Pair(
                                        statusObject.status.code,
                                        StringFormatter.joinWithSeparator(
                                            statusObject.status.code,
                                            ": ",
                                            statusObject.status.message
                                        )
                                    )
                                }

                                is IntStatus -> {
                                    val intStatus = value.status as IntStatus
                                    Pair(
                                        intStatus.value, StringFormatter.formatStatusMessage(
                                            intStatus.value,
                                            ": ",
                                            value.error,
                                            ": ",
                                            value.message
                                        )
                                    )
                                }

                                else -> {
                                    Pair(
                                        response.status.value,
                                        MessageFormatter.concatPrefix(
                                            ": ",
                                            response.status.value,
                                            response.status.description
                                        )
                                    )
                                }
                            }

                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            message,
                                            statusCode,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ),
                                false,
                                response,
                                statusCode
                            )
                        }
                    }

                } else {
                    // The decoded body's status is replaced in place before wrapping, so callers
                    // get the value from resolveStatus rather than the raw decoded one.
                    value.status = ResponseStatusHelper.resolveStatus(
                        value.status,
                        response
                    )
                    // This is the only path that returns success = true; it carries the HTTP
                    // status code.
                    ResponseResult(
                        value,
                        true,
                        response,
                        response.status.value
                    )
                }
            },
            onFailure = {
                when (it) {
                    is ArgumentException -> {
                        // The response object is dropped here but its status code is kept, while
                        // the other decoding failure below keeps both.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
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
                        // The message comes from the cause and may be null. The code inside the
                        // status equals the HTTP status, since the body could not be read.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        it.cause?.message,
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
            })
    }
}
