package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.dashboard.bean.BenefitHighlightsReqBody
import com.ixrilix.modules.dashboard.network.response.GetBenefitHighlightsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import java.net.UnknownHostException

/**
 * Sends the benefit-highlights request and turns every outcome into an ApiResult. This covers
 * transport failure, parse failure, success and HTTP error, and none of them throw.
 */
internal class BenefitHighlightsFetcher (private val client: HttpClient) : ApiService {
   

    override suspend fun fetchBenefitHighlights2(
        body: BenefitHighlightsReqBody
    ): ApiResult {
        // Any throwable from sending the request is captured here and mapped to a failed ApiResult
        // instead of propagating.
        val requestRes = runCatching {
            client.post {
                url(BENEFIT_HIGHLIGHTS)
                setBody(body)
            }
        }
        // A failed request is answered without an HTTP response
        val requestError = requestRes.exceptionOrNull()
        if (requestError != null) {
            when (requestError) {
                is UnknownHostException -> {
                    val errorResponse = ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // An unresolvable host is reported as 503 even though no response exists. A
                    // NetworkException carries no code at all.
                    return ApiResult(errorResponse, false, null, 503)
                }
                is NetworkException -> {
                    val errorResponse = ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    return ApiResult(errorResponse, false, null, null)
                }
                else -> {
                    // Only the cause's message is used, so the message is null when the exception
                    // has no cause.
                    val errorResponse = ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                requestError.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    return ApiResult(errorResponse, false, null, null)
                }
            }
        }
        // This cannot throw, because every failure has already returned above.
        val response: HttpResponse = requestRes.getOrThrow()
        val parsedRes = runCatching {
            response.body<GetBenefitHighlightsResponse>()
        }
        if (parsedRes.isSuccess) {
            val responseStatusKtor = parsedRes.getOrThrow()
            // A body that reports success wins over the HTTP code, so a 4xx or 5xx reply whose
            // payload says success still comes back as a success with its real HTTP code. Only
            // when both checks fail do the error branches below run.
            if (ResponseChecks.isSuccess(response.status) || ResponseStatusUtils.hasSuccessStatus(responseStatusKtor)) {
                // The status is replaced before returning, so callers see the resolved form rather
                // than the raw deserialized one.
                responseStatusKtor.status = ResponseStatusUtils.resolveStatus(responseStatusKtor.status, response)
                return ApiResult(
                    responseStatusKtor,
                    true,
                    response,
                    response.status.value
                )
            } else {
                // Each range differs only in the exception label: 4xx gives
                // ClientRequestException, 5xx gives ServerResponseException, and anything else
                // (such as 3xx) gives ResponseException.
                when(response.status.value) {
                    in 400..499 -> {
                        // The code comes from the body when it carries one and from the HTTP
                        // status otherwise. For example, with IntStatus 404, error "Not Found" and
                        // message "x", the pair is (404, "404: Not Found: x"). A null error or
                        // message is printed as "null".
                        val pair = when (val status = responseStatusKtor.status) {
                            is IntStatus -> {
                                Pair(
                                    status.value,
                                    "${status.value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                )
                            }

                            is StatusObject -> {
                                Pair(
                                    status.status.code,
                                    "${status.status.code}: ${status.status.message}"
                                )
                            }

                            else -> {
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                                )
                            }
                        }
                        val error = Status(
                            pair.second,
                            pair.first,
                            null,
                            "ClientRequestException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusObject(error)
                        )
                        // The reported code is pair.first, which can differ from the HTTP status
                        // when the body supplies its own code.
                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            pair.first
                        )
                    }
                    in 500..599 -> {
                        val pair = when (val status = responseStatusKtor.status) {
                            is IntStatus -> {
                                Pair(
                                    status.value,
                                    "${status.value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                )
                            }

                            is StatusObject -> {
                                Pair(
                                    status.status.code,
                                    "${status.status.code}: ${status.status.message}"
                                )
                            }

                            else -> {
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                                )
                            }
                        }
                        val error = Status(
                            pair.second,
                            pair.first,
                            null,
                            "ServerResponseException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusObject(error)
                        )
                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            pair.first
                        )
                    }
                    else -> {
                        // IntStatus and StatusObject cannot both match, so this branch order gives
                        // the same result as the two above.
                        val pair = when (val status = responseStatusKtor.status) {
                            is StatusObject -> {
                                Pair(
                                    status.status.code,
                                    "${status.status.code}: ${status.status.message}"
                                )
                            }
                            is IntStatus -> {
                                Pair(
                                    status.value,
                                    "${status.value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                )
                            }

                            else -> {
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                                )
                            }
                        }
                        val error = Status(
                            pair.second,
                            pair.first,
                            null,
                            "ResponseException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusObject(error)
                        )
                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            pair.first
                        )
                    }
                }
            }
        } else {
            when (val exception = parsedRes.exceptionOrNull()) {
                is NetworkException -> {
                    val errorResponse = ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // The HTTP status is kept, but the response is passed as null, unlike the
                    // parse-failure branch below.
                    return ApiResult(
                        errorResponse,
                        false,
                        null,
                        response.status.value
                    )
                }
                else -> {
                    // A body that cannot be read as GetBenefitHighlightsResponse keeps both the
                    // response and its HTTP code. The message is the cause's message, which is
                    // null when the exception has no cause.
                    val errorResponse = ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                exception?.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    )
                    return ApiResult(
                        errorResponse,
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        }
    }

}
