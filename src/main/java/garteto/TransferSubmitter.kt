package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.TransferRequestPayload
import com.ixrilix.modules.dpc.api.TransferResponsePayload
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class TransferSubmitter(val httpClient: HttpClient) : gk3 {

    /**
     * Submits a transfer request over the HTTP client and maps the response, or any failure,
     * to a [ResponseResult].
     *
     * @param payload TransferRequestPayload
     * @return [ResponseResult]
     */
    suspend fun submitTransfer(payload: TransferRequestPayload): ResponseResult {
        // Any exception thrown while sending, including a failed host lookup, is captured here and
        // returned as a failed result instead of propagating to the caller.
        val requestResult =
            runCatching {
                httpClient.post {
                    // Declaring JSON lets the client's content negotiation pick a JSON serializer
                    // for the payload object passed to setBody.
                    header(HttpHeaders.ContentType, ContentType.Application.Json)
                    setBody(payload)
                }
            }

        val error = requestResult.exceptionOrNull()
        if (error != null) {
            // An unknown host reports 503 with the generic retry message. RetryLaterException
            // gives the same message with no code. Any other error uses its cause's message, which
            // is null when there is no cause.
            return when (error) {
                is UnknownHostException ->
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team." +
                                        " See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            ),
                        ),
                        false,
                        null,
                        HttpStatusCode.ServiceUnavailable.value,
                    )

                is RetryLaterException ->
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team." +
                                        " See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            ),
                        ),
                        false,
                        null,
                        null,
                    )

                else ->
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(error.cause?.message, null, null, "ResponseException"),
                            ),
                        ),
                        false,
                        null,
                        null,
                    )
            }
        }

        // Cannot throw here, because the failure case has already returned above.
        val response = requestResult.getOrThrow()
        // Reading the body can fail on its own, for example on malformed JSON, so it is caught
        // separately from the send. The response is still available for its status code.
        val bodyResult = runCatching { response.body<TransferResponsePayload>() }
        val bodyError = bodyResult.exceptionOrNull()

        return if (bodyError == null) {
            // A TransferResponsePayload is used through its ResponseStatusKtor view so that
            // status, error and message can be read.
            val responseData: ResponseStatusKtor = bodyResult.getOrThrow()
            // Failure is reported only when both the HTTP status and the body status are
            // unsuccessful. A non-2xx response whose body says success, or a 2xx whose body says
            // failure, goes to the success branch.
            if (!response.status.isSuccess() && !isSuccessStatus(responseData)) {
                val statusCode = response.status.value
                // For 4xx, the reported code comes from the body status, not the HTTP status. For
                // example, a 404 with IntStatus 1001, error "E" and message "M" gives code 1001
                // and message "1001: E: M". When the body status is neither variant, the HTTP
                // value and its description are used instead.
                if (statusCode in 400 until 500) {
                    val (code, message) =
                        when (responseData.status) {
                            is StatusOrInt.StatusObject ->
                                Pair(
                                    (responseData.status as StatusOrInt.StatusObject).status.code,
                                    "${(responseData.status as StatusOrInt.StatusObject).status.code}: " +
                                        "${(responseData.status as StatusOrInt.StatusObject).status.message}",
                                )
                            is StatusOrInt.IntStatus ->
                                Pair(
                                    (responseData.status as StatusOrInt.IntStatus).value,
                                    "${(responseData.status as StatusOrInt.IntStatus).value}: " +
                                        "${responseData.error}: ${responseData.message}",
                                )
                            else ->
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}",
                                )
                        }
                    // The raw response is attached so callers can inspect headers or status beyond
                    // the mapped code.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ClientRequestException"),
                            ),
                        ),
                        false,
                        response,
                        code,
                    )
                } else if (statusCode in 500 until 600) {
                    // The mapping is the same as for 4xx; only the type differs, marking a
                    // server-side failure.
                    val (code, message) =
                        when (responseData.status) {
                            is StatusOrInt.StatusObject ->
                                Pair(
                                    (responseData.status as StatusOrInt.StatusObject).status.code,
                                    "${(responseData.status as StatusOrInt.StatusObject).status.code}: " +
                                        "${(responseData.status as StatusOrInt.StatusObject).status.message}",
                                )
                            is StatusOrInt.IntStatus ->
                                Pair(
                                    (responseData.status as StatusOrInt.IntStatus).value,
                                    "${(responseData.status as StatusOrInt.IntStatus).value}: " +
                                        "${responseData.error}: ${responseData.message}",
                                )
                            else ->
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}",
                                )
                        }
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ServerResponseException"),
                            ),
                        ),
                        false,
                        response,
                        code,
                    )
                } else {
                    // Non-success statuses outside 4xx and 5xx, such as 3xx, are labelled with the
                    // generic ResponseException type.
                    val (code, message) =
                        when (responseData.status) {
                            is StatusOrInt.StatusObject ->
                                Pair(
                                    (responseData.status as StatusOrInt.StatusObject).status.code,
                                    "${(responseData.status as StatusOrInt.StatusObject).status.code}: " +
                                        "${(responseData.status as StatusOrInt.StatusObject).status.message}",
                                )
                            is StatusOrInt.IntStatus ->
                                Pair(
                                    (responseData.status as StatusOrInt.IntStatus).value,
                                    "${(responseData.status as StatusOrInt.IntStatus).value}: " +
                                        "${responseData.error}: ${responseData.message}",
                                )
                            else ->
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}",
                                )
                        }
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ResponseException"),
                            ),
                        ),
                        false,
                        response,
                        code,
                    )
                }
            } else {
                // The body status is replaced in place before returning, so callers see the
                // resolved form rather than the raw parsed one.
                responseData.status = resolveStatus(responseData.status, response)
                // The success result carries the HTTP status code, not a code from the body.
                ResponseResult(responseData, true, response, response.status.value)
            }
        } else if (bodyError is RetryLaterException) {
            // No response is attached here, unlike other body-read failures, but the HTTP status
            // code is kept.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team." +
                                " See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        ),
                    ),
                ),
                false,
                null,
                response.status.value,
            )
        } else {
            val statusCode = response.status.value
            // The message comes from the cause, so it is null when the body error has no cause.
            val message = bodyError.cause?.message
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(message, statusCode, null, "FailureException"),
                    ),
                ),
                false,
                response,
                response.status.value,
            )
        }
    }
}
