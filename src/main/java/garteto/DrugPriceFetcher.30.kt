package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dashboard.api.DashboardSettingResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.net.UnknownHostException

/**
 * Sends the dashboard settings request through the given Ktor client and turns each outcome,
 * success or failure, into an ApiResult.
 */
class DrugPriceFetcher constructor(val client: HttpClient) : ApiService {

    // Fetches the dashboard settings: sends the request, maps any failure to an API result,
    // and reads the response body.
    suspend fun fetchDashboardSettings(
        organisationIds: List<String>
    ): ApiResult {
        val req =
            DashboardWidgetOrderRequest(organisationIds, this@DrugPriceFetcher)
        val caller = RequestLauncher(req, null, null)
        var status: Status? = null
        var statusCode: Int?

        val execution = runCatching {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            req.applyTo(builder)
            // Set again after applyTo, so the request is sent as POST whatever applyTo left in the
            // builder.
            builder.method = HttpMethod.Post
            HttpStatement(builder, client).execute()
        }
        val failure = execution.exceptionOrNull()

        // No response arrived, so the result carries no response object. Unknown host and
        // NetworkException share the generic message. Any other exception takes its cause's
        // message, which is null if it has none.
        if (failure != null) {
            when (failure) {
                is UnknownHostException -> status = Status(
                    message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    type = "ResponseException"
                )
                else -> when (failure) {
                    is NetworkException -> status = Status(
                        message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        type = "ResponseException"
                    )
                    else -> status = Status(
                        message = failure.cause?.message,
                        type = "ResponseException"
                    )
                }
            }

            // Only an unreachable host reports a response code (service unavailable).
            statusCode = if (failure is UnknownHostException) 503 else null

            val errorResponse = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(status)
            )

            return ApiResult(
                errorResponse,
                false,
                null,
                statusCode
            )
        }

        // The failed case returned above, so this returns the response.
        val response: HttpResponse = execution.getOrThrow()
        val extracted = runCatching {
            response.body<DashboardSettingResponse>()
        }
        val extractionFailure = extracted.exceptionOrNull()

        if (extractionFailure == null) {
            val data = extracted.getOrNull() as ResponseStatusKtor
            // Either check alone sends the response down the success path: a handled HTTP status,
            // or a body that ResponseStatusUtils.isWrapped accepts, even when the HTTP status is
            // 4xx or 5xx.
            val handled = ResponseUtils.isHandled(response.status) ||
                ResponseStatusUtils.isWrapped(data)

            if (!handled) {
                val code = response.status.value
                when {
                    code in 400..499 -> {
                        // The body's own status comes first. A status object gives "code:
                        // message", and an integer status gives "code: error: message". Only when
                        // the body has neither is the HTTP status used, so a 404 gives ": 404Not
                        // Found".
                        val pair = when (val st = data.status) {
                            is StatusOrInt.StatusObject -> CodeMessagePair(st.status.code, "${st.status.code}: ${st.status.message}")
                            is StatusOrInt.IntStatus -> CodeMessagePair(st.value, "${st.value}: ${data.error}: ${data.message}")
                            else -> CodeMessagePair(response.status.value, ": ${response.status.value}${response.status.description}")
                        }
                        statusCode = pair.first
                        status = Status(
                            message = pair.second,
                            code = pair.first,
                            type = "ClientRequestException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(status)
                        )

                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            statusCode
                        )
                    }
                    // Built the same way as the 4xx branch; only the type differs.
                    code in 500..599 -> {
                        val pair = when (val st = data.status) {
                            is StatusOrInt.StatusObject -> CodeMessagePair(st.status.code, "${st.status.code}: ${st.status.message}")
                            is StatusOrInt.IntStatus -> CodeMessagePair(st.value, "${st.value}: ${data.error}: ${data.message}")
                            else -> CodeMessagePair(response.status.value, ": ${response.status.value}${response.status.description}")
                        }
                        statusCode = pair.first
                        status = Status(
                            message = pair.second,
                            code = pair.first,
                            type = "ServerResponseException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(status)
                        )

                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            statusCode
                        )
                    }
                    else -> {
                        // Any status that is not handled and falls outside 400..599, such as a
                        // 3xx, lands here.
                        val pair = when (val st = data.status) {
                            is StatusOrInt.StatusObject -> CodeMessagePair(st.status.code, "${st.status.code}: ${st.status.message}")
                            is StatusOrInt.IntStatus -> CodeMessagePair(st.value, "${st.value}: ${data.error}: ${data.message}")
                            else -> CodeMessagePair(response.status.value, ": ${response.status.value}${response.status.description}")
                        }
                        statusCode = pair.first
                        status = Status(
                            message = pair.second,
                            code = pair.first,
                            type = "ResponseException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(status)
                        )

                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            statusCode
                        )
                    }
                }
            } else {
                // The body status is merged with the HTTP response before it is returned.
                // responseCode is the HTTP status, not the code inside the body.
                data.status = ResponseStatusUtils.mergeStatus(
                    status = data.status,
                    response = response
                )
                statusCode = response.status.value
                return ApiResult(
                    data,
                    true,
                    response,
                    statusCode
                )
            }
        } else {
            // The body could not be decoded, but a response did arrive, so its HTTP status is
            // still the responseCode. A NetworkException drops the response object. Any other
            // exception keeps it and takes its message from the cause, which is null when there is
            // no cause.
            when (extractionFailure) {
                is NetworkException -> {
                    status = Status(
                        message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        type = "ResponseException"
                    )
                    val errorResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(status)
                    )
                    return ApiResult(
                        errorResponse,
                        false,
                        null,
                        response.status.value
                    )
                }
                else -> {
                    statusCode = response.status.value
                    status = Status(
                        message = extractionFailure.cause?.message,
                        code = statusCode,
                        type = "FailureException"
                    )
                    val errorResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(status)
                    )
                    return ApiResult(
                        errorResponse,
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        }
    }

}
