package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class AlertsNotificationsFetcher(val client: HttpClient) : AlertsNotificationRepository {

    /**
     * Calls the alerts-notifications endpoint. Request, parsing and status failures are all
     * returned as an ApiResult with the success flag false rather than thrown.
     */
    suspend fun fetchAlertsNotifications(): ApiResult {
        val configEngine = client.attributes
        // Attributes.get throws if a key was never set. This happens outside the try, so a missing
        // config key escapes as an exception instead of an ApiResult.
        val apiName = configEngine.get(NETWORKING_ALERTS_NOTIFICATIONS_EN) as String
        // The three parts are joined with no separator, so they must already carry their own
        // slashes.
        val apiEndpoint =
            "${configEngine.get(NETWORKING_BASE_CN) as String}${configEngine.get(
                NETWORKING_MEMBER_CN
            ) as String}${configEngine.get(NETWORKING_ALERTS_NOTIFICATIONS_CN) as String}"

        val requestParamsBuilder = RequestParams(apiName, apiEndpoint)
        val apiCall = ApiCallImpl(requestParamsBuilder)

        // Try to execute the HTTP request and handle any exceptions
        val response = try {
            client.get(requestParamsBuilder, apiCall.requestBuilder)
        } catch (exception: Throwable) {
            when(exception) {
                // Handle the case where the host cannot be resolved (e.g., no internet connection)
                is UnknownHostException -> {
                    val err = Status(
                        "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    // A host that cannot be resolved is reported with 503 even though no response
                    // exists. Other request failures carry no status code.
                    return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(err)), false, null, 503)
                }

                // Handle network-related exceptions
                is NetworkException -> {
                    val err = Status(
                        "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(err)), false, null, null)
                }

                // Handle other exceptions
                else -> {
                    // Return a generic error with the exception's cause message
                    val err = Status(exception.cause?.message, null, null, "ResponseException")
                    return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(err)), false, null, null)
                }
            }
        }

        // Try to convert the HTTP response to the desired response type
        val resp: Any = try {
            // A deserialization failure is caught and kept as the value, so the status checks
            // below only run on a parsed body.
            response.body<AlertsNotificationResponseData>()
        } catch (e: Throwable) {
            e
        }

        // Check if the conversion was successful
        if (resp is Throwable) {
            return when (resp) {
                // Handle network-related exceptions during conversion
                is NetworkException -> {
                    val err = Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(err)), false, null, response.status.value)
                }
                // Handle other exceptions during conversion
                else -> {
                    val httpStatus = response.status.value
                    val msg = resp.cause?.message
                    val err = Status(msg, httpStatus, null, "FailureException")
                    // Unlike the network case above, this failure result keeps the response and
                    // uses the HTTP status as both the error code and the result code.
                    return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(err)), false, response, httpStatus)
                }
            }
        }

        // If conversion was successful, validate the response
        val resultData = resp as AlertsNotificationResponseData
        // The success branch is checked first and wins if either the HTTP status is 2xx or the
        // body reports a valid status. A 4xx or 5xx reply whose body passes isValidStatus() is
        // therefore returned as a success, and the range branches below only see failures that
        // both checks reject.
        return when {
            // If the response is okay or has a valid status
            response.status.isSuccess() ||
                    resultData.isValidStatus() -> {
                        // The body status is replaced by what resolveStatus returns before the
                        // data is handed back.
                        resultData.status = resolveStatus(
                            resultData.status,
                            response
                        )
                        return ApiResult(
                            resultData,
                            true,
                            response,
                            response.status.value
                        )
                    }

            // Handle client-side errors (HTTP status codes 400-499)
            response.status.value in 400..499 -> {
                // The reported code comes from the body status when one is present and falls back
                // to the HTTP status otherwise. For example, HTTP 404 with IntStatus 1002, error
                // "E" and message "M" gives code 1002 and the text "1002: E: M".
                val (
                    httpStatus,
                    msg
                ) = when (resultData.status) {
                    is StatusOrInt.StatusObject -> {
                        (resultData.status as StatusOrInt.StatusObject).status.code to "${(resultData.status as StatusOrInt.StatusObject).status.code}: " +
                                "${(resultData.status as StatusOrInt.StatusObject).status.message}"
                    }

                    is StatusOrInt.IntStatus -> {
                        (resultData.status as StatusOrInt.IntStatus).value to "${(resultData.status as StatusOrInt.IntStatus).value}" +
                                ": ${resultData.error}" +
                                ": ${resultData.message}"
                    }

                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }
                val err = Status(
                    msg,
                    httpStatus,
                    null,
                    "ClientRequestException"
                )
                return ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(err)),
                    false,
                    response,
                    httpStatus
                )
            }

            // Handle server-side errors (HTTP status codes 500-599)
            response.status.value in 500..599 -> {
                val (
                    httpStatus,
                    msg
                ) = when (resultData.status) {
                    is StatusOrInt.StatusObject -> {
                        (resultData.status as StatusOrInt.StatusObject).status.code to "${(resultData.status as StatusOrInt.StatusObject).status.code}: ${(resultData.status as StatusOrInt.StatusObject).status.message}"
                    }

                    is StatusOrInt.IntStatus -> {
                        (resultData.status as StatusOrInt.IntStatus).value to "${(resultData.status as StatusOrInt.IntStatus).value}" +
                                ": ${resultData.error}" +
                                ": ${resultData.message}"
                    }

                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }
                val err = Status(
                    msg,
                    httpStatus,
                    null,
                    "ServerResponseException"
                )
                return ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(err)),
                    false,
                    response,
                    httpStatus
                )
            }

            // Handle other errors
            else -> {
                // This branch handles every code outside 2xx, 4xx and 5xx, such as 1xx and 3xx,
                // whose body status is not valid.
                val (
                    httpStatus,
                    msg
                ) = when (resultData.status) {
                    is StatusOrInt.StatusObject -> {
                        (resultData.status as StatusOrInt.StatusObject).status.code to "${(resultData.status as StatusOrInt.StatusObject).status.code}" +
                                ": ${(resultData.status as StatusOrInt.StatusObject).status.message}"
                    }

                    is StatusOrInt.IntStatus -> {
                        (resultData.status as StatusOrInt.IntStatus).value to "${(resultData.status as StatusOrInt.IntStatus).value}" +
                                ": ${resultData.error}" +
                                ": ${resultData.message}"
                    }

                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }
                val err = Status(
                    msg,
                    httpStatus,
                    null,
                    "ResponseException"
                )
                return ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(err)),
                    false,
                    response,
                    httpStatus
                )
            }
        }
    }

}
