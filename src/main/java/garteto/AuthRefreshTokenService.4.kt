package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryRequest
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryTokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import garteto.Koin
import org.koin.core.context.GlobalContext
import java.net.UnknownHostException

// Sends the reset-password recovery request and maps failures and error statuses to a ResponseResult.
class AuthRefreshTokenService(private val client: HttpClient) : ApiService {

    suspend fun sendResetPwdRecovery(resetPwdRecoveryRequest: ResetPwdRecoveryRequest) : ResponseResult {
        val requestResult = runCatching {
            client.post {
                url("auth/request-reset")
                contentType(ContentType.Application.Json)
                setBody(body = resetPwdRecoveryRequest)
            }
        }
        val requestFailure = requestResult.exceptionOrNull()
        if (requestFailure != null) {
            // An unresolvable host gets the generic message and code 503 even though no reply
            // arrived.
            if (requestFailure is UnknownHostException) {
                val error = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(Status(
                        message = "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team." +
                                " See the help center for contact support details.",
                        exceptionType = "ResponseException")))
                return ResponseResult(error, false, null, 503)
            }
            // A j26 failure gets the same generic message but no code.
            if (requestFailure is j26) {
                val error = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(Status(
                        message = "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team." +
                                " See the help center for contact support details.",
                        exceptionType = "ResponseException")))
                return ResponseResult(error, false, null, null)
            }
            // The message is the cause's message, so it is null when the failure has no cause.
            val error = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(Status(
                    message = requestFailure.cause?.message,
                    exceptionType = "ResponseException")))
            return ResponseResult(error, false, null, null)
        }
        // Cannot throw here, because every failure has already returned above.
        val response = requestResult.getOrThrow()

        val bodyResult = runCatching { response.body<ResetPwdRecoveryTokenResponse>() }
        val bodyFailure = bodyResult.exceptionOrNull()
        if (bodyFailure == null) {
            val body: ResponseStatusKtor = bodyResult.getOrThrow()
            // Only a failure when both the HTTP status is not 2xx and the body status is not
            // successful. A 2xx reply with an error body, or an error code with a successful body,
            // falls through to the success path.
            if (!response.status.isSuccess() && !hasSuccessStatus(body)) {
                // The HTTP status range decides which exception type the error reports
                val exceptionType = when (response.status.value) {
                    in 400 until 500 -> "ClientRequestException"
                    in 500 until 600 -> "ServerResponseException"
                    else -> "ResponseException"
                }
                // The code comes from the body status when it has one, otherwise from HTTP. For
                // example, a 404 reply with neither status shape gives code 404 and message "404:
                // Not Found".
                val (code, message) = when (val status = body.status) {
                    is StatusOrInt.StatusObject ->
                        status.status.code to "${status.status.code}: ${status.status.message}"
                    is StatusOrInt.IntStatus ->
                        status.value to "${status.value}: ${body.error}: ${body.message}"
                    else ->
                        response.status.value to "${response.status.value}: ${response.status.description}"
                }
                val error = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(Status(
                        message = message,
                        code = code,
                        exceptionType = exceptionType)))
                return ResponseResult(error, false, response, code)
            }
            // The body status is replaced before returning, so callers see the resolved value.
            body.status = resolveStatus(body.status, response)
            return ResponseResult(body, true, response, response.status.value)
        }
        if (bodyFailure is j26) {
            val error = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(Status(
                    message = "We are unable to process your request at this time. Please try again later." +
                            "If the issue still persists, please contact our support team." +
                            " See the help center for contact support details.",
                    exceptionType = "ResponseException")))
            // A j26 while reading the body keeps the HTTP code but leaves out the response.
            return ResponseResult(error, false, null, response.status.value)
        }
        // Other body read failures are reported as FailureException with the HTTP code.
        val error = ResponseStatusKtor(
            status = StatusOrInt.StatusObject(Status(
                message = bodyFailure.cause?.message,
                code = response.status.value,
                exceptionType = "FailureException")))
        return ResponseResult(error, false, response, response.status.value)
    }

    override fun getKoin(): Koin {
        // Requires Koin to be started, otherwise the global lookup throws.
        return GlobalContext.get()
    }
}
