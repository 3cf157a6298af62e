package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import java.net.UnknownHostException

// Sends the Rx claim verification request, reads the response body,
// and turns any failure into a ResponseResult.
class VerifyRxClaimsFetcher(
    private val client: HttpClient,
) : gk3 {

    suspend fun verifyRxClaims(
        verifyRxClaims: VerifyRxClaims
    ): ResponseResult {
        // Every exception thrown while sending is captured here and turned into a failed
        // ResponseResult, so callers get a result object instead of an exception.
        val result = runCatching {
            client.request {
                url(Constants.BASE_URL_MPRX)
                method = HttpMethod.Post
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                setBody(verifyRxClaims)
                timeout {
                    // The timeout applies to the whole request, so a slow server fails through the
                    // catch below rather than hanging the caller.
                    requestTimeoutMillis = NetworkMode.SLOW.value
                }
            }
        }
        val requestException = result.exceptionOrNull()
        if (requestException != null) {
            // An unresolvable host gets a fixed user-facing message and a 503 code even though no
            // HTTP response exists, so httpResponse stays null.
            if (requestException is UnknownHostException) {
                return ResponseResult(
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
            // Same message as the unknown-host case, but statusCode stays null.
            if (requestException is NetworkException) {
                return ResponseResult(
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
            // Any other send failure reports the cause's message, which is null when the exception
            // has no cause.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            requestException.cause?.message,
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
        // A send failure has already returned above, so a response is present here.
        val response = result.getOrThrow()
        // The request can succeed while decoding the body fails, for example when the body does
        // not match VerifyRxClaimResponse.
        val putResponse = runCatching { response.body<VerifyRxClaimResponse>() }
        val exception = putResponse.exceptionOrNull()
        if (exception != null) {
            // A decode failure that is not a NetworkException keeps the response and its HTTP code
            // so callers can still inspect it.
            if (exception !is NetworkException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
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
            }else{
                // A NetworkException while reading the body drops the response but keeps its HTTP
                // status code.
                return ResponseResult(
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
        } else {
            val responseBody = putResponse.getOrThrow()
            // Error mapping runs only when the status is not exempt and StatusUtils does not treat
            // the body as handled. Otherwise the body is returned as a success even for non-2xx
            // codes.
            if (!isExempt(status = response.status) && !StatusUtils.isHandled(responseBody)) {
                // The status range only picks the type: ClientRequestException for 4xx,
                // ServerResponseException for 5xx, and ResponseException for anything else.
                return when (response.status.value) {
                    in 400..499 -> {
                        // A code in the body takes precedence over the HTTP code. For example,
                        // HTTP 404 with a status object of code 1001 and message "x" gives details
                        // "1001: x" and statusCode 1001. Other StatusOrInt variants fall back to
                        // the HTTP status and its description.
                        val (code, message) = when (val statusBody = responseBody.status) {
                            is StatusOrInt.StatusObject -> statusBody.status.code to "${statusBody.status.code}: ${statusBody.status.message}"
                            is StatusOrInt.IntStatus -> statusBody.value to "${statusBody.value}: ${responseBody.error}: ${responseBody.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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

                    in 500..599 -> {
                        val (code, message) = when (val statusBody = responseBody.status) {
                            is StatusOrInt.StatusObject -> statusBody.status.code to "${statusBody.status.code}: ${statusBody.status.message}"
                            is StatusOrInt.IntStatus -> statusBody.value to "${statusBody.value}: ${responseBody.error}: ${responseBody.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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
                        val (code, message) = when (val statusBody = responseBody.status) {
                            is StatusOrInt.StatusObject -> statusBody.status.code to "${statusBody.status.code}: ${statusBody.status.message}"
                            is StatusOrInt.IntStatus -> statusBody.value to "${statusBody.value}: ${responseBody.error}: ${responseBody.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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
            // The decoded body is changed in place, so its status reflects StatusUtils.withStatus
            // for this response before it is returned.
            val updatedData = responseBody.also {
                it.status = StatusUtils.withStatus(it.status, response)
            }
            // This is the only path that sets isResponseSuccess to true.
            return ResponseResult(
                updatedData,
                true,
                response,
                response.status.value
            )
        }
    }
}
