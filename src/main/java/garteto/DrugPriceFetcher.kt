package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Turns every outcome of the suggestions request into a ResponseResult, with status false on
 * failure, so callers check fields rather than catch exceptions.
 */
class DrugPriceFetcher(
    val client: HttpClient,
) : DrugPriceDataSource {

    /**
     * Failures while sending the request or decoding the body are returned as results, not thrown.
     */
    suspend fun fetchSuggestions(
        searchQuery: String,
        isRefined: Boolean
    ): ResponseResult {
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            parameter("query", searchQuery)
            parameter("refined", isRefined)
        }
        HttpRequestSpec(requestBlock, null, null)

        // No HTTP response exists on this path, so httpResponse is always null. An unknown host is
        // reported as 503 with the generic message. An ArgumentException gets the generic message
        // with no code. Any other exception uses its cause's message, which may be null.
        val response = runCatching {
            client.get(requestBlock)
        }.getOrElse { exception ->
            return when (exception) {
                is UnknownHostException -> ResponseResult(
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
                is ArgumentException -> ResponseResult(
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
                else -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(exception.cause?.message, null, null, "ResponseException")
                        )
                    ),
                    false,
                    null,
                    null
                )
            }
        }

        return runCatching<ResponseStatusKtor> {
            response.body<DrugSuggestionsResponse>()
        }.fold(
            onSuccess = { body ->
                // The call only fails when neither the HTTP status nor the body status reports success.
                if (!response.status.isSuccess() && !isSuccessStatus(body)) {
                    val httpStatusCode = response.status.value
                    // The error type follows the HTTP status range: 404 gives
                    // ClientRequestException, 503 gives ServerResponseException, and anything
                    // else, such as 302, gives ResponseException.
                    val errorType = when {
                        httpStatusCode in 400 until 500 -> "ClientRequestException"
                        httpStatusCode in 500 until 600 -> "ServerResponseException"
                        else -> "ResponseException"
                    }
                    // The body's own status wins over the HTTP status. An IntStatus of 7 yields
                    // "7: error: message". With neither body form, the HTTP status is used, for
                    // example "500: Internal Server Error".
                    val (statusCode, statusMessage) = when (val bodyStatus = body.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            bodyStatus.status.code,
                            "${bodyStatus.status.code}: ${bodyStatus.status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            bodyStatus.value,
                            "${bodyStatus.value}: ${body.error}: ${body.message}"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(statusMessage, statusCode, null, errorType)
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )
                } else {
                    // The body status is rewritten from the response before return. statusCode is
                    // the HTTP code even when the body carries its own.
                    body.status = resolveStatus(body.status, response)
                    ResponseResult(
                        body,
                        true,
                        response,
                        response.status.value
                    )
                }
            },
            onFailure = { exception ->
                if (exception is ArgumentException) {
                    // Decoding failed with ArgumentException, so the generic message is shown. The
                    // HTTP code is kept but the response is not.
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
                } else {
                    // Other decoding failures keep the response and are tagged FailureException.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(exception.cause?.message, response.status.value, null, "FailureException")
                            )
                        ),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        )
    }

}
