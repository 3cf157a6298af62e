package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.delete
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Sends the alerts-notification delete request through the HTTP client, maps network and status
// failures, and returns an ApiResult.
class AlertsNotificationDeleter(
    private val client: HttpClient
) : ApiService {

    /**
     * Failures from sending the request or decoding the body come back as an ApiResult with ok =
     * false rather than being thrown.
     */
    override suspend fun fetchAlertsNotifications(notifications: String): ApiResult {
        val resource = AlertsNotificationResource(notifications)
        val request = DeleteRequest(resource)
        // A send failure returns at once with response = null, so everything past this block has a
        // real HTTP response.
        val response = runCatching {
            client.delete(resource, request.block)
        }.getOrElse { exception ->
            return when (exception) {
                is UnknownHostException -> {
                    // No response exists here, but the unresolved host is still reported with code
                    // 503 so callers see a server-unavailable status.
                    ApiResult(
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
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }

                is NetworkException -> {
                    // Unlike the host case, code stays null because no HTTP status was received.
                    ApiResult(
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
                        null
                    )
                }

                else -> {
                    // The message comes from the exception's cause, so it is null when there is no
                    // cause; the exception's own message is not used.
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    exception.cause?.message,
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
            }
        }
        // Any failure inside this block, decoding included, goes to the getOrElse below, where the
        // response and its status are still available.
        return runCatching { response.body<AlertsNotificationResponseData>() }.map {
            // Treated as a failure only when both the HTTP status and the body status report one.
            if (!response.status.isSuccess() && !it.isSuccess()) {
                // The code prefers the body's StatusObject code, then its IntStatus value, and
                // only then the HTTP status. For example, a 404 with neither body form gives "404:
                // Not Found".
                val (code, errorMessage) = if (it.status is StatusOrInt.StatusObject) {
                    (it.status as StatusOrInt.StatusObject).status.code to "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                } else if (it.status is StatusOrInt.IntStatus) {
                    (it.status as StatusOrInt.IntStatus).value to "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                } else {
                    response.status.value to "${response.status.value}: ${response.status.description}"
                }

                // The error kind follows the HTTP status, not the code picked above. A failed
                // status outside 400..599, such as a 3xx, gets the generic ResponseException.
                when (response.status.value) {
                    in 400..499 -> {
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        errorMessage,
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
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        errorMessage,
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
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        errorMessage,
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
            } else {
                // The decoded object is changed in place before it is wrapped, so callers get the
                // rebuilt status, not the one read from the body.
                it.status = it.status.buildKtorStatus(response)
                // ok is true even when only one of the HTTP status and the body status reports
                // failure.
                ApiResult(
                    it,
                    true,
                    response,
                    response.status.value
                )
            }
        }.getOrElse { throwable ->
            when (throwable) {
                is NetworkException -> {
                    // The response is left out here even though one was received, but code still
                    // carries its HTTP status.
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
                        response.status.value
                    )
                }

                else -> {
                    // "FailureException" marks a response that arrived but could not be turned
                    // into a result. The message comes from the cause only.
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    throwable.cause?.message,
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
        }
    }
}
