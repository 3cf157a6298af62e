package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.notificationsettings.models.network.response.GetPhonesListResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Requests the phones list and maps request, parsing and HTTP status failures into an ApiResult.
internal class MedicalInfoSuggestionFetcher(
    private val client: HttpClient
) : ApiService.PhonesApi {
 
    /**
     * Request and parsing failures come back as an ApiResult with success false rather than
     * escaping to the caller.
     */
    override suspend fun getPhonesList(): ApiResult {
        val response =
            try {
                client.get {
                    url(ApiRequestRoute.GetPhonesList().path)
                }
            } catch (e: UnknownHostException) {
                // No response exists when the host cannot be resolved, so 503 is reported with the
                // fixed user-facing message.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                type = "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    503
                )
            } catch (e: ArgumentException) {
                // This failure happens before any response exists, so statusCode is left null.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                type = "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    null
                )
            } catch (throwable: Throwable) {
                // Generic error.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(message = throwable.cause?.message, type = "ResponseException")
                        )
                    ),
                    false,
                    null,
                    null
                )

            }

        val payload =
            try {
                response.body<GetPhonesListResponse>()
            } catch (e: ArgumentException) {
                // The request itself succeeded, so the HTTP status is reported even though the
                // body could not be read.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                type = "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    response.status.value
                )
            } catch (exception: Throwable) {
                // Unlike the earlier failures, the response is kept here with type
                // FailureException. The message is null when the exception has no cause.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message = exception.cause?.message,
                                code = response.status.value,
                                type = "FailureException"
                            )
                        )
                    ),
                    false,
                    response,
                    response.status.value
                )
            }

        // A non-2xx response counts as a failure unless the payload itself reports success.
        return if (!response.status.isSuccess() && !hasSuccessStatus(payload)) {
            // The error type follows the HTTP status, not the payload code. For example, 404 maps
            // to ClientRequestException, 503 to ServerResponseException, and 302 to
            // ResponseException.
            val errorType =
                when (response.status.value) {
                    in 400 until 500 -> "ClientRequestException"
                    in 500 until 600 -> "ServerResponseException"
                    else -> "ResponseException"
                }
            // The code and message come from the payload's own status when it has one, so
            // statusCode can differ from the HTTP status. An IntStatus of 404 gives "404: <error>:
            // <message>", and with no status the HTTP status is used, as in "500: Internal Server
            // Error".
            val (code, message) =
                when (payload.status) {
                    is StatusOrInt.StatusObject -> Pair(
                        (payload.status as StatusOrInt.StatusObject).status.code,
                        "${(payload.status as StatusOrInt.StatusObject).status.code}: ${(payload.status as StatusOrInt.StatusObject).status.message}"
                    )
                    is StatusOrInt.IntStatus -> Pair(
                        (payload.status as StatusOrInt.IntStatus).value,
                        "${(payload.status as StatusOrInt.IntStatus).value}: ${payload.error}: ${payload.message}"
                    )
                    else -> Pair(
                        response.status.value,
                        "${response.status.value}: ${response.status.description}"
                    )
                }
            ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(message = message, code = code, type = errorType)
                    )
                ),
                false,
                response,
                code
            )
        } else {
            // This branch also runs for a non-2xx response whose payload reports success, so
            // success is true while statusCode keeps the non-2xx HTTP value.
            payload.status = resolveStatus(payload.status, response)
            ApiResult(
                payload,
                true,
                response,
                response.status.value
            )
        }
    }

}
