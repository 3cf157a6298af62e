package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.modules.drugsearch.api.DrugInfoData
import com.ixrilix.modules.drugsearch.api.DrugInfoResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.net.UnknownHostException

/**
 * Sends drug info requests and turns every outcome into a ResponseResult. Sending and decoding
 * failures are returned as failed results instead of being thrown.
 */
class DrugInfoFetcher(val client: HttpClient) : DrugSearchRepository {

    /**
     * The result's second argument is true only on the success branch below. The last argument
     * carries the status code, or null when there is none.
     */
    suspend fun fetchDrugInfo(drugInfoData: DrugInfoData): ResponseResult {
        // Failures while sending the request are mapped before any response is read.
        val requestResult = runCatching {
            client.post(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    url(BaseUrl.EmpowerHealthNext.invoke())
                    contentType(ContentType.Application.Json)
                    setBody(drugInfoData)
                }
            )
        }

        val requestFailure = requestResult.exceptionOrNull()
        if (requestFailure != null) {
            // Both fixed-text branches share one message. Only a host lookup failure reports 503,
            // because no HTTP status exists yet.
            return when (requestFailure) {
                is UnknownHostException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException")
                            )),
                        false,
                        null,
                        503
                    )
                }
                is ArgumentException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException")
                            )),
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The message comes from the exception's cause, so it is null when the
                    // exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    requestFailure.cause?.message,
                                    null,
                                    null,
                                    "ResponseException"
                                ))
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        }

        // This cannot throw, since a failed request already returned above.
        val response: HttpResponse = requestResult.getOrThrow()

        // Failures while reading the body are mapped using the received status code.
        val bodyResult = runCatching { response.body<DrugInfoResponse>() }

        val bodyFailure = bodyResult.exceptionOrNull()
        if (bodyFailure != null) {
            // The response exists here, so every branch reports its real HTTP status code.
            return when (bodyFailure) {
                is ArgumentException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException")
                            )),
                        false,
                        null,
                        response.status.value
                    )
                }
                else -> {
                    // Only this branch attaches the raw response. It also copies the status code
                    // into the Status object.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    bodyFailure.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
                                ))
                        ),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        }

        // This cannot throw, since a body failure already returned above.
        val drugInfoResponse: DrugInfoResponse = bodyResult.getOrThrow()

        // Branch order matters. The 4xx and 5xx ranges are only checked when neither success check
        // passed. For example, a 404 with an error-free body is returned as a success. A 302 that
        // fails both checks falls through to the last branch.
        return when {
            ResponseUtils.isValidStatus(response.status) || ResponseStatusHelper.isErrorFree(drugInfoResponse) -> {
                // The body is changed in place: its status is replaced by one merged with the HTTP
                // response before it is returned.
                drugInfoResponse.status = ResponseStatusHelper.mergeStatus(drugInfoResponse.status, response)
                ResponseResult(drugInfoResponse, true, response, response.status.value)
            }
            response.status.value in 400..499 -> {
                // A status object in the body supplies both code and message. An int status adds
                // the body's error and message text. Anything else falls back to the HTTP status
                // code and its description. The same derivation repeats in each failure branch,
                // and only the cause label differs.
                val (code, message) = when (val status = drugInfoResponse.status) {
                    is StatusObject -> {
                        status.status.code to format(status.status.code, ": ", status.status.message)
                    }
                    is IntStatus -> {
                        status.value to formatDetailed(
                            status.value,
                            ": ",
                            drugInfoResponse.error,
                            ": ",
                            drugInfoResponse.message
                        )
                    }
                    else -> {
                        // Here the reported code is always the HTTP status value, not one taken
                        // from the body.
                        response.status.value to concatPrefix(
                            ": ",
                            response.status.value,
                            response.status.description
                        )
                    }
                }

                ResponseResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ClientRequestException"
                            ))
                    ),
                    false,
                    response,
                    code
                )
            }
            // Reached only for 5xx responses that failed both success checks.
            response.status.value in 500..599 -> {
                val (code, message) = when (val status = drugInfoResponse.status) {
                    is StatusObject -> {
                        status.status.code to format(status.status.code, ": ", status.status.message)
                    }
                    is IntStatus -> {
                        status.value to formatDetailed(
                            status.value,
                            ": ",
                            drugInfoResponse.error,
                            ": ",
                            drugInfoResponse.message
                        )
                    }
                    else -> {
                        response.status.value to concatPrefix(
                            ": ",
                            response.status.value,
                            response.status.description
                        )
                    }
                }

                ResponseResult(
                    ResponseStatusKtor(
                        StatusObject(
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
                // Covers codes outside 400..599, such as 1xx or 3xx, that failed both success
                // checks.
                val (code, message) = when (val status = drugInfoResponse.status) {
                    is StatusObject -> {
                        status.status.code to format(status.status.code, ": ", status.status.message)
                    }
                    is IntStatus -> {
                        status.value to formatDetailed(
                            status.value,
                            ": ",
                            drugInfoResponse.error,
                            ": ",
                            drugInfoResponse.message
                        )
                    }
                    else -> {
                        response.status.value to concatPrefix(
                            ": ",
                            response.status.value,
                            response.status.description
                        )
                    }
                }

                ResponseResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ResponseException"
                            ))
                    ),
                    false,
                    response,
                    code
                )
            }
        }
    }
}
