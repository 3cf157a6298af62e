/*
 * Fetches the user's profile with one HTTP GET and always turns the outcome into an ApiResult
 * instead of letting errors escape, except coroutine cancellation. The request is sent first; if
 * it fails, the result is built from the exception alone. Next the body is decoded as ProfileInfo;
 * if decoding fails, the result carries the HTTP status. Only a decoded body reaches the final
 * branch, which checks for success and otherwise sorts the HTTP code into client, server or other
 * failure.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.checkoutvalidation.models.ProfileInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no state besides the injected client, so calls to fetchProfile are independent of each
 * other.
 */
class MedicalInfoSuggestionFetcherImpl(
    val client: HttpClient
) {

    companion object {
        /**
         * A generic user-facing text used when only a network or lookup failure is known and no
         * message from the server exists.
         */
        private const val defaultMessage = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
    }

    /**
     * ApiResult is built positionally from the body or a failure status, a success flag, the HTTP
     * response if one exists, and a numeric code.
     */
    suspend fun fetchProfile(): ApiResult {
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            url {
                takeFrom(LoginConstants.PROFILE_BASE_URL)
                // Adds "profile" as an encoded path segment after whatever path the base URL
                // already has.
                appendPathSegments("profile")
            }
        }

        // Failures of the call itself end here, before any response exists.
        val response: HttpResponse = try {
            client.get(requestBlock)
        } catch (e: UnknownHostException) {
            val status = ResponseStatusKtor(
                StatusOrInt.StatusObject(
                    Status(defaultMessage, null, null, "ResponseException")
                )
            )
            // A failed host lookup is reported with a fixed 503 code even though no response was
            // received.
            return ApiResult(
                status,
                false,
                null,
                503
            )
        } catch (e: NetworkException) {
            val status = ResponseStatusKtor(
                StatusOrInt.StatusObject(
                    Status(defaultMessage, null, null, "ResponseException")
                )
            )
            // For NetworkException there is no response, so the code stays null.
            return ApiResult(
                status,
                false,
                null,
                null
            )
        } catch (e: Throwable) {
            // Rethrowing keeps structured concurrency working; swallowing it here would turn
            // cancellation into an ordinary failure result.
            if (e is CancellationException) throw e
            // Prefers the cause's message, since the outer exception often only wraps the real
            // error; the message may end up null.
            val status = ResponseStatusKtor(
                StatusOrInt.StatusObject(
                    Status(e.cause?.message ?: e.message, null, null, "ResponseException")
                )
            )
            return ApiResult(
                status,
                false,
                null,
                null
            )
        }

        val responseObject = try {
            // Failing to decode the body is reported separately from a failed call, because a
            // response, and so its status code, already exists.
            response.body<ProfileInfo>()
        } catch (e: NetworkException) {
            val status = ResponseStatusKtor(
                StatusOrInt.StatusObject(
                    Status(defaultMessage, null, null, "ResponseException")
                )
            )
            return ApiResult(
                status,
                false,
                null,
                response.status.value
            )
        } catch (e: Throwable) {
            // Unlike the branch above, this one keeps the raw response in the result and puts the
            // HTTP code in the Status too.
            val status = ResponseStatusKtor(
                StatusOrInt.StatusObject(
                    Status(
                        e.cause?.message ?: e.message,
                        response.status.value,
                        null,
                        "FailureException"
                    )
                )
            )
            return ApiResult(
                status,
                false,
                response,
                response.status.value
            )
        }

        // The branches are checked in order, so a body that hasSuccessStatus accepts counts as
        // success even on a 4xx or 5xx response.
        return when {
            response.status.isSuccess() || hasSuccessStatus(responseObject) -> {

                responseObject.apply {
                    // Replaces the decoded status with what resolveStatus derives from it and the
                    // response, before the body is returned as the successful value.
                    status = resolveStatus(status, response)
                }
                ApiResult(
                    responseObject,
                    true,
                    response,
                    response.status.value
                )
            }
            // Any 4xx ends here and is tagged ClientRequestException.
            response.status.value in 400..499 -> {
                // The code and text come from the body's own status when possible: a status object
                // gives "code: message", an int status gives "value: error: message" using the
                // body's error and message fields, and anything else falls back on the HTTP line,
                // such as 404 giving "404: Not Found".
                val (code, message) = with(responseObject) {
                    when (status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (status as StatusOrInt.StatusObject).status.code,
                            "${(status as StatusOrInt.StatusObject).status.code}: ${(status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (status as StatusOrInt.IntStatus).value,
                            "${(status as StatusOrInt.IntStatus).value}: $error: $message"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                }
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(message, code, null, "ClientRequestException")
                        )
                    ),
                    false,
                    response,
                    code
                )
            }
            // A 5xx uses the same extraction as the 4xx branch but is tagged
            // ServerResponseException.
            response.status.value in 500..599 -> {
                val (code, message) = with(responseObject) {
                    when (status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (status as StatusOrInt.StatusObject).status.code,
                            "${(status as StatusOrInt.StatusObject).status.code}: ${(status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (status as StatusOrInt.IntStatus).value,
                            "${(status as StatusOrInt.IntStatus).value}: $error: $message"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                }
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(message, code, null, "ServerResponseException")
                        )
                    ),
                    false,
                    response,
                    code
                )
            }
            else -> {
                // Reached for codes outside 200–599 that are not accepted as success, such as 1xx
                // or 3xx; these use the same extraction under the generic ResponseException tag.
                val (code, message) = with(responseObject) {
                    when (status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (status as StatusOrInt.StatusObject).status.code,
                            "${(status as StatusOrInt.StatusObject).status.code}: ${(status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (status as StatusOrInt.IntStatus).value,
                            "${(status as StatusOrInt.IntStatus).value}: $error: $message"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                }
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(message, code, null, "ResponseException")
                        )
                    ),
                    false,
                    response,
                    code
                )
            }
        }
    }
}
