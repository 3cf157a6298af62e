package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.modules.dashboard.api.DashboardSettingResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import java.net.UnknownHostException

/**
 * Fetches the settings endpoint and always reports the outcome as a ResponseResult: failures are
 * caught and returned with the success flag false rather than thrown.
 */
class SettingsFetcher(val client: HttpClient) : gk3 {

    // Sends the settings request and turns the response, or any failure, into a ResponseResult.
    suspend fun fetchSettings(): ResponseResult {
        // The catch order matters: the specific exceptions must stay ahead of Throwable, or
        // Throwable would take them first.
        val response =
            try {
                client.get {
                    url {
                        appendPathSegments("connect", "api", "setting")
                    }
                    method = HttpMethod.Get
                }
            } catch (e: UnknownHostException) {
                val statusResponse = ResponseStatusKtor(
                    StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." +
                                    "If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                )
                // No HTTP response exists when the host cannot be resolved, so 503 is reported
                // with a null response.
                return ResponseResult(
                    statusResponse,
                    false,
                    null,
                    503,
                )
            } catch (e: ArgumentException) {
                val statusResponse = ResponseStatusKtor(
                    StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." +
                                    "If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                )
                // The request never completed, so there is neither a response nor a status code to
                // return.
                return ResponseResult(statusResponse, false, null, null)
            } catch (e: Throwable) {
                val statusResponse = ResponseStatusKtor(
                    StatusObject(
                        Status(
                            e.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                )
                return ResponseResult(statusResponse, false, null, null)
            }
        val statusResponse = try {
            // If the decoded body is not a ResponseStatusKtor, the cast throws ClassCastException,
            // which the Throwable branch below handles.
            response.body<DashboardSettingResponse>() as ResponseStatusKtor
        } catch (e: ArgumentException) {
            val statusResponse = ResponseStatusKtor(
                StatusObject(
                    Status(
                        "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                )
            )
            // A response was received here, so its HTTP status code is kept even though the body
            // was unusable.
            return ResponseResult(
                statusResponse,
                false,
                null,
                response.status.value
            )
        } catch (e: Throwable) {
            val statusResponse = ResponseStatusKtor(
                StatusObject(
                    Status(
                        e.cause?.message,
                        response.status.value,
                        null,
                        "FailureException"
                    )
                )
            )
            // The raw response is returned so the caller can still inspect it after the body
            // failed to decode.
            return ResponseResult(
                statusResponse,
                false,
                response,
                response.status.value
            )
        }

        // A wrapped body counts as success even if the HTTP status falls in an error range,
        // because this check runs before the 4xx and 5xx branches.
        return if (ResponseUtils.isValidStatusLine(response.status)
            || ResponseStatusUtils.isWrapped(statusResponse)
        ) {
            // The status is resolved from the body and the response before the result is returned.
            statusResponse.status = ResponseStatusUtils.resolveStatus(statusResponse.status, response)
            ResponseResult(
                statusResponse,
                true,
                response,
                response.status.value,
            )
        } else if (response.status.value in 400..499) {
            // Prefer the code and text carried in the body, and fall back to the HTTP status only
            // when the body has neither shape.
            val status = when (statusResponse.status) {
                is StatusObject -> with((statusResponse.status as StatusObject).status) {
                    val message = code.joinCodeAndMessage(": ", this.message)
                    code to message
                }
                is IntStatus -> {
                    val code = (statusResponse.status as IntStatus).value
                    val message = code.joinStatusDetails(
                        inBetween = ": ",
                        error = statusResponse.error,
                        outOfBetween = ": ",
                        message = statusResponse.message
                    )
                    code to message
                }
                else -> {
                    // Falls back to the HTTP code and its reason phrase, for example 404 with "Not
                    // Found".
                    val code = response.status.value
                    val message = MessageFormatter.concatPrefix(
                        ": ",
                        response.status.value,
                        response.status.description
                    )
                    code to message
                }
            }
            val statusResult = ResponseStatusKtor(
                StatusObject(
                    Status(
                        status.second,
                        status.first,
                        null,
                        "ClientRequestException"
                    )
                )
            )

            // The returned code is status.first, which can differ from the HTTP status code when
            // the body carries its own code.
            ResponseResult(statusResult, false, response, status.first)
        } else if (response.status.value in 500..599) {
            // This branch matches the 4xx branch and differs only in the error label.
            val status = when (statusResponse.status) {
                is StatusObject -> with((statusResponse.status as StatusObject).status) {
                    val message = code.joinCodeAndMessage(": ", this.message)
                    code to message
                }
                is IntStatus -> {
                    val code = (statusResponse.status as IntStatus).value
                    val message = code.joinStatusDetails(
                        inBetween = ": ",
                        error = statusResponse.error,
                        outOfBetween = ": ",
                        message = statusResponse.message
                    )
                    code to message
                }
                else -> {
                    val code = response.status.value
                    val message = MessageFormatter.concatPrefix(
                        ": ",
                        response.status.value,
                        response.status.description
                    )
                    code to message
                }
            }
            val statusResult = ResponseStatusKtor(
                StatusObject(
                    Status(
                        status.second,
                        status.first,
                        null,
                        "ServerResponseException"
                    )
                )
            )
            ResponseResult(statusResult, false, response, status.first)
        } else {
            val status = when (statusResponse.status) {
                is StatusObject -> with((statusResponse.status as StatusObject).status) {
                    val message = code.joinCodeAndMessage(": ", this.message)
                    code to message
                }
                is IntStatus -> {
                    val code = (statusResponse.status as IntStatus).value
                    val message = code.joinStatusDetails(
                        inBetween = ": ",
                        error = statusResponse.error,
                        outOfBetween = ": ",
                        message = statusResponse.message
                    )
                    code to message
                }
                else -> {
                    val code = response.status.value
                    val message = MessageFormatter.concatPrefix(
                        ": ",
                        response.status.value,
                        response.status.description
                    )
                    code to message
                }
            }
            val statusResult = ResponseStatusKtor(
                StatusObject(
                    Status(
                        status.second,
                        status.first,
                        null,
                        "ResponseException"
                    )
                )
            )
            ResponseResult(statusResult, false, response, status.first)
        }
    }

}
