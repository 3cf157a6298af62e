package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.orders.network.response.TrackingResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

import java.net.UnknownHostException

// This file shows part of the class: the tracking lookup, which sends the request,
// maps any failure to an API result and builds the status for the caller.
class TrackingFetcher(private val client: HttpClient) : ApiService {

    override suspend fun fetchTracking(orderId: String): ApiResult {
        val requestBlock: HttpRequestBuilder.() -> Unit = { RequestBuilder(orderId).configure(this) }
        RequestSpec(requestBlock, null, null)
        // The catches run from most to least specific, so UnknownHostException must stay ahead of
        // the broader handlers. Only that case reports 503, although no response was received.
        val response: HttpResponse = try {
            // The method is set after the configuration block, so Get replaces any method that
            // block sets.
            client.request {
                requestBlock()
                method = HttpMethod.Get
            }
        } catch (e: UnknownHostException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            return ApiResult(
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                false,
                null,
                503
            )
        } catch (e: NetworkException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )

            return ApiResult(
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                false,
                null,
                null
            )
        } catch (e: Throwable) {
            // The message is taken from the cause, so it is null when the exception has no cause.
            val status = Status(
                e.cause?.message,
                null,
                null,
                "ResponseException"
            )
            return ApiResult(
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                false,
                null,
                null
            )
        }

        // A NetworkException while reading the body keeps the HTTP code but returns no response.
        // Any other parse failure keeps both and is typed FailureException.
        val responseStatus: ResponseStatusKtor = try {
            response.body<TrackingResponse>()
        } catch (t: NetworkException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            return ApiResult(
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                false,
                null,
                response.status.value
            )
        } catch (t: Throwable) {
            val status = Status(
                t.cause?.message,
                response.status.value,
                null,
                "FailureException"
            )
            return ApiResult(
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                false,
                response,
                response.status.value
            )
        }

        // The error branch runs only when the HTTP status is outside 2xx and
        // ResponseStatusUtils.isError returns false for the parsed body; every other case,
        // including a 2xx response, returns the parsed body with the success flag true.
        return if (!response.status.isSuccess() &&
            !ResponseStatusUtils.isError(
                responseStatus
            )
        ) {
            val statusCode = response.status.value
            // The code and message come from the body's status when one is present. For example,
            // an IntStatus of 404 with error "Not Found" and message "x" gives (404, "404: Not
            // Found: x"). Only when neither status form is present does the HTTP status and its
            // description fill both parts. This mapping is the same in every status range.
            val repositoryError: Pair<Int?, String> = when {
                statusCode in 400 until 500 -> {
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (responseStatus.status as StatusOrInt.StatusObject).value.code,
                            "${(responseStatus.status as StatusOrInt.StatusObject).value.code}: ${(responseStatus.status as StatusOrInt.StatusObject).value.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (responseStatus.status as StatusOrInt.IntStatus).value,
                            "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                }
                statusCode in 500 until 600 -> {
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (responseStatus.status as StatusOrInt.StatusObject).value.code,
                            "${(responseStatus.status as StatusOrInt.StatusObject).value.code}: ${(responseStatus.status as StatusOrInt.StatusObject).value.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (responseStatus.status as StatusOrInt.IntStatus).value,
                            "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                }
                else -> {
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (responseStatus.status as StatusOrInt.StatusObject).value.code,
                            "${(responseStatus.status as StatusOrInt.StatusObject).value.code}: ${(responseStatus.status as StatusOrInt.StatusObject).value.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (responseStatus.status as StatusOrInt.IntStatus).value,
                            "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                }
            }

            // 4xx maps to ClientRequestException and 5xx to ServerResponseException; anything
            // else, such as a 3xx, maps to ResponseException.
            val errorType = when {
                statusCode in 400 until 500 -> "ClientRequestException"
                statusCode in 500 until 600 -> "ServerResponseException"
                else -> "ResponseException"
            }
            val errorStatus = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        repositoryError.second,
                        repositoryError.first,
                        null,
                        errorType
                    )
                )
            )

            // The reported code is the body's code, not the HTTP status, so it can differ from the
            // response or be null.
            ApiResult(
                errorStatus,
                false,
                response,
                repositoryError.first
            )
        } else {
            // On the success path a missing status is filled in from the response before
            // returning.
            responseStatus.status =
                ResponseStatusUtils.handleNullStatusWithoutMessage(
                    responseStatus.status,
                    response
                )
            ApiResult(
                responseStatus,
                true,
                response,
                response.status.value
            )
        }
    }
}
