package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.document.api.DependentPersonCodeResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import java.util.LinkedHashMap

// Fetches the dependent person code over the HTTP client and turns the response,
// or any failure, into a ResponseResult.
class DependentPersonCodeFetcher(val client: HttpClient) : DocumentApi {

    /**
     * This method is used to fetch the dependent person code
     * @param queryParams query parameters
     * @return ResponseResult wrapper for DependentPersonCode or error
     */
    suspend fun fetchDependentPersonCode(queryParams: LinkedHashMap<String, Any?>): ResponseResult {
        val response: HttpResponse
        try {
            response = client.request {
                // Every query entry is appended in map order, and a null value is sent as the
                // string "-1" rather than dropped.
                url { queryParams.forEach { parameters.append(it.key, it.value?.toString() ?: "-1") } }
                method = HttpMethod.Get
            }
        } catch (e: UnknownHostException) {
            // An unresolvable host is reported as 503 with the generic message, even though no
            // response was received.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.",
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
            // No response exists here, so the status code is left null.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.",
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
        } catch (throwable: Throwable) {
            // The message is taken from the cause, so it is null when the throwable has no cause.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            throwable.cause?.message,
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
        val responseBody: DependentPersonCodeResponse
        try {
            responseBody = response.body<DependentPersonCodeResponse>()
        } catch (e: ArgumentException) {
            // The body could not be decoded, so the HTTP code is kept but the response is not
            // attached.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.",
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
        } catch (throwable: Throwable) {
            // Unlike the branch above, this keeps the response and tags the error
            // "FailureException".
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(throwable.cause?.message, response.status.value, null, "FailureException")
                    )
                ),
                false,
                response,
                response.status.value
            )
        }
        // A non-2xx reply is treated as success when hasSuccessStatus accepts the body, so both
        // checks must fail before an error is built.
        if (!response.status.isSuccess() && !hasSuccessStatus(responseBody)) {
            val httpCode = response.status.value
            val errorName = when {
                // Codes 400–499 and 500–599 get specific error names; anything else, such as 3xx,
                // falls back to "ResponseException".
                httpCode in 400 until 500 -> "ClientRequestException"
                httpCode in 500 until 600 -> "ServerResponseException"
                else -> "ResponseException"
            }
            // Prefer the status sent in the body, fall back to the HTTP status line
            val (code, message) = when (val status = responseBody.status) {
                is StatusOrInt.StatusObject ->
                    status.status.code to "${status.status.code}: ${status.status.message}"
                is StatusOrInt.IntStatus ->
                    status.value to "${status.value}: ${responseBody.error}: ${responseBody.message}"
                else ->
                    response.status.value to "${response.status.value}: ${response.status.description}"
            }
            // The returned code comes from the body status when one is present, so it can differ
            // from the HTTP status value.
            return ResponseResult(
                ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, errorName))),
                false,
                response,
                code
            )
        }
        // On success the body status is replaced by resolveStatus before the body is returned.
        responseBody.status = resolveStatus(responseBody.status, response)
        return ResponseResult(responseBody, true, response, response.status.value)
    }
}
