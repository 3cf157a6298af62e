package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.cart.network.response.OrderCartListResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.net.UnknownHostException

class OrderCartListFetcher(val client: HttpClient) : gk3 {
    // Fetches the order cart list: sends the request, reads the body
    // and turns every outcome into an ApiResult.
    suspend fun fetchOrderCartList(): ApiResult {
        // A failed request never throws out of this method. Each failure becomes an ApiResult with
        // success = false and no response.
        val response = try {
            client.get {
                patientCoreApi(true)
            }
        } catch (e: Throwable) {
            // A host lookup failure has no response to take a status from, so 503 is set here by
            // hand.
            return if (e is UnknownHostException) {
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
            } else if (e is NetworkException) {
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
            } else {
                // The message comes from the cause, not from e itself. It is null when e has no
                // cause.
                ApiResult(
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
        // This is read only in the exception == null branch, and that branch runs only when the
        // assignment below succeeded.
        lateinit var responseModel: OrderCartListResponse
        var exception: Throwable? = null
        // A body that fails to parse is kept in exception rather than rethrown, so the HTTP status
        // can still go into the result.
        try {
            responseModel = response.body<OrderCartListResponse>()
        } catch (e: Throwable) {
            exception = e
        }
        val statusLineCode = response.status.value
        return when {
            exception == null -> {
                val statusResponse = responseModel
                when {
                    // success is true here even when the status line is not acceptable, as long as
                    // the body reports a status error. The body's status is rewritten from the
                    // response before it is returned.
                    response.status.isAcceptable() || statusResponse.hasStatusError() -> {
                        statusResponse.status = statusResponse.status.updateStatus(response)
                        ApiResult(
                            statusResponse,
                            true,
                            response,
                            response.status.value
                        )
                    }

                    // The code and message prefer the body's own status over the status line. For
                    // example, IntStatus 7 with error "E" and message "M" gives code 7 and "7: E:
                    // M". If neither status form matches, the status line is used, so 404 gives
                    // "404: Not Found".
                    statusLineCode in 400..499 -> {
                        val (code, message) = when (val status = statusResponse.status) {
                            is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is StatusOrInt.IntStatus -> status.value to "${status.value}: ${statusResponse.error}: ${statusResponse.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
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

                    // This uses the same code and message rules as the 4xx branch, but errorType
                    // is ServerResponseException.
                    statusLineCode in 500..599 -> {
                        val (code, message) = when (val status = statusResponse.status) {
                            is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is StatusOrInt.IntStatus -> status.value to "${status.value}: ${statusResponse.error}: ${statusResponse.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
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

                    else -> {
                        // This catches any code outside 400..599 that the first branch did not
                        // accept.
                        val (code, message) = when (val status = statusResponse.status) {
                            is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is StatusOrInt.IntStatus -> status.value to "${status.value}: ${statusResponse.error}: ${statusResponse.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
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
            }
            // The body failed to parse because of a network error. The response is dropped, but
            // its status code is still reported.
            exception is NetworkException -> {
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                // For any other parse failure, the message comes from the exception's cause and is
                // null without one. The code is taken from the status line.
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
}
