package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Failures of the request and of body decoding come back as a failed ResponseResult rather than
 * being thrown to the caller.
 */
class AlertsNotificationFetcher(val client: HttpClient) : gk3 {
    // Fetches the alerts notification and turns the response or failure into a ResponseResult.
    suspend fun fetchAlertsNotification(
        sequence: String,
    ): ResponseResult = runCatching {
        // Any exception from the request lands in the outer onFailure, where no response exists,
        // so those results carry a null response.
        client.get(AlertsNotificationResource(sequence))
    }.fold(
        onSuccess = { response ->
            runCatching {
                // The body is decoded even for error statuses so that the server's own code and
                // message can be reported; a decoding failure still has the response and its HTTP
                // status.
                response.body<AlertsNotificationResponseData>()
            }.fold(
                onSuccess = { data ->
                    if (!response.status.isSuccess() && !data.hasSuccessStatus()) {
                        // This runs only when both the HTTP status and the body's status say
                        // failure, so a non-2xx reply whose body reports success takes the success
                        // branch. The range only picks the exception tag.
                        when (response.status.value) {
                            in 400..499 -> {
                                // The body's status wins over the HTTP status. For example, HTTP
                                // 404 with an IntStatus body of 1002 gives code 1002 and the
                                // message "1002: <error>: <message>". The HTTP code and
                                // description are used only when neither variant matches.
                                val statusCodeMessagePair = when (data.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (data.status as StatusOrInt.StatusObject).status.code,
                                        "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                                    )
                                    is StatusOrInt.IntStatus -> Pair(
                                        (data.status as StatusOrInt.IntStatus).value,
                                        "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                                    )
                                    else -> Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                                }
                                // The last argument is the body-derived code, so it can differ
                                // from the HTTP status kept in the response.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(Status(statusCodeMessagePair.second, statusCodeMessagePair.first, null, "ClientRequestException")),
                                        null,
                                        null
                                    ),
                                    false,
                                    response,
                                    statusCodeMessagePair.first
                                )
                            }
                            in 500..599 -> {
                                // This uses the same precedence as the 4xx branch; only the tag
                                // passed to Status differs.
                                val statusCodeMessagePair = when (data.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (data.status as StatusOrInt.StatusObject).status.code,
                                        "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                                    )
                                    is StatusOrInt.IntStatus -> Pair(
                                        (data.status as StatusOrInt.IntStatus).value,
                                        "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                                    )
                                    else -> Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                                }
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(Status(statusCodeMessagePair.second, statusCodeMessagePair.first, null, "ServerResponseException")),
                                        null,
                                        null
                                    ),
                                    false,
                                    response,
                                    statusCodeMessagePair.first
                                )
                            }
                            else -> {
                                // Statuses outside 400..599 that still failed both checks, such as
                                // 3xx, end up here.
                                val statusCodeMessagePair = when (data.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (data.status as StatusOrInt.StatusObject).status.code,
                                        "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                                    )
                                    is StatusOrInt.IntStatus -> Pair(
                                        (data.status as StatusOrInt.IntStatus).value,
                                        "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                                    )
                                    else -> Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                                }
                                // These carry the generic "ResponseException" tag rather than a
                                // client or server one.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(
                                            Status(statusCodeMessagePair.second, statusCodeMessagePair.first, null, "ResponseException")
                                        ),
                                        null,
                                        null
                                    ),
                                    false,
                                    response,
                                    statusCodeMessagePair.first
                                )
                            }
                        }
                    } else ResponseResult(
                        data.apply { status = status.isNativeSuccess(response) },
                        true,
                        response,
                        response.status.value
                    )
                },
                onFailure = { throwable ->
                    when (throwable) {
                        is j26 -> {
                            // For j26 the response is dropped, but the HTTP status code is kept.
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")),
                                    null,
                                    null
                                ),
                                false,
                                null,
                                response.status.value
                            )
                        }

                        else -> {
                            // The message comes from the cause, so it is null when the throwable
                            // has no cause.
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(Status(throwable.cause?.message, response.status.value, null, "FailureException")),
                                    null,
                                    null
                                ),
                                false,
                                response,
                                response.status.value
                            )
                        }
                    }
                },
            )
        },
        onFailure = { throwable ->
            when (throwable) {
                is UnknownHostException -> {
                    // A host that cannot be resolved is reported as 503, even though no response
                    // was received.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")),
                            null,
                            null
                        ),
                        false,
                        null,
                        503
                    )
                }

                is j26 -> {
                    // With no response there is no code, so both the response and the code are
                    // null.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")),
                            null,
                            null
                        ),
                        false,
                        null,
                        null
                    )
                }

                else -> {
                    // The message is taken from the cause and is null when there is none.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(Status(throwable.cause?.message, null, null, "ResponseException")),
                            null,
                            null
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        },
    )
}
