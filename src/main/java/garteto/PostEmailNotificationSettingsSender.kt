package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

internal class PostEmailNotificationSettingsSender(
    private val client: HttpClient
) : ApiService {

    /**
     * Posts the email notification settings and maps the response, or any failure, into an [ApiResult].
     */
    override suspend fun postEmailNotificationSettings(
        request: PostOrPatchNotificationSettingsNewRequestForEmail
    ): ApiResult {

        // The first matching catch wins, so the specific cases must stay above Throwable or they
        // would never be reached.
        val httpResponse: HttpResponse = try {

            // No URL is set here, so the request goes to whatever the client's defaults point to.
            client.post {
                setBody(request)
            }
        } catch (e: UnknownHostException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val responseStatus = StatusOrInt.StatusObject(status)
            val errorResponse = ResponseStatusKtor(status = responseStatus)
            // An unresolved host reports 503 even though no HTTP response exists.
            return ApiResult(
                errorResponse,
                false,
                null,
                503
            )
        } catch (e: ArgumentException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val responseStatus = StatusOrInt.StatusObject(status)
            val errorResponse = ResponseStatusKtor(status = responseStatus)
            return ApiResult(
                errorResponse,
                false,
                null,
                null
            )
        } catch (t: Throwable) {
            // The message comes from the cause, so it is null when the throwable has no cause.
            val status = Status(
                t.cause?.message,
                null,
                null,
                "ResponseException"
            )
            val responseStatus = StatusOrInt.StatusObject(status)
            val errorResponse = ResponseStatusKtor(status = responseStatus)
            return ApiResult(
                errorResponse,
                false,
                null,
                null
            )
        }

        // The status is read before decoding so a decode failure can still report it.
        val httpStatusCode: Int = httpResponse.status.value
        val ktorResponse: ResponseStatusKtor = try {
            httpResponse.body()
        } catch (e: ArgumentException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val responseStatus = StatusOrInt.StatusObject(status)
            val errorResponse = ResponseStatusKtor(status = responseStatus)
            return ApiResult(
                errorResponse,
                false,
                null,
                httpStatusCode
            )
        } catch (t: Throwable) {
            // A failure while decoding keeps the raw response in the result and is typed
            // FailureException, unlike the failures raised by the send itself.
            val status = Status(
                t.cause?.message,
                httpStatusCode,
                null,
                "FailureException"
            )
            val responseStatus = StatusOrInt.StatusObject(status)
            val errorResponse = ResponseStatusKtor(status = responseStatus)
            return ApiResult(
                errorResponse,
                false,
                httpResponse,
                httpResponse.status.value
            )
        }

        // A reply counts as success when either the HTTP status is 2xx or the decoded body reports
        // success, so a non-2xx reply whose body says success still takes this branch.
        return if (httpResponse.status.isSuccess() ||
            ktorResponse.isSuccess()
        ) {
            // The body's status is replaced via getInternalStatus before the result is returned,
            // so callers see the converted status, not the raw one.
            ktorResponse.status = ktorResponse.status.getInternalStatus(httpResponse)
            ApiResult(
                ktorResponse,
                true,
                httpResponse,
                httpResponse.status.value
            )
        } else {
            // Codes outside 400..599 that are not success, such as 3xx, fall to the last branch.
            when (httpResponse.status.value) {
                in 400..499 -> {
                    // Handle client errors (e.g., 400, 403, 404, etc.)
                    val (code, message) = getCodeMessagePair(
                        ktorResponse,
                        httpResponse
                    )
                    val status = Status(
                        message,
                        code,
                        null,
                        "ClientRequestException"
                    )
                    val responseStatus = StatusOrInt.StatusObject(status)
                    val errorResponse = ResponseStatusKtor(status = responseStatus)

                    ApiResult(
                        errorResponse,
                        false,
                        httpResponse,
                        code
                    )
                }

                in 500..599 -> {
                    // Handle server errors (e.g., 500, 503, etc.)
                    val (code, message) = getCodeMessagePair(
                        ktorResponse,
                        httpResponse
                    )
                    val status = Status(
                        message,
                        code,
                        null,
                        "ServerResponseException"
                    )
                    val responseStatus = StatusOrInt.StatusObject(status)
                    val errorResponse = ResponseStatusKtor(status = responseStatus)
                    ApiResult(
                        errorResponse,
                        false,
                        httpResponse,
                        code
                    )
                }

                else -> {
                    // Handle other status codes
                    val (code, message) = getCodeMessagePair(
                        ktorResponse,
                        httpResponse
                    )
                    val status = Status(
                        message,
                        code,
                        null,
                        "ResponseException"
                    )
                    val responseStatus = StatusOrInt.StatusObject(status)
                    val errorResponse = ResponseStatusKtor(status = responseStatus)
                    ApiResult(
                        errorResponse,
                        false,
                        httpResponse,
                        code
                    )
                }
            }
        }
    }

    private fun getCodeMessagePair(
        ktorResponse: ResponseStatusKtor,
        httpResponse: HttpResponse
    ): Pair<Int?, String> {
        // The HTTP status is the default code unless the body supplies one.
        var code: Int? = httpResponse.status.value
        val message: String
        val status = ktorResponse.status
        when (status) {
            is StatusOrInt.StatusObject -> {
                // The code from the body replaces the HTTP status here and may be null. The
                // branches below then report that code, not the HTTP value.
                code = status.status.code
                message = "${status.status.code}: ${status.status.message}"
                return code to message
            }

            is StatusOrInt.IntStatus -> {
                // For example, IntStatus 404 gives "404: <error>: <message>", with both parts
                // taken from the decoded body.
                message = "${status.value}: ${ktorResponse.error}: ${ktorResponse.message}"
                code = status.value
            }

            else -> {
                // With no usable body status, the code stays the HTTP value and the message is,
                // for example, "500: Internal Server Error".
                message = "${httpResponse.status.value}: ${httpResponse.status.description}"
            }
        }
        return code to message
    }
}
