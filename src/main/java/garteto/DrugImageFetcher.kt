package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.dpc.api.DrugImageResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Performs the drug image request and turns every outcome, including thrown errors, into a
 * ResponseResult.
 */
class DrugImageFetcher(val client: HttpClient) : gk3 {
    // Requests the drug image and maps HTTP and failure outcomes to a ResponseResult.
    suspend fun getDrugImage(serviceId: String): ResponseResult {
        // The same block is given to RequestLauncher and to client.get. It sets only the serviceId
        // query parameter.
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            parameter("serviceId", serviceId)
        }
        RequestLauncher(requestBlock, null, null)
        // No exception from the request leaves this method. Every failure becomes an unsuccessful
        // result with no response attached.
        val response = try {
            client.get(requestBlock)
        } catch (e: Throwable) {
            // A host lookup failure is reported as 503. An ArgumentException carries no status
            // code. Any other error passes on its cause's message, which is null when there is no
            // cause.
            return when (e) {
                is UnknownHostException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false,
                    null,
                    HttpStatusCode.ServiceUnavailable.value
                )
                is ArgumentException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false,
                    null,
                    null
                )
                else -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(Status(e.cause?.message, null, null, "ResponseException"))
                    ), false,
                    null,
                    null
                )
            }
        }
        return runCatching {
            // The body is decoded for error statuses too, so that error details from the server
            // can be read. A decode failure is handled in onFailure, where the response is already
            // known.
            response.body<DrugImageResponse>()
        }.fold(
            onSuccess = { body ->
                if (response.status.isSuccess() || ResponseStatusHelper.hasSuccessStatus(body)) {
                    // Success is taken from either the HTTP status or a success status inside the
                    // body, so a non-2xx reply whose body reports success is still returned as
                    // successful. The body status is then replaced by the resolved one before the
                    // result is built.
                    body.status = ResponseStatusHelper.resolveStatus(body.status, response)
                    ResponseResult(
                        body,
                        true,
                        response,
                        response.status.value
                    )
                } else {
                    // Non-success replies are split by HTTP range: 400–499 are typed
                    // ClientRequestException, 500–599 ServerResponseException, and anything else,
                    // such as 3xx, ResponseException.
                    when (response.status.value) {
                        in 400 until 500 -> {
                            // A StatusObject supplies its own code and message. An IntStatus is
                            // joined with the body's error and message, e.g. 404, "Not Found", "No
                            // image" gives "404: Not Found: No image". Any other status falls back
                            // to the HTTP line, e.g. "404: Not Found".
                            val (statusCode: Int?, statusMessage: String) = when (val status = body.status) {
                                is StatusObject -> {
                                    status.status.code to "${status.status.code}: ${status.status.message}"
                                }
                                is IntStatus -> {
                                    status.value to "${status.value}: ${body.error}: ${body.message}"
                                }
                                else -> {
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }
                            // statusCode here comes from the body when it has one, so it can
                            // differ from the HTTP status and can be null.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            statusMessage,
                                            statusCode,
                                            null,
                                            "ClientRequestException"
                                        )
                                    )
                                ), false,
                                response,
                                statusCode
                            )

                        }
                        in 500 until 600 -> {
                            // The code and message are derived the same way as for 4xx; only the
                            // type differs.
                            val (statusCode: Int?, statusMessage: String) = when (val status = body.status) {
                                is StatusObject -> {
                                    status.status.code to "${status.status.code}: ${status.status.message}"
                                }
                                is IntStatus -> {
                                    status.value to "${status.value}: ${body.error}: ${body.message}"
                                }
                                else -> {
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            statusMessage,
                                            statusCode,
                                            null,
                                            "ServerResponseException"
                                        )
                                    )
                                ), false,
                                response,
                                statusCode
                            )
                        }
                        else -> {
                            // The code and message are derived the same way as for 4xx; only the
                            // type differs.
                            val (statusCode: Int?, statusMessage: String) = when (val status = body.status) {
                                is StatusObject -> {
                                    status.status.code to "${status.status.code}: ${status.status.message}"
                                }
                                is IntStatus -> {
                                    status.value to "${status.value}: ${body.error}: ${body.message}"
                                }
                                else -> {
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            statusMessage,
                                            statusCode,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ), false,
                                response,
                                statusCode
                            )
                        }
                    }
                }
            },
            onFailure = { e ->
                when (e) {
                    is ArgumentException -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false,
                        null,
                        response.status.value
                    )
                    else -> {
                        // Here the response and its HTTP code are kept, unlike the request-failure
                        // branches. In the ArgumentException branch above, the HTTP code is kept
                        // but the response is not.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        e.cause?.message,
                                        response.status.value,
                                        null,
                                        "FailureException"
                                    )
                                )
                            ), false,
                            response,
                            response.status.value
                        )
                    }
                }
            }
        )
    }
}
