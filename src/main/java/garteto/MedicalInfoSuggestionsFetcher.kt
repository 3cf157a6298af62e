package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicalinfo.api.MedicalInfoResponse
import java.net.UnknownHostException

/**
 * Fetches medical info suggestions and turns every outcome into an ApiResult whose boolean marks
 * success; the last argument carries a status code, or null when none is known.
 */
internal class MedicalInfoSuggestionsFetcher(
    private val client: HttpClient,
) : ApiService {

    /**
     * Failures from the request and from decoding the body are returned as failed results instead
     * of being thrown.
     */
    override suspend fun fetchMedicalInfo(): ApiResult {
        // The host is read outside runCatching, so a failure here propagates instead of becoming a
        // failed result.
        val resource = MedicalInfoSuggestionResource(client.attributes[ConfigKeys.HOST])
        // A failure here leaves no response to read. An unknown host maps to code 503, a
        // NetworkException to no code, and anything else to its cause's message, which is null
        // when there is no cause.
        val httpResponse = runCatching {
            client.get(resource)
        }.getOrElse { e ->
            return when (e) {
                // no network connection or unreachable host
                is UnknownHostException -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    503,
                )

                is NetworkException -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    null,
                )

                else -> ApiResult(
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
                    null,
                )
            }
        }

        // Decoding is wrapped on its own so that a body that cannot be read still reports the HTTP
        // status that came back.
        val ktorResult = runCatching {
            httpResponse.body<MedicalInfoResponse>()
        }

        // The success branch is checked first: a body reporting isSuccess is treated as success
        // even under a 4xx or 5xx status.
        return ktorResult.fold(
            onSuccess = { ktorSuccess ->
                when {
                    // check if it is a successful response
                    httpResponse.status.isStatusSuccessful() || ktorSuccess.isSuccess -> {
                        // The decoded body's status is replaced before it is returned, so callers
                        // see the value from getStatusOrSuccess and not the raw one.
                        ktorSuccess.status = ktorSuccess.status.getStatusOrSuccess(httpResponse)

                        ApiResult(
                            ktorSuccess,
                            true,
                            httpResponse,
                            httpResponse.status.value,
                        )
                    }
                    // check if it is a client error
                    httpResponse.status.value in (400 until 500) -> {
                        // The code in the body wins over the HTTP status. For example, an
                        // IntStatus of 404 with error "Not Found" and message "x" gives code 404
                        // and text "404: Not Found: x". The HTTP status is used only when the body
                        // has neither form.
                        val (statusCode, text) = when (val status = ktorSuccess.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                status.status.code,
                                "${status.status.code}: ${status.status.message}"
                            )

                            is StatusOrInt.IntStatus -> Pair(
                                status.value,
                                "${status.value}: ${ktorSuccess.error}: ${ktorSuccess.message}"
                            )

                            else -> Pair(
                                httpResponse.status.value,
                                "${httpResponse.status.value}: ${httpResponse.status.description}"
                            )
                        }

                        // The code reported here is the one chosen above, so it can differ from
                        // the HTTP status.
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        text,
                                        statusCode,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            statusCode,
                        )
                    }
                    // check if it is a server error
                    httpResponse.status.value in (500 until 600) -> {
                        val (statusCode, text) = when (val status = ktorSuccess.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                status.status.code,
                                "${status.status.code}: ${status.status.message}"
                            )

                            is StatusOrInt.IntStatus -> Pair(
                                status.value,
                                "${status.value}: ${ktorSuccess.error}: ${ktorSuccess.message}"
                            )

                            else -> Pair(
                                httpResponse.status.value,
                                "${httpResponse.status.value}: ${httpResponse.status.description}"
                            )
                        }

                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        text,
                                        statusCode,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            statusCode,
                        )
                    }
                    else -> {
                        // This branch covers any status outside 400–599 that was not judged
                        // successful, such as 1xx or 3xx.
                        val (statusCode, text) = when (val status = ktorSuccess.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                status.status.code,
                                "${status.status.code}: ${status.status.message}"
                            )

                            is StatusOrInt.IntStatus -> Pair(
                                status.value,
                                "${status.value}: ${ktorSuccess.error}: ${ktorSuccess.message}"
                            )

                            else -> Pair(
                                httpResponse.status.value,
                                "${httpResponse.status.value}: ${httpResponse.status.description}"
                            )
                        }

                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        text,
                                        statusCode,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            statusCode,
                        )
                    }
                }
            },
            onFailure = { e ->
                if (e is NetworkException) {
                    // The response is left out of this result, but its HTTP status is still
                    // reported.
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
                        httpResponse.status.value,
                    )
                } else {
                    // the body could not be read
                    val statusCode = httpResponse.status.value
                    // The message is the cause's message and is null when the decoding error has
                    // no cause.
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    statusCode,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value,
                    )
                }
            },
        )
    }
}
