package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.checkoutvalidation.models.RegisteredPatientBasicInfoVerify
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import java.net.UnknownHostException

/**
 * Holds no state beyond the injected client; each call sends exactly one request.
 */
class RegisteredPatientInfoVerifier(private val client: HttpClient) : CheckoutValidationRepository {

    // Sends a PATCH request and maps request, decoding and HTTP status failures into a failed result.
    suspend fun verifyRegisteredPatientInfo(requestBody: String): ResponseResult<ResponseStatusKtor> {
        // Any Throwable from sending is turned into a failed result here, never rethrown.
        val response: HttpResponse = try {
            client.request {
                method = HttpMethod.Patch
                setBody(requestBody)
            }
        } catch (ex: Throwable) {
            return when (ex) {
                is UnknownHostException -> {
                    // A failed host lookup is reported as 503 with a fixed user-facing message,
                    // even though no response was received.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                    // Same fixed message as a lookup failure, but statusCode stays null because
                    // nothing was received.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                    // Only the cause's message is kept, so an exception with no cause yields a
                    // null message.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    ex.cause?.message,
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
        // The body is decoded before the HTTP status is checked. A 4xx or 5xx reply whose body
        // does not decode as RegisteredPatientBasicInfoVerify ends in the catch below, not in the
        // status-range branches.
        val responseModel: ResponseStatusKtor = try {
            response.body<RegisteredPatientBasicInfoVerify>()
        } catch (ex: Throwable) {
            return when (ex) {
                is ArgumentException -> {
                    // Unlike the branch below, the response is dropped here while its HTTP code is
                    // still reported.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                    // Decoding failures keep the response and report the HTTP code as both
                    // Status.code and statusCode, tagged FailureException.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    ex.cause?.message,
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
        // This check runs first, so an empty status line or body errors win over the 400..599
        // ranges. The result is marked successful, with the HTTP response attached.
        return when {
            ResponseUtils.isStatusLineEmpty(response.status) || responseModel.hasErrors() -> {
                // The decoded status is replaced through resolveStatus before it is returned, so
                // callers never see the raw body status on this path.
                responseModel.status = resolveStatus(responseModel.status, response)
                ResponseResult(
                    responseModel,
                    true,
                    response,
                    response.status.value
                )
            }

            response.status.value in 400..499 -> {
                // The result's statusCode comes from the body status when there is one, not from
                // the HTTP line. A 404 whose body holds IntStatus 422 yields statusCode 422.
                val (errorCode, errorMessage) = when (responseModel.status) {
                    is StatusOrInt.StatusObject -> {
                        // Explicit casts are needed because status is a mutable property,
                        // reassigned above, so Kotlin cannot smart-cast it after the when check.
                        Pair(
                            (responseModel.status as StatusOrInt.StatusObject).status.code,
                            StringFormatter.formatCodeMessage(
                                (responseModel.status as StatusOrInt.StatusObject).status.code,
                                ": ",
                                (responseModel.status as StatusOrInt.StatusObject).status.message
                            )
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        Pair(
                            (responseModel.status as StatusOrInt.IntStatus).value,
                            StringFormatter.formatStatusDetails(
                                status = (responseModel.status as StatusOrInt.IntStatus).value,
                                ": ",
                                error = responseModel.error,
                                ": ",
                                message = responseModel.message
                            )
                        )
                    }

                    else -> {
                        // Reached when the body carries neither status form, so the HTTP code and
                        // its description are used instead.
                        Pair(
                            response.status.value,
                            concatPrefix(
                                ": ", response.status.value, response.status.description
                            )
                        )
                    }

                }
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                errorMessage,
                                errorCode,
                                null,
                                "ClientRequestException"
                            )
                        )
                    ),
                    false,
                    response,
                    errorCode
                )
            }

            // Same mapping as the 4xx branch; only the exception name differs.
            response.status.value in 500..599 -> {
                val (errorCode, errorMessage) = when (responseModel.status) {
                    is StatusOrInt.StatusObject -> {
                        Pair(
                            (responseModel.status as StatusOrInt.StatusObject).status.code,
                            StringFormatter.formatCodeMessage(
                                (responseModel.status as StatusOrInt.StatusObject).status.code,
                                ": ",
                                (responseModel.status as StatusOrInt.StatusObject).status.message
                            )
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        Pair(
                            (responseModel.status as StatusOrInt.IntStatus).value,
                            StringFormatter.formatStatusDetails(
                                status = (responseModel.status as StatusOrInt.IntStatus).value,
                                ": ",
                                error = responseModel.error,
                                ": ",
                                message = responseModel.message
                            )
                        )
                    }

                    else -> {
                        Pair(
                            response.status.value,
                            concatPrefix(
                                ": ", response.status.value, response.status.description
                            )
                        )
                    }

                }
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                errorMessage,
                                errorCode,
                                null,
                                "ServerResponseException"
                            )
                        )
                    ),
                    false,
                    response,
                    errorCode
                )
            }

            else -> {
                // Covers every code outside 400..599, 1xx to 3xx included, when the first check
                // did not match. The result is still marked failed, tagged ResponseException.
                val (errorCode, errorMessage) = when (responseModel.status) {
                    is StatusOrInt.StatusObject -> {
                        Pair(
                            (responseModel.status as StatusOrInt.StatusObject).status.code,
                            StringFormatter.formatCodeMessage(
                                (responseModel.status as StatusOrInt.StatusObject).status.code,
                                ": ",
                                (responseModel.status as StatusOrInt.StatusObject).status.message
                            )
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        Pair(
                            (responseModel.status as StatusOrInt.IntStatus).value,
                            StringFormatter.formatStatusDetails(
                                status = (responseModel.status as StatusOrInt.IntStatus).value,
                                ": ",
                                error = responseModel.error,
                                ": ",
                                message = responseModel.message
                            )
                        )
                    }

                    else -> {
                        Pair(
                            response.status.value,
                            concatPrefix(
                                ": ", response.status.value, response.status.description
                            )
                        )
                    }

                }
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                errorMessage,
                                errorCode,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    response,
                    errorCode
                )
            }

        }
    }
}
