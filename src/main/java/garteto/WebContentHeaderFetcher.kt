package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.net.UnknownHostException

/**
 * Turns every outcome of the header request (transport failure, undecodable body, error status)
 * into an ApiResult rather than letting those failures reach the caller.
 */
class WebContentHeaderFetcher(private val client: HttpClient) : ApiService {

    /**
     * Request and body-decoding failures are caught here. Only the first branch below reports
     * isSuccess = true.
     */
    override suspend fun fetchWebContentHeader(): ApiResult {
        val response = try {
            client.get { contentType(ContentType.Application.Json) }
        } catch (e: Throwable) {
            // Only UnknownHostException carries a status code (503). Other request failures return
            // a null statusCode, so callers cannot rely on a code being present.
            when (e) {
                is UnknownHostException -> {
                    // An unresolved host is reported as 503 Service Unavailable with the generic
                    // support message.
                    return ApiResult(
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
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }
                is NetworkException -> return ApiResult(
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
                else -> return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(e.cause?.message, null, null, "ResponseException")
                        )
                    ),
                    false,
                    null,
                    null
                )
            }
        }

        // Decoding runs separately from the request so that a body that cannot be parsed still
        // yields a result carrying the HTTP status of the response that was received.
        val result = runCatching {
            response.body<WebContentV2HeaderResponseModel>()
        }.fold(
            onSuccess = { responseData ->
                when {
                    // This branch is checked before the status ranges, so a no-content response or
                    // a body flagged by hasError wins over the 4xx and 5xx branches and is
                    // returned with isSuccess = true.
                    ResponseUtils.isNoContent(response.status) || ResponseStatusUtils.hasError(
                        responseData
                    ) -> {

                        ApiResult(
                            responseData.apply {
                                // apply changes the decoded model in place and returns that same
                                // instance as data.
                                status = ResponseStatusUtils.normalizeStatus(status, response)
                            },
                            true,
                            response,
                            response.status.value
                        )
                    }
                    // statusCode takes the code from the body when it has one, so it can differ
                    // from the HTTP status.
                    response.status.value in 400..499 -> {
                        // The body status decides the code and the message. With IntStatus 401,
                        // error "Unauthorized" and message "Token expired", the message is "401:
                        // Unauthorized: Token expired". With a StatusObject, the message is "code:
                        // message". Any other status falls back to the HTTP status and its
                        // description, e.g. "404: Not Found".
                        val (code, message) = when (responseData.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseData.status as StatusOrInt.StatusObject).status.code,
                                "${(responseData.status as StatusOrInt.StatusObject).status.code}: ${(responseData.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseData.status as StatusOrInt.IntStatus).value,
                                "${(responseData.status as StatusOrInt.IntStatus).value}: ${responseData.error}: ${responseData.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // Tagged ClientRequestException so callers can tell 4xx failures apart
                        // from 5xx ones.
                        ApiResult(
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
                    // Same code and message rules as the 4xx branch, but tagged
                    // ServerResponseException.
                    response.status.value in 500..599 -> {
                        val (code, message) = when (responseData.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseData.status as StatusOrInt.StatusObject).status.code,
                                "${(responseData.status as StatusOrInt.StatusObject).status.code}: ${(responseData.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseData.status as StatusOrInt.IntStatus).value,
                                "${(responseData.status as StatusOrInt.IntStatus).value}: ${responseData.error}: ${responseData.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ApiResult(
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
                        // Any status outside 400..599 that did not match the first branch ends up
                        // here and is reported with isSuccess = false.
                        val (code, message) = when (responseData.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseData.status as StatusOrInt.StatusObject).status.code,
                                "${(responseData.status as StatusOrInt.StatusObject).status.code}: ${(responseData.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseData.status as StatusOrInt.IntStatus).value,
                                "${(responseData.status as StatusOrInt.IntStatus).value}: ${responseData.error}: ${responseData.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // Tagged with the generic ResponseException, the same error name used for
                        // transport failures.
                        ApiResult(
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
            },
            onFailure = { e ->
                when (e) {
                    is NetworkException -> ApiResult(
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
                    else -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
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
                }
            }
        )

        // In every path except the first onSuccess branch, data is a new ResponseStatusKtor rather
        // than the decoded model.
        return result
    }
}
