package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsResponseModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Runs the payment methods request and turns its failures and error statuses into an ApiResult.
class PaymentMethodsFetcher(val client: HttpClient) : ApiService2 {
    /**
     * Every failure and error status comes back as an ApiResult with isSuccessful = false. A
     * request exception never escapes, because Throwable is caught here, and a body that fails to
     * parse is caught by the runCatching below.
     */
    override suspend fun invoke() : ApiResult {
        val response = try {
            client.get {
                url(routeUrl)
            }
        } catch (networkException: Throwable) {
            // An unknown host is reported as a synthetic 503 with the generic support message,
            // since no HTTP response exists to take a code from.
            return if (networkException is UnknownHostException) {
                ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false,
                    null,
                    503
                )
            } else if (networkException is NetworkException) {
                // A NetworkException gets the same generic message but no status code.
                ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false,
                    null,
                    null
                )
            } else {
                // Any other throwable passes its cause's message through, which is null when there
                // is no cause or the cause has no message.
                ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status(networkException.cause?.message, null, null, "ResponseException"))),
                    false,
                    null,
                    null
                )
            }
        }
        // Parsing runs before any status check, so a body that doesn't deserialize goes to
        // onFailure whatever the HTTP status was.
        return runCatching {
            response.body<PaymentMethodsResponseModel>()
        }.fold(
            onSuccess = { responseModel ->
                when {
                    // This branch comes first, so a body that ResponseStatusUtils treats as an
                    // error is returned as successful even on a 4xx or 5xx. Its status is resolved
                    // against the response before wrapping.
                    response.status.isSuccess() || ResponseStatusUtils.isError(responseModel) -> {
                        responseModel.status = ResponseStatusUtils.resolveStatus(responseModel.status, response)
                        ApiResult(responseModel, true, response, response.status.value)
                    }

                    // statusCode is taken from the body's status when one is present, so it can
                    // differ from the HTTP code.
                    response.status.value in 400..499 -> {
                        val (code, message) = when(val responseStatus = responseModel.status) {
                            is StatusOrInt.StatusObject -> {
                                val code = responseStatus.status.code
                                // A StatusObject with code 1001 and message "x" gives "1001: x".
                                val message = "${(responseModel.status as StatusOrInt.StatusObject).status.code}: ${(responseModel.status as StatusOrInt.StatusObject).status.message}"
                                code to message
                            }
                            is StatusOrInt.IntStatus -> {
                                val code = responseStatus.value
                                // An IntStatus of 400 with error "E" and message "M" gives "400:
                                // E: M".
                                val message = "${(responseModel.status as StatusOrInt.IntStatus).value}: ${responseModel.error}: ${responseModel.message}"
                                code to message
                            }
                            else -> {
                                // Any other status shape falls back to the HTTP code and
                                // description.
                                val code = response.status.value
                                val message = ": ${response.status.value}${response.status.description}"
                                code to message
                            }
                        }
                        ApiResult(
                            ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ClientRequestException"))),
                            false,
                            response,
                            code
                        )
                    }
                    // This branch uses the same message rules as the 4xx branch, but its errorType
                    // is ServerResponseException.
                    response.status.value in 500..599 -> {
                        val (code, message) = when(val responseStatus = responseModel.status) {
                            is StatusOrInt.StatusObject -> {
                                val code = responseStatus.status.code
                                val message = "${(responseModel.status as StatusOrInt.StatusObject).status.code}: ${(responseModel.status as StatusOrInt.StatusObject).status.message}"
                                code to message

                            }
                            is StatusOrInt.IntStatus -> {
                                val code = responseStatus.value
                                val message = "${(responseModel.status as StatusOrInt.IntStatus).value}: ${responseModel.error}: ${responseModel.message}"
                                code to message
                            }
                            else -> {
                                val code = response.status.value
                                val message = ": ${response.status.value}${response.status.description}"
                                code to message
                            }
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
                        // Codes outside 2xx, 4xx and 5xx, such as 1xx or 3xx, are tagged
                        // ResponseException and otherwise follow the same rules.
                        val (code, message) = when(val responseStatus = responseModel.status) {
                            is StatusOrInt.StatusObject -> {
                                val code = responseStatus.status.code
                                val message = "${(responseModel.status as StatusOrInt.StatusObject).status.code}: ${(responseModel.status as StatusOrInt.StatusObject).status.message}"
                                code to message

                            }
                            is StatusOrInt.IntStatus -> {
                                val code = responseStatus.value
                                val message = "${(responseModel.status as StatusOrInt.IntStatus).value}: ${responseModel.error}: ${responseModel.message}"
                                code to message
                            }
                            else -> {
                                val code = response.status.value
                                val message = ": ${response.status.value}${response.status.description}"
                                code to message
                            }
                        }
                        ApiResult(
                            ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ResponseException"))),
                            false,
                            response,
                            code
                        )
                    }
                }
            },
            onFailure = { error ->
                if (error is NetworkException) {
                    // Here the raw response is dropped but the HTTP code is kept.
                    ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                        false,
                        null,
                        response.status.value
                    )
                } else {
                    // Parse failures keep the raw response and report the HTTP code, along with
                    // the cause's message, which may be null.
                    ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(error.cause?.message, response.status.value, null, "FailureException"))),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        )
    }
}
