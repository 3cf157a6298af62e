package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

import java.net.UnknownHostException
import java.util.HashMap

private const val INTERNAL_ERROR_MESSAGE =
    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

// Sends a request built from the given map, reads the response body as ResponseStatusKtor,
// and maps any failure to a ResponseResult.
internal class MapRequestExecutor(private val client: HttpClient) : RequestExecutor {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun execute(map: HashMap<String, Any>): ResponseResult {
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            setBody(map)
        }
        RequestSpec(requestBlock, null, null)

        val requestResult: Result<HttpResponse> = runCatching {
            client.post {
                method = HttpMethod.Post
                requestBlock()
            }
        }
        val re: Throwable? = requestResult.exceptionOrNull()
        if (re != null) {
            return when (re) {
                is UnknownHostException -> {
                    // No response exists here, so 503 is reported as the status code to mark the
                    // host as unreachable.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(INTERNAL_ERROR_MESSAGE, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }

                is ArgumentException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(INTERNAL_ERROR_MESSAGE, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }

                else -> {
                    // The message is taken from the cause, so it is null when the exception has no
                    // cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(re.cause?.message, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        }

        // Cannot throw, because a failed request has already returned above.
        return getResponseResult(requestResult.getOrThrow())
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun getResponseResult(
        httpResponse: HttpResponse
    ): ResponseResult {
        val responseResult: Result<ResponseStatusKtor> = runCatching {
            httpResponse.call.body()
        }
        val e: Throwable? = responseResult.exceptionOrNull()
        return if (e == null) {
            val responseStatusKtor: ResponseStatusKtor = responseResult.getOrThrow()
            // A body that validates as successful counts as success even when the HTTP status is
            // not 2xx, so the status code returned with it can be an error code.
            if (httpResponse.status.isSuccess() || responseStatusKtor.isValidateSuccess()) {
                // The decoded object is changed in place, so the caller receives the resolved
                // status and not the raw one from the body.
                responseStatusKtor.status = resolveStatus(responseStatusKtor.status, httpResponse)
                val statusCode: Int = httpResponse.status.value
                ResponseResult(
                    responseStatusKtor,
                    true,
                    httpResponse,
                    statusCode
                )
            } else if (HttpStatusCode.BadRequest.value <= httpResponse.status.value && httpResponse.status.value < HttpStatusCode.InternalServerError.value) {
                val errorDescriptionResult: Pair<Int?, String> = errorStatusAndDescription(
                    responseStatusKtor = responseStatusKtor,
                    httpResponse = httpResponse
                )
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                errorDescriptionResult.second,
                                errorDescriptionResult.first,
                                null,
                                "ClientRequestException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    errorDescriptionResult.first
                )
            } else if (HttpStatusCode.InternalServerError.value <= httpResponse.status.value && httpResponse.status.value < 600) {
                val errorDescriptionResult = errorStatusAndDescription(
                    responseStatusKtor = responseStatusKtor,
                    httpResponse = httpResponse
                )
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                errorDescriptionResult.second,
                                errorDescriptionResult.first,
                                null,
                                "ServerResponseException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    errorDescriptionResult.first
                )
            } else {
                val errorDescriptionResult2 = errorStatusAndDescription(
                    responseStatusKtor = responseStatusKtor,
                    httpResponse = httpResponse
                )
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                errorDescriptionResult2.second,
                                errorDescriptionResult2.first,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    errorDescriptionResult2.first
                )
            }
        } else if (e is ArgumentException) {
            // The response is dropped, but its HTTP status is still reported.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(INTERNAL_ERROR_MESSAGE, null, null, "ResponseException")
                    )
                ),
                false,
                null,
                httpResponse.status.value
            )
        } else {
            // A body that fails to decode still keeps the HTTP status and response. The message is
            // null when the exception has no cause.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            e.cause?.message,
                            httpResponse.status.value,
                            null,
                            "FailureException"
                        )
                    )
                ),
                false,
                httpResponse,
                httpResponse.status.value
            )
        }
    }

    // Builds the (code, message) pair reported for an unsuccessful response.
    private fun errorStatusAndDescription(
        responseStatusKtor: ResponseStatusKtor,
        httpResponse: HttpResponse
    ): Pair<Int?, String> {
        return when (responseStatusKtor.status) {
            is StatusOrInt.StatusObject -> {
                Pair(
                    (responseStatusKtor.status as StatusOrInt.StatusObject).status.code,
                    "${(responseStatusKtor.status as StatusOrInt.StatusObject).status.code}: " +
                        "${(responseStatusKtor.status as StatusOrInt.StatusObject).status.message}"
                )
            }

            is StatusOrInt.IntStatus -> {
                // An IntStatus of 400 with error "Bad" and message "x" gives (400, "400: Bad: x").
                Pair(
                    (responseStatusKtor.status as StatusOrInt.IntStatus).value,
                    "${(responseStatusKtor.status as StatusOrInt.IntStatus).value}: " +
                        "${responseStatusKtor.error}: ${responseStatusKtor.message}"
                )
            }

            else -> {
                // With no usable body status, the HTTP status is used, for example (502, "502: Bad
                // Gateway").
                Pair(
                    httpResponse.status.value,
                    "${httpResponse.status.value}: ${httpResponse.status.description}"
                )
            }
        }
    }
}
