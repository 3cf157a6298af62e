package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.checkoutvalidation.models.RegisteredPatientBasicInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class RegisteredPatientInfoFetcher(private val client: HttpClient) : PatientInfoRepository {

    override suspend fun fetchRegisteredPatientInfo(): ApiResult {
        val t: HttpResponse

        try {
            t = client.get(Api.V1.customerDetails()) {
                setRequestHeaders(this)
            }
        } catch (ioException: UnknownHostException) {
            val status = StatusObject(
                Status(
                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                )
            )
            val response = ResponseStatusKtor(status)
            // Only an unresolved host is reported as 503. The other request failures below carry
            // no code because no response exists.
            return ApiResult(response, false, null, 503)
        } catch (e: j26) {
            val status = StatusObject(
                Status(
                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                )
            )
            val response = ResponseStatusKtor(status)
            return ApiResult(response, false, null, null)
        } catch (e: Throwable) {
            val status = StatusObject(
                Status(e.cause?.message, null, null, "ResponseException")
            )
            val response = ResponseStatusKtor(status)
            return ApiResult(response, false, null, null)
        }

        // The body is decoded before the status check, so an error response can supply its own
        // code and message. A body that reports success also overrides a non-2xx HTTP status.
        val ktor = try {
            t.body<RegisteredPatientBasicInfo>()
        } catch (e: j26) {
            val status = StatusObject(
                Status(
                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                )
            )
            val response = ResponseStatusKtor(status)
            // Decode failures keep the HTTP status, since a response was received.
            return ApiResult(response, false, null, t.status.value)
        } catch (e: Throwable) {
            val status = StatusObject(
                Status(e.cause?.message, t.status.value, null, "FailureException")
            )
            val response = ResponseStatusKtor(status)
            return ApiResult(response, false, t, t.status.value)
        }

        // A non-2xx HTTP status is still accepted when the body itself reports success
        if (!t.status.isSuccess() && !hasSuccessStatus(ktor)) {
            val statusCode = t.status.value
            // For example, 404 gives ClientRequestException, 503 gives ServerResponseException,
            // and 302 gives ResponseException.
            val exceptionType = when (statusCode) {
                in 400 until 500 -> "ClientRequestException"
                in 500 until 600 -> "ServerResponseException"
                else -> "ResponseException"
            }
            val (code, message) = codeMessage(ktor, t)
            val status = StatusObject(
                Status(message, code, null, exceptionType)
            )
            val response = ResponseStatusKtor(status)
            // The code returned here comes from the body and may be null, not from the HTTP
            // status.
            return ApiResult(response, false, t, code)
        }

        ktor.status = withResponseStatus(ktor.status, t)
        return ApiResult(ktor, true, t, t.status.value)
    }

    private fun codeMessage(
        ktor: ResponseStatusKtor,
        t: HttpResponse
    ): Pair<Int?, String> {
        val status = ktor.status
        return if (status is StatusObject) {
            Pair(
                status.status.code, "${status.status.code}: ${status.status.message}"
            )
        } else if (status is IntStatus) {
            Pair(
                status.value,
                "${status.value}: ${ktor.error}: ${ktor.message}"
            )
        } else {
            // With no usable status in the body, this falls back to the HTTP code and description,
            // e.g. "404: Not Found".
            Pair(
                t.status.value, "${t.status.value}: ${t.status.description}"
            )
        }
    }
}
