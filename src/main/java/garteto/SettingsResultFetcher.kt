package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dashboard.api.DashboardSettingResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

public class SettingsResultFetcher(
    val client: HttpClient
) : gk3 {

    suspend fun fetchSettings(
        settingKeys: List<SettingKey>
    ): ApiResult {
        // Transport failures return an unsuccessful result instead of throwing. An unknown host
        // reports 503, an ArgumentException reports no code, and any other error takes its message
        // from the cause.
        val httpResponse: HttpResponse = runCatching {
            // List.toString joins with ", ", so keys A and B are sent as "A, B", with the space.
            client.get {
                url {
                    method = HttpMethod.Get
                    // Keys are sent as one comma-separated value without the list brackets
                    parameters.append(
                        "settingKeys",
                        settingKeys.map { it.name }.toString().replaceFirst("[", "").replace("]", "")
                    )
                }
            }
        }.getOrElse { e ->
            return when (e) {
                is UnknownHostException -> failureResult(
                    "We are unable to process your request at this time. Please try again later." +
                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                    503
                )
                is ArgumentException -> failureResult(
                    "We are unable to process your request at this time. Please try again later." +
                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null
                )
                else -> ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(e.cause?.message, null, null, "ResponseException")
                        )
                    ),
                    false,
                    null,
                    null
                )
            }
        }
        // The body is decoded even for error statuses, so a server's own error status can be
        // reported. A decoding failure keeps the HTTP status code.
        return runCatching { httpResponse.body<DashboardSettingResponse>() }.fold(
            onSuccess = { settings -> mapResponse(settings, httpResponse) },
            onFailure = { e ->
                when (e) {
                    is ArgumentException -> failureResult(
                        "We are unable to process your request at this time. Please try again later." +
                            "If the issue still persists, please contact our support team. See the help center for contact support details.",
                        httpResponse.status.value
                    )
                    else -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(e.cause?.message, httpResponse.status.value, null, "FailureException")
                            )
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value
                    )
                }
            }
        )
    }

    /**
     * Failure results built here carry no HttpResponse.
     */
    private fun failureResult (message: String, statusCode: Int?) = ApiResult(
        ResponseStatusKtor(
            status = StatusOrInt.StatusObject(
                Status(message, null, null, "ResponseException")
            )
        ),
        false,
        null,
        statusCode
    )

    private fun mapResponse(settings: ResponseStatusKtor, response: HttpResponse): ApiResult {
        val statusCode = response.status.value

        // Code and message come from the body's status object first, then from its integer status
        // with error and message, and otherwise from the HTTP status, e.g. "404: Not Found".
        fun statusMessage(): Pair<Int?, String> =
            when (val s = settings.status) {
                is StatusOrInt.StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                is StatusOrInt.IntStatus -> s.code to "${s.code}: ${settings.error}: ${settings.message}"
                else -> response.status.value to "${response.status.value}: ${response.status.description}"
            }

        fun returnFailureResult(type: String): ApiResult {
            val (code, message) = statusMessage()
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(message, code, null, type)
                    )
                ),
                false,
                response,
                code
            )
        }

        return when {
            // A non-2xx response still counts as success when its body carries a valid status, and
            // the result keeps the HTTP code.
            response.status.isSuccess() || settings.hasValidStatus() -> {
                settings.status = settings.status.tryToGetStatus(response)
                ApiResult(
                    settings,
                    true,
                    response,
                    response.status.value
                )
            }
            // These ranges apply only when neither the HTTP status nor the body status is valid.
            statusCode in (400..499) -> returnFailureResult("ClientRequestException")
            statusCode in (500..599) -> returnFailureResult("ServerResponseException")
            else -> returnFailureResult("ResponseException")
        }
    }
}
