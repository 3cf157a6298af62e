package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.useraccount.models.AddPaymentRequestModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Implements ApiService2 over the injected client. Failures while sending the request or decoding
 * its body come back as an ApiResult with isSuccess false instead of being thrown.
 */
class PaymentAdder(
    val client: HttpClient,
) : ApiService2 {

    // Sends the payment, reads the HTTP response and maps any failure to an ApiResult.
    override suspend fun addPayment(addPaymentRequestModel: AddPaymentRequestModel): ApiResult {
        // An exception from the call, such as UnknownHostException, is captured here and handled
        // in the outer onFailure.
        val response = runCatching {
            client.post {
                url("${UBSERVICE}/v0/users/payments")
                setBody(addPaymentRequestModel)
            }
        }
        // Both fold branches use non-local returns to leave addPayment, so the value of fold
        // itself is never used. If the request itself fails, an unknown host maps to 503, while
        // ArgumentException and other exceptions map to a null responseHttpCode; none of these
        // carries an httpResponse.
        response.fold(
            onSuccess = { httpResponse ->
                val body = runCatching { httpResponse.body<ResponseStatusKtor>() }
                return body.fold(
                    onSuccess = { responseStatus ->
                        if (!httpResponse.status.isSuccess() && !isSuccessStatus(responseStatus)) {
                            // The exception type follows the HTTP status class.
                            val httpCode = httpResponse.status.value
                            // Maps the HTTP status code to a type name, for example 404 to
                            // ClientRequestException and 503 to ServerResponseException. Any code
                            // outside 400–599 becomes ResponseException.
                            val type = when (httpCode) {
                                in 400 until 500 -> "ClientRequestException"
                                in 500 until 600 -> "ServerResponseException"
                                else -> "ResponseException"
                            }
                            // The code from the body is preferred over the HTTP code. The HTTP
                            // status is used only when the body's status is neither form.
                            val (code, message) = when (val current = responseStatus.status) {
                                is StatusOrInt.StatusObject ->
                                    current.status.code to "${current.status.code}: ${current.status.message}"
                                is StatusOrInt.IntStatus ->
                                    current.value to "${current.value}: ${responseStatus.error}: ${responseStatus.message}"
                                else -> httpResponse.status.value to
                                    "${httpResponse.status.value}: ${httpResponse.status.description}"
                            }
                            // responseHttpCode holds the code picked above, so it can differ from
                            // httpResponse.status.value.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(Status(
                                        message,
                                        code,
                                        null,
                                        type
                                    )),
                                ),
                                false,
                                httpResponse,
                                code,
                            )
                        } else {
                            // Reached when either the HTTP status or isSuccessStatus reports
                            // success. A 4xx with a body judged successful is therefore still
                            // returned as a success. The body's status is replaced in place before
                            // it is returned.
                            responseStatus.status = resolveStatus(responseStatus.status, httpResponse)
                            ApiResult(
                                responseStatus,
                                true,
                                httpResponse,
                                httpResponse.status.value,
                            )
                        }
                    },
                    onFailure = {
                        if (it is ArgumentException) {
                            // The body could not be decoded, so the HTTP code is kept but
                            // httpResponse is dropped.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(Status(
                                        "We are unable to process your request at this time. Please try again later."
                                        + "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        null,
                                        null,
                                        "ResponseException"
                                    )),
                                ),
                                false,
                                null,
                                httpResponse.status.value,
                            )
                        } else {
                            // The message comes from the exception's cause and is null when there
                            // is no cause.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(Status(
                                        it.cause?.message,
                                        httpResponse.status.value,
                                        null,
                                        "FailureException"
                                    )),
                                ),
                                false,
                                httpResponse,
                                httpResponse.status.value,
                            )
                        }
                    }
                )
            },
            onFailure = {
                return when (it) {
                    is UnknownHostException -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status(
                                "We are unable to process your request at this time. Please try again later."
                                + "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )),
                        ),
                        false,
                        null,
                        503,
                    )

                    is ArgumentException -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status(
                                "We are unable to process your request at this time. Please try again later."
                                + "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )),
                        ),
                        false,
                        null,
                        null,
                    )

                    else -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status(
                                it.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )),
                        ),
                        false,
                        null,
                        null,
                    )
                }
            }
        )
    }
}
