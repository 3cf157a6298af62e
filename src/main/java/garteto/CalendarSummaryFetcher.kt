package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.medicinechest.model.response.CalendarSummaryResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Fetches the calendar summary over Ktor and turns every outcome into a ResponseResult. Failures
 * before a response exists get a null response; failures after it keep the HTTP status.
 */
class CalendarSummaryFetcher(
    val client: HttpClient
) : gk3 {

    // Requests the calendar summary and turns the outcome, success or failure, into a ResponseResult.
    suspend fun getCalendarSummary(startDate: String, endDate: String): ResponseResult {
        val httpClient = this.client
        // Reading the attribute happens outside the try below. Ktor's Attributes get throws if
        // masterPersonId was never stored on the client, so that error reaches the caller rather
        // than becoming a ResponseResult.
        val calendarSummaryRequest = CalendarSummaryRequest(
            masterPersonId = httpClient.attributes[ProfileFields.masterPersonId],
            startDate = startDate,
            endDate = endDate
        )

        val apiCall: ApiCall = CalendarSummaryApiCall(calendarSummaryRequest)

        val httpResponse = try {
            val block = apiCall.block
            val settings = requestSettings(httpClient)
            val requestBuilder = HttpRequestBuilder()
            // The request body is written before block runs, so anything block sets on
            // requestBuilder is applied after the payload.
            writeRequest(
                settings.format,
                CalendarSummaryRequest.serializer(),
                calendarSummaryRequest,
                requestBuilder.url
            )
            block(requestBuilder)
            httpClient.post(requestBuilder)
        } catch (socketTimeoutException: Throwable) {
            // Every throwable from building or sending the request ends up here. A host that
            // cannot be resolved is reported as 503 with the fixed support message, even though no
            // server answered.
            if (socketTimeoutException is UnknownHostException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
            } else {
                // Same fixed message as the host case, but with no code, because no HTTP status
                // exists yet.
                if (socketTimeoutException is ArgumentException) {
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                // Any other failure passes on the cause's message. It is null when the throwable
                // has no cause or the cause has no message.
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                socketTimeoutException.cause?.message,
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


        // Decoding is wrapped so a body that does not fit CalendarSummaryResponse becomes a
        // failure result instead of an exception.
        val standardResult = runCatching {
            httpResponse.body<CalendarSummaryResponse>()
        }

        return standardResult.fold(onFailure = {
            if (it is ArgumentException) {
                // The response is dropped here, but the HTTP status is still reported as
                // responseCode.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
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
                    httpResponse.status.value
                )
            } else {
                // Unlike the branch above, the response is kept and the HTTP status is copied into
                // the Status code.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                it.cause?.message,
                                httpResponse.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    httpResponse.status.value
                )
            }
        }, onSuccess = {
            if ((httpResponse.status.isSuccess()) || (it.isStatusEmpty())) {
                // This branch also runs for non-2xx replies whose body carries an empty status. It
                // is the only place that sets invalidStatus to true, and it returns the decoded
                // body itself after merging the HTTP status into it.
                it.status = it.status.mergeStatus(httpResponse)
                ResponseResult(
                    it,
                    true,
                    httpResponse,
                    httpResponse.status.value
                )
            } else if (httpResponse.status.value in 400..499) {
                // The code comes from the body's status when it has one, so responseCode can
                // differ from the HTTP status. For example, a 404 whose body has IntStatus 12
                // yields code 12. Only a status of neither type falls back to the HTTP value and
                // its description.
                val pair = when (val status = it.status) {
                    is StatusObject -> CodeMessagePair(
                        status.status.code,
                        StringFormatter.formatCodeAndMessage(
                            status.status.code,
                            ": ",
                            status.status.message
                        )
                    )

                    is IntStatus -> CodeMessagePair(
                        status.value,
                        StringFormatter.formatIntStatus(
                            status.value,
                            ": ",
                            it.error,
                            ": ",
                            it.message,
                        )
                    )

                    else -> CodeMessagePair(
                        httpResponse.status.value,
                        MessageFormatter.concatPrefix(
                            ": ",
                            httpResponse.status.value,
                            httpResponse.status.description
                        )
                    )
                }
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                pair.second,
                                pair.first,
                                null,
                                "ClientRequestException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    pair.first
                )

            } else if (httpResponse.status.value in 500..599) {
                // Same code and message rules as the 4xx branch. Only errorClass differs.
                val pair = when (val status = it.status) {
                    is StatusObject -> CodeMessagePair(
                        status.status.code,
                        StringFormatter.formatCodeAndMessage(
                            status.status.code,
                            ": ",
                            status.status.message
                        )
                    )

                    is IntStatus -> CodeMessagePair(
                        status.value,
                        StringFormatter.formatIntStatus(
                            status.value,
                            ": ",
                            it.error,
                            ": ",
                            it.message,
                        )
                    )

                    else -> CodeMessagePair(
                        httpResponse.status.value,
                        MessageFormatter.concatPrefix(
                            ": ",
                            httpResponse.status.value,
                            httpResponse.status.description
                        )
                    )
                }
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                pair.second,
                                pair.first,
                                null,
                                "ServerResponseException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    pair.first
                )
            } else {
                // Covers any other non-2xx status, such as 1xx or 3xx, that still arrives with a
                // non-empty body status. The rules are the same as above, with errorClass
                // ResponseException.
                val pair = when (val status = it.status) {
                    is StatusObject -> CodeMessagePair(
                        status.status.code,
                        StringFormatter.formatCodeAndMessage(
                            status.status.code,
                            ": ",
                            status.status.message
                        )
                    )

                    is IntStatus -> CodeMessagePair(
                        status.value,
                        StringFormatter.formatIntStatus(
                            status.value,
                            ": ",
                            it.error,
                            ": ",
                            it.message,
                        )
                    )

                    else -> CodeMessagePair(
                        httpResponse.status.value,
                        MessageFormatter.concatPrefix(
                            ": ",
                            httpResponse.status.value,
                            httpResponse.status.description
                        )
                    )
                }
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                pair.second,
                                pair.first,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    pair.first
                )
            }
        })
    }
}
