package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import com.ixrilix.modules.alertsnotification.models.NextStepsRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Builds the request from profile values stored in the client's attributes and turns request and
 * parsing failures into an ApiResult.
 */
class NextStepsFetcher(val client: HttpClient) : ApiRepository {

    // fetchNextSteps() API suspending method
    override suspend fun fetchNextSteps(): ApiResult {
        // Create data
        val nextStepsRequest = NextStepsRequest(
            memberNo = client.attributes[ProfileFields.memberNo],
            masterPersonId = client.attributes[ProfileFields.masterPersonId],
            userName = client.attributes[ProfileFields.userName],
            personCode = client.attributes[ProfileFields.personCode],
            clientAccountCode = client.attributes[ProfileFields.clientAccountCode],
            userType = client.attributes[ProfileFields.userType]
        )

        // Send the request; a failure here never reaches the body parsing
        val requestResult = runCatching {
            // The attribute reads above are outside this runCatching. A missing key makes Ktor's
            // Attributes lookup throw from this method instead of producing an ApiResult.
            client.post {
                header(key = "Content-Type", value = "application/json")
                setBody(nextStepsRequest)
            }
        }
        val requestError = requestResult.exceptionOrNull()
        if (requestError != null) {
            return when (requestError) {
                is UnknownHostException -> {
                    // No response exists here, yet the result reports 503 so callers see a
                    // service-unavailable code.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }

                is NetworkException -> {
                    // Unlike the unknown-host case, this result carries no status code.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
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

                else -> {
                    // The message comes from the cause, so it is null when the exception has no
                    // cause.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    requestError.cause?.message,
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
            }
        }
        // Only reached when the post did not throw, so getOrNull returns the response and the cast
        // cannot see null.
        val response = requestResult.getOrNull() as HttpResponse

        // Code and message of a failed response, taken from the body status when it has one
        fun errorCodeAndMessage(body: ResponseStatusKtor): Pair<Int?, String> =
            when (val statusOrInt = body.status) {
                is StatusOrInt.StatusObject -> Pair(
                    statusOrInt.status.code,
                    "${statusOrInt.status.code}: ${statusOrInt.status.message}"
                )

                is StatusOrInt.IntStatus -> Pair(
                    statusOrInt.status,
                    "${statusOrInt.status}: ${body.error}: ${body.message}"
                )

                else -> Pair(
                    response.status.value,
                    "${response.status.value}: ${response.status.description}"
                )
            }

        // Get data result
        return runCatching {
            // The body is parsed for error statuses too, so an error body that does not fit
            // AlertsNotificationResponseData ends in onFailure instead of the status branches.
            response.body<AlertsNotificationResponseData>()
        }.fold(
            onSuccess = { body ->
                if (!response.status.isSuccess() && !isSuccessStatus(body)) {
                    // Reached only when both the HTTP status and the parsed body status report
                    // failure; a non-2xx response whose body status counts as success takes the
                    // success branch.
                    val httpCode = response.status.value
                    if (httpCode in 400 until 500) {
                        // The returned code comes from the body status when there is one, so it
                        // can differ from httpCode. For example, an IntStatus of 404 with error
                        // "Not Found" and message "x" gives (404, "404: Not Found: x").
                        val (code, message) = errorCodeAndMessage(body)
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ),
                            false,
                            response,
                            code
                        )
                    } else if (httpCode in 500 until 600) {
                        // Covers HTTP codes 500 through 599.
                        val (code, message) = errorCodeAndMessage(body)
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            response,
                            code
                        )
                    } else {
                        // Covers failing codes outside 400 through 599, such as 1xx or 3xx, which
                        // are reported with the generic type.
                        val (code, message) = errorCodeAndMessage(body)
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ),
                            false,
                            response,
                            code
                        )
                    }
                } else {
                    // The parsed body's status is overwritten in place before the body is returned
                    // as data.
                    body.status = resolveStatus(body.status, response)
                    ApiResult(
                        body,
                        true,
                        response,
                        response.status.value
                    )
                }
            },
            onFailure = { e ->
                if (e is NetworkException) {
                    // The body read failed, so no parsed data exists. rawResponse is left null
                    // here even though the HTTP code is still reported.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                } else ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                e.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false,
                    response,
                    response.status.value
                )
            }
        )
    }
}
