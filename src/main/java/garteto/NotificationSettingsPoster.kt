package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.takeFrom

import java.net.UnknownHostException

class NotificationSettingsPoster(
    val client: HttpClient
) : NotificationSettingsDataSource {

    /**
     * Posts the notification settings and maps the response, its status code or the failure
     * to a ResponseResult.
     */
    override suspend fun postNotificationSettings(
        request: PostOrPatchNotificationSettingsNewRequest
    ): ResponseResult<ResponseStatusKtor> {
        // Failures while sending never produce a response, so these results carry no channel.
        val channel = try {
            client.post {
                url.takeFrom(URLBuilder().takeFrom("v3/patient/notification_Settings"))
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        } catch (e: UnknownHostException) {
            // An unknown host is reported as 503 so callers see it as a service-unavailable
            // failure.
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
        } catch (e: ArgumentException) {
            // The generic message is used here with no status code.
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
        } catch (e: Throwable) {
            // Only the cause's message is used, so an exception without a cause yields a null
            // message.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(e.cause?.message, null, null, "ResponseException")
                    )
                ),
                false,
                null,
                null
            )
        }
        var responseStatusKtor: ResponseStatusKtor? = null
        var ktorException: Throwable? = null
        // A decoding failure is kept rather than thrown so the result can still carry the HTTP
        // status that came back.
        try {
            responseStatusKtor = channel.body<ResponseStatusKtor>()
        } catch (throwable: Throwable) {
            ktorException = throwable
        }
        if (ktorException != null) {
            // An ArgumentException while decoding gets the generic message and drops the channel
            // but keeps its status code.
            if (ktorException is ArgumentException) {
                val errorStatus = ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                )
                return ResponseResult(errorStatus, false, null, channel.status.value)
            }
            val errorStatus = ResponseStatusKtor(
                StatusOrInt.StatusObject(
                    Status(
                        ktorException.cause?.message,
                        channel.status.value,
                        null,
                        "FailureException"
                    )
                )
            )
            // Other decoding failures keep the channel so the raw response can still be read.
            return ResponseResult(
                errorStatus,
                false,
                channel,
                channel.status.value
            )
        }
        // This line is reached only when decoding threw nothing, so responseStatusKtor was
        // assigned.
        val responseBody = responseStatusKtor!!
        return when {
            // A 2xx HTTP status or a success status inside the body is enough, so a 4xx or 5xx
            // reply whose body reports success still returns as successful. This check must stay
            // ahead of the range branches.
            ResponseUtils.isSuccess(channel.status) ||
                ResponseStatusUtils.hasSuccessStatus(responseBody) -> {
                // The body's status is rewritten from the channel before it is returned.
                responseBody.status = ResponseStatusUtils.withResponseStatus(responseBody.status, channel)
                ResponseResult(responseBody, true, channel, channel.status.value)
            }

            // The error code comes from the body rather than the HTTP line. For example, a status
            // object with code 42 and message "Bad input" gives "42: Bad input" and result code
            // 42, even on a 404. The code may be null.
            channel.status.value in 400..499 -> {
                val response = responseBody
                // An int status also joins error and message, for example "404: error: message".
                // Any other status falls back to the HTTP status and its description.
                val (errorCode: Int?, errorMessage: String) = when (response.status) {
                    is StatusOrInt.StatusObject -> Pair((response.status as StatusOrInt.StatusObject).status.code, "${(response.status as StatusOrInt.StatusObject).status.code}: ${(response.status as StatusOrInt.StatusObject).status.message}")
                    is StatusOrInt.IntStatus -> Pair((response.status as StatusOrInt.IntStatus).intStatus, "${(response.status as StatusOrInt.IntStatus).intStatus}: ${response.error}: ${response.message}")
                    else -> Pair(channel.status.value, "${channel.status.value}: ${channel.status.description}")
                }
                val errorStatus = ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            errorMessage,
                            errorCode,
                            null,
                            "ClientRequestException"
                        )
                    )
                )
                ResponseResult(errorStatus, false, channel, errorCode)
            }

            // Same mapping as the 4xx branch, labelled as a server failure.
            channel.status.value in 500..599 -> {
                val response = responseBody
                val (errorCode: Int?, errorMessage: String) = when (response.status) {
                    is StatusOrInt.StatusObject -> Pair((response.status as StatusOrInt.StatusObject).status.code, "${(response.status as StatusOrInt.StatusObject).status.code}: ${(response.status as StatusOrInt.StatusObject).status.message}")
                    is StatusOrInt.IntStatus -> Pair((response.status as StatusOrInt.IntStatus).intStatus, "${(response.status as StatusOrInt.IntStatus).intStatus}: ${response.error}: ${response.message}")
                    else -> Pair(channel.status.value, "${channel.status.value}: ${channel.status.description}")
                }
                val errorStatus = ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            errorMessage,
                            errorCode,
                            null,
                            "ServerResponseException"
                        )
                    )
                )

                ResponseResult(errorStatus, false, channel, errorCode)
            }

            else -> {
                val response = responseBody
                val (errorCode: Int?, errorMessage: String) = when (response.status) {
                    is StatusOrInt.StatusObject -> Pair((response.status as StatusOrInt.StatusObject).status.code, "${(response.status as StatusOrInt.StatusObject).status.code}: ${(response.status as StatusOrInt.StatusObject).status.message}")
                    is StatusOrInt.IntStatus -> Pair((response.status as StatusOrInt.IntStatus).intStatus, "${(response.status as StatusOrInt.IntStatus).intStatus}: ${response.error}: ${response.message}")
                    else -> Pair(channel.status.value, "${channel.status.value}: ${channel.status.description}")
                }
                val errorStatus = ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            errorMessage,
                            errorCode,
                            null,
                            "ResponseException"
                        )
                    )
                )

                ResponseResult(errorStatus, false, channel, errorCode)
            }
        }
    }
}
