package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.notificationsettings.models.network.response.NotificationPrefResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.isSuccess

import java.net.UnknownHostException

// Holds the HTTP client and fetches the notification preferences, turning the outcome into a ResponseResult.
class NotificationSettingsV2Fetcher(val client: HttpClient) : ApiService2 {

    // Request and parse failures, and unsuccessful responses, become failed results carrying a Status.
    suspend fun fetchPrefs2(): ResponseResult<NotificationPrefResponse> {
        // Request failures are captured here rather than thrown, so every outcome below becomes a
        // ResponseResult.
        val requestResult = runCatching {
            client.get {
                url(ApiRequestRoute(NOTIFICATION_SETTINGS_V2).requireUrl)
            }
        }
        // A null exception means the request completed and a response exists, whatever its HTTP
        // status.
        when (val exception = requestResult.exceptionOrNull()) {
            null -> {
                // This cannot throw, because the null branch is only reached when the request
                // succeeded.
                val response = requestResult.getOrThrow()
                // Parsing is wrapped separately so that a parse failure can still report the HTTP
                // status of the response.
                val parseResult = runCatching {
                    response.body<NotificationPrefResponse>()
                }
                return when (val parseException = parseResult.exceptionOrNull()) {
                    null -> {
                        val body = parseResult.getOrThrow()
                        when {
                            // Either a 2xx status or a body that reports success counts as
                            // success, so a non-2xx reply with a successful body takes this
                            // branch. This check must stay ahead of the status-range branches.
                            response.status.isSuccess() || body.hasSuccessfulBody -> {
                                // The response is attached to the parsed status before the body is
                                // returned.
                                body.status = body.status.withResponse(response)
                                ResponseResult(
                                    body,
                                    true,
                                    response,
                                    response.status.value
                                )
                            }

                            // For 4xx replies, the code and message come from the body's status
                            // when it has one, and from the HTTP status otherwise. The result's
                            // code is that chosen code, which may differ from the HTTP status.
                            response.status.value in 400..499 -> {
                                // For example, IntStatus 404 with error "Not Found" and message
                                // "x" gives "404: Not Found: x". With neither status form, HTTP
                                // 400 "Bad Request" gives code 400 and "400: Bad Request".
                                val (code, message) = when (body.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (body.status as StatusOrInt.StatusObject).value.code,
                                        "${(body.status as StatusOrInt.StatusObject).value.code}: ${(body.status as StatusOrInt.StatusObject).value.message}"
                                    )

                                    is StatusOrInt.IntStatus -> Pair(
                                        (body.status as StatusOrInt.IntStatus).value,
                                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                                    )

                                    else -> Pair(
                                        response.status.value,
                                        "${response.status.value}: ${response.status.description}"
                                    )
                                }
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(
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

                            // For 5xx replies, the code and message are chosen the same way as for
                            // 4xx, but errorType is ServerResponseException.
                            response.status.value in 500..599 -> {
                                val (code, message) = when (body.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (body.status as StatusOrInt.StatusObject).value.code,
                                        "${(body.status as StatusOrInt.StatusObject).value.code}: ${(body.status as StatusOrInt.StatusObject).value.message}"
                                    )

                                    is StatusOrInt.IntStatus -> Pair(
                                        (body.status as StatusOrInt.IntStatus).value,
                                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                                    )

                                    else -> Pair(
                                        response.status.value,
                                        "${response.status.value}: ${response.status.description}"
                                    )
                                }
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(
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
                                // This covers any status outside 2xx, 4xx and 5xx, such as 3xx.
                                val (code, message) = when (body.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (body.status as StatusOrInt.StatusObject).value.code,
                                        "${(body.status as StatusOrInt.StatusObject).value.code}: ${(body.status as StatusOrInt.StatusObject).value.message}"
                                    )

                                    is StatusOrInt.IntStatus -> Pair(
                                        (body.status as StatusOrInt.IntStatus).value,
                                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                                    )

                                    else -> Pair(
                                        response.status.value,
                                        "${response.status.value}: ${response.status.description}"
                                    )
                                }
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(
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
                    }

                    is ArgumentException -> {
                        // An ArgumentException while parsing gives the generic message. No
                        // response is attached, but the HTTP status is kept as the code.
                        ResponseResult(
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
                        // Any other parse failure uses the cause's message, which is null when the
                        // exception has no cause.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        parseException.cause?.message,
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

            is UnknownHostException -> {
                // An unknown host is reported as 503, with no response attached because none was
                // received.
                return ResponseResult(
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
                    503
                )
            }

            is ArgumentException -> {
                // An ArgumentException from the request itself gives the generic message, with
                // neither a response nor a code.
                return ResponseResult(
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
                    null
                )
            }

            else -> {
                // Other request failures carry the cause's message, which may be null, and have no
                // response or code.
                return ResponseResult(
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
}
