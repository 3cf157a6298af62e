package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.notificationsettings.models.network.response.GetNotificationSettingsNewResponse
import java.net.UnknownHostException

class NotificationSettingsFetcher constructor(
    val client: HttpClient,
) : RemoteDataSource {

    // Fetches the notification settings and turns the response, or any failure, into an ApiResult.
    override suspend fun fetchNotificationSettings(): ApiResult {
        val requestBlock: HttpRequestBuilder.() -> Unit = { configureNotificationSettingsRequest(this) }
        RequestSpec(requestBlock, null, null)
        // Every failure branch returns from the function itself, because onFailure is inline, so
        // getOrThrow below only ever unwraps a successful response.
        val response: HttpResponse = runCatching {
            client.request {
                requestBlock()
                // This is set after requestBlock runs, so it overrides any method the block sets.
                method = HttpMethod.b
            }
        }.onFailure { exception ->
            when (exception) {
                is UnknownHostException -> {
                    // An unreachable host is reported as 503 Service Unavailable.
                    val failureStatusResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    return ApiResult(failureStatusResponse, false, null, 503)
                }
                is NetworkException -> {
                    val failureStatusResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // No response exists here, so no status code is reported.
                    return ApiResult(failureStatusResponse, false, null, null)
                }
                else -> {
                    // The message comes from the exception's cause and is null when there is no
                    // cause.
                    val failureStatusResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    return ApiResult(failureStatusResponse, false, null, null)
                }
            }
        }.getOrThrow()

        // This is read before the body is decoded so that the recover branch can still report the
        // HTTP status when decoding fails.
        val requestStatus = response.status
        return runCatching {
            response.body<GetNotificationSettingsNewResponse>()
        }.map { result ->
            if (requestStatus.isSuccess() || result.isEmptyStatus()) {
                result.status = result.status.resolveStatus(response)
                ApiResult(result, true, response, requestStatus.value)
            } else when (requestStatus.value) {
                in 400..499 -> {
                    // The body's own status wins over the HTTP status, so the returned statusCode
                    // can differ from the HTTP code. For example, IntStatus 401 with error
                    // "Unauthorized" and message "Expired" gives "401: Unauthorized: Expired".
                    // With no usable body status, a 404 gives "404: Not Found".
                    val (code, message) = when (result.status) {
                        is StatusOrInt.StatusObject -> {
                            (result.status as StatusOrInt.StatusObject).status.code to "${(result.status as StatusOrInt.StatusObject).status.code}: ${(result.status as StatusOrInt.StatusObject).status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            (result.status as StatusOrInt.IntStatus).value to "${(result.status as StatusOrInt.IntStatus).value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            val statusCode = requestStatus.value
                            val description = requestStatus.description
                            statusCode to "$statusCode: $description"
                        }
                    }
                    val clientRequestResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ClientRequestException"
                            )
                        )
                    )
                    // The status code here is the one taken from the body when present, not
                    // necessarily requestStatus.value.
                    ApiResult(clientRequestResponse, false, response, code)
                }

                in 500..599 -> {
                    // This matches the 4xx branch except for errorType, so a change to the code
                    // and message rules must be made in all three branches.
                    val (code, message) = when (result.status) {
                        is StatusOrInt.StatusObject -> {
                            (result.status as StatusOrInt.StatusObject).status.code to "${(result.status as StatusOrInt.StatusObject).status.code}: ${(result.status as StatusOrInt.StatusObject).status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            (result.status as StatusOrInt.IntStatus).value to "${(result.status as StatusOrInt.IntStatus).value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            val statusCode = requestStatus.value
                            val description = requestStatus.description
                            statusCode to "$statusCode: $description"
                        }
                    }
                    val serverResponseResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ServerResponseException"
                            )
                        )
                    )
                    ApiResult(serverResponseResponse, false, response, code)
                }

                else -> {
                    // This catches every non-success code outside 400..599, such as 1xx or 3xx.
                    val (code, message) = when (result.status) {
                        is StatusOrInt.StatusObject -> {
                            (result.status as StatusOrInt.StatusObject).status.code to "${(result.status as StatusOrInt.StatusObject).status.code}: ${(result.status as StatusOrInt.StatusObject).status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            (result.status as StatusOrInt.IntStatus).value to "${(result.status as StatusOrInt.IntStatus).value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            val statusCode = requestStatus.value
                            val description = requestStatus.description
                            statusCode to "$statusCode: $description"
                        }
                    }
                    val responseResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    ApiResult(responseResponse, false, response, code)
                }
            }
        }.recover { exception ->
            when (exception) {
                is NetworkException -> {
                    val failureResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )

                    // Even with no response attached, the HTTP status captured earlier is still
                    // reported.
                    ApiResult(failureResponse, false, null, requestStatus.value)
                }
                else -> {
                    // A failed body decode or mapping lands here. The message is the cause's
                    // message, which is null if there is no cause, and the code is the HTTP
                    // status.
                    val failureResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
                                requestStatus.value,
                                null,
                                "FailureException"
                            )
                        )
                    )

                    ApiResult(failureResponse, false, response, requestStatus.value)
                }
            }
        }.getOrThrow()
    }
}
