package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import com.ixrilix.modules.alertsnotification.models.NextStepsUpdateRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Updates next steps: sends the request, reads the response body and maps any failure to a ResponseResult.
class NextStepsUpdater(val client: HttpClient) : gk3 {

    @Suppress("MagicNumber")
    suspend fun updateNextSteps(
        requestBody: NextStepsUpdateRequest?,
    ): ResponseResult {
        val requestResult = kotlin.runCatching {
            client.post("alerts/medToMeCluster/nextSteps") {
                setBody(requestBody)
                contentType(ContentType.Application.Json)
            }
        }
        val requestError = requestResult.exceptionOrNull()
        if (requestError != null) {
            // Request-level failures carry no HttpResponse; only an unresolvable host gets a code,
            // reported as 503.
            return when (requestError) {
                is UnknownHostException -> {
                    unavailableResult(503)
                }

                is ArgumentException -> {
                    unavailableResult(null)
                }

                else -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    requestError.cause?.message,
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            ),
                        ),
                        false,
                        null,
                        null,
                    )
                }
            }
        }
        // Cannot throw here: any request failure has already returned above.
        val httpResponse: HttpResponse = requestResult.getOrThrow()

        val result = kotlin.runCatching {
            httpResponse.body<AlertsNotificationResponseData>()
        }
        val error = result.exceptionOrNull()
        return when {
            error == null -> {
                // The parsed AlertsNotificationResponseData is used as its ResponseStatusKtor
                // supertype.
                val responseData: ResponseStatusKtor = result.getOrThrow()
                // A failure is reported only when both the HTTP status and the body's own status
                // are unsuccessful; a non-2xx reply whose body reports success still counts as
                // success.
                if (!httpResponse.status.isSuccess() && !responseData.hasSuccessStatus()) {
                    errorResult(responseData, httpResponse)
                } else {
                    // The body's status is replaced by swapResponseStatus before returning, so
                    // callers see the swapped status, not the raw one.
                    responseData.status = swapResponseStatus(responseData.status, httpResponse)
                    ResponseResult(responseData, true, httpResponse, httpResponse.status.value)
                }
            }

            // A parse failure of this type keeps the real HTTP code but shows the generic
            // unavailable message.
            error is ArgumentException -> {
                unavailableResult(httpResponse.status.value)
            }

            else -> {
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                error.cause?.message,
                                httpResponse.status.value,
                                null,
                                "FailureException"
                            ),
                        ),
                    ),
                    false,
                    httpResponse,
                    httpResponse.status.value,
                )
            }
        }
    }

    // Maps an unsuccessful response to a failed result; the display item depends on the HTTP status range.
    @Suppress("MagicNumber")
    private fun errorResult(responseData: ResponseStatusKtor, httpResponse: HttpResponse): ResponseResult {
        val statusCode = httpResponse.status.value
        val displayItem = when {
            // Ranges are half-open, e.g. 404 maps to ClientRequestException and 503 to
            // ServerResponseException; 3xx and others fall to ResponseException.
            statusCode in 400 until 500 -> "ClientRequestException"
            statusCode in 500 until 600 -> "ServerResponseException"
            else -> "ResponseException"
        }
        // The code and message come from the body's status when it has one, otherwise from the
        // HTTP status line.
        val (code, message) = when (val status = responseData.status) {
            is StatusOrInt.StatusObject -> {
                status.status.code to "${status.status.code}: ${status.status.message}"
            }

            is StatusOrInt.IntStatus -> {
                status.value to "${status.value}: ${responseData.error}: ${responseData.message}"
            }

            else -> {
                httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
            }
        }
        return ResponseResult(
            ResponseStatusKtor(
                StatusOrInt.StatusObject(
                    Status(
                        message,
                        code,
                        null,
                        displayItem
                    ),
                ),
            ),
            false,
            httpResponse,
            code,
        )
    }

    /**
     * No HttpResponse is attached; statusCode may be null when no status is known.
     */
    private fun unavailableResult(statusCode: Int?) = ResponseResult(
        ResponseStatusKtor(
            StatusOrInt.StatusObject(
                Status(
                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                ),
            ),
        ),
        false,
        null,
        statusCode,
    )
}
