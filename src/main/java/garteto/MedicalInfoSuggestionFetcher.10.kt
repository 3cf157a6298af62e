package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Fetches order line items through the HTTP client and turns failures and error responses into an ApiResult.
class MedicalInfoSuggestionFetcher constructor(
    private val client: HttpClient
): ApiService2 {

    /**
     * Failures are returned as an unsuccessful ApiResult, never thrown. Each branch returns early,
     * so later steps always have a response and a parsed body.
     */
    suspend fun fetchOrderLineItems(medicalInfo: String): ApiResult {

        val httpResponse: HttpResponse = try {
            client.request {
                method = HttpMethod.Post
                body = medicalInfo
            }
        } catch (e: Throwable) {
            // A host lookup failure reports 503. ArgumentException reports no code. Any other
            // failure reports only the cause's message, which is null when there is no cause.
            return when (e) {
                is UnknownHostException -> ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                errorType = "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    503
                )
                is ArgumentException -> ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                errorType = "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    null
                )
                else -> ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                message = e.cause?.message,
                                errorType = "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    null
                )
            }
        }

        var responseStatusKtor: ResponseStatusKtor
        try {
            // The body is read as OrderLineItemResponse and then cast. Because the cast is inside
            // the try, a failed cast also lands in the catch below.
            responseStatusKtor = httpResponse.body<OrderLineItemResponse>() as ResponseStatusKtor
        } catch (e: Throwable) {
            // ArgumentException keeps the HTTP code but drops the response. Every other failure
            // keeps the response and is tagged "FailureException".
            return if (e is ArgumentException) {
                ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                errorType = "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    httpResponse.status.value
                )
            } else {
                ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                message = e.cause?.message,
                                code = httpResponse.status.value,
                                errorType = "FailureException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    httpResponse.status.value
                )
            }
        }
        // Either a 2xx HTTP status or a success status in the body counts as success. A non-2xx
        // reply whose body reports success is therefore returned as successful.
        return if (httpResponse.status.isSuccess() || ApiResultBuilder3.hasSuccessStatus(responseStatusKtor)) {
            responseStatusKtor.status = ApiResultBuilder3.mapSuccessStatus(
                responseStatusKtor.status,
                httpResponse
            )

            ApiResult(
                responseStatusKtor,
                true,
                httpResponse,
                httpResponse.status.value
            )
        } else when (httpResponse.status.value) {
            in 400..499 -> {
                // The code and text come from the body status when it has one, for example code
                // 404 with message "Not found" gives "404: Not found". An IntStatus 400 with error
                // "Bad Request" and message "x" gives "400: Bad Request: x". Otherwise the HTTP
                // status is used, for example "502: Bad Gateway".
                val (statusCode, errorMessage) = when(responseStatusKtor.status) {
                    is StatusObject -> (responseStatusKtor.status as StatusObject).status.let {
                        it.code to "${it.code}: ${it.message}"
                    }
                    is IntStatus -> (responseStatusKtor.status as IntStatus).value.let {
                        it to "$it: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                    }
                    else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                }
                val status = Status(
                    message = errorMessage,
                    code = statusCode,
                    errorType = "ClientRequestException"
                )
                // The parsed body is replaced, so only the rebuilt status reaches the caller.
                responseStatusKtor = ResponseStatusKtor(
                    status = StatusObject(status)
                )
                // The reported code is the body's code, which can differ from the HTTP status.
                ApiResult(
                    responseStatusKtor,
                    false,
                    httpResponse,
                    statusCode
                )
            }
            in 500..599 -> {
                // Same mapping as the 4xx branch. Only the error type differs.
                val (statusCode, errorMessage) = when(responseStatusKtor.status) {
                    is StatusObject -> (responseStatusKtor.status as StatusObject).status.let {
                        it.code to "${it.code}: ${it.message}"
                    }
                    is IntStatus -> (responseStatusKtor.status as IntStatus).value.let {
                        it to "$it: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                    }
                    else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                }
                val status = Status(
                    message = errorMessage,
                    code = statusCode,
                    errorType = "ServerResponseException"
                )
                responseStatusKtor = ResponseStatusKtor(
                    status = StatusObject(status)
                )
                ApiResult(
                    responseStatusKtor,
                    false,
                    httpResponse,
                    statusCode
                )
            }
            else -> {
                // This covers non-success codes outside 400 to 599, such as 3xx, unless the body
                // reported success.
                val (statusCode, errorMessage) = when(responseStatusKtor.status) {
                    is StatusObject -> (responseStatusKtor.status as StatusObject).status.let {
                        it.code to "${it.code}: ${it.message}"
                    }
                    is IntStatus -> (responseStatusKtor.status as IntStatus).value.let {
                        it to "$it: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                    }
                    else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                }
                val status = Status(
                    message = errorMessage,
                    code = statusCode,
                    errorType = "ResponseException"
                )
                responseStatusKtor = ResponseStatusKtor(
                    status = StatusObject(status)
                )
                ApiResult(
                    responseStatusKtor,
                    false,
                    httpResponse,
                    statusCode
                )
            }
        }
    }
}
