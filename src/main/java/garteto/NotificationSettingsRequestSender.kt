package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest

import java.net.UnknownHostException

/**
 * Failures while sending or decoding come back as an unsuccessful ApiResult rather than an
 * exception.
 */
class NotificationSettingsRequestSender(
    val client: HttpClient,
) : ApiService {

    /**
     * Sends the notification settings request and maps its outcome, or any failure, to an [ApiResult].
     */
    suspend fun performRequest(request: PostOrPatchNotificationSettingsNewRequest): ApiResult {
        val response = try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.e
            builder.setBody(request)
            builder.method = HttpMethod.e
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            // No response exists here, so ktorResponse is null. Only UnknownHostException gets a
            // code (503). Other exceptions use the cause's message, which is null when there is no
            // cause.
            return when (e) {
                is UnknownHostException -> ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false, null, 503
                )
                is GenericRequestException -> ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false, null, null
                )
                else -> ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status(e.cause?.message, null, null, "ResponseException"))),
                    false, null, null
                )
            }
        }
        val body = try {
            response.body<ResponseStatusKtor>()
        } catch (e: Throwable) {
            // Decoding failed after a response arrived, so statusCode is the HTTP code. Only
            // non-GenericRequestException failures keep the response and are typed
            // "FailureException".
            return when (e) {
                is GenericRequestException -> ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false, null, response.status.value
                )
                else -> ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status(e.cause?.message, response.status.value, null, "FailureException"))),
                    false, response, response.status.value
                )
            }
        }
        // Only this branch reports isSuccessful = true, and it keeps the decoded body after
        // merging the HTTP response into its status via withStatus. It applies when the response
        // status is empty or the body itself reports an error, whatever the HTTP code is.
        return if (ResponseUtils.isEmptyStatus(response.status) || ResponseStatusUtils.hasError(body)) {
            body.status = ResponseStatusUtils.withStatus(body.status, response)
            ApiResult(body, true, response, response.status.value)
        } else if (response.status.value in 400..499) {
            // The result code comes from the body's status when that is an object or an int, and
            // from the HTTP status otherwise. So HTTP 404 with a body IntStatus of 1001 gives
            // statusCode 1001, not 404.
            val (code, message) = when (val status = body.status) {
                is StatusOrInt.StatusObject -> status.status.code to StringFormatter.formatStatus(status.status.code, ": ", status.status.message)
                is StatusOrInt.IntStatus -> status.value to StringFormatter.formatStatusInt(status.value, ": ", body.error, ": ", body.message)
                else -> response.status.value to MessageFormatter.concatPrefix(": ", response.status.value, response.status.description)
            }
            ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ClientRequestException"))), false, response, code)
        } else if (response.status.value in 500..599) {
            val (code, message) = when (val status = body.status) {
                is StatusOrInt.StatusObject -> status.status.code to StringFormatter.formatStatus(status.status.code, ": ", status.status.message)
                is StatusOrInt.IntStatus -> status.value to StringFormatter.formatStatusInt(status.value, ": ", body.error, ": ", body.message)
                else -> response.status.value to MessageFormatter.concatPrefix(": ", response.status.value, response.status.description)
            }
            ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ServerResponseException"))), false, response, code)
        } else {
            val (code, message) = when (val status = body.status) {
                is StatusOrInt.StatusObject -> status.status.code to StringFormatter.formatStatus(status.status.code, ": ", status.status.message)
                is StatusOrInt.IntStatus -> status.value to StringFormatter.formatStatusInt(status.value, ": ", body.error, ": ", body.message)
                else -> response.status.value to MessageFormatter.concatPrefix(": ", response.status.value, response.status.description)
            }
            ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ResponseException"))), false, response, code)
        }
    }
}
