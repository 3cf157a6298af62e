package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.prescriptions.models.network.OrderDetailsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.HttpResponse
import java.net.UnknownHostException

// Fetches order details over the network and turns the outcome into a response result.
class DrugPriceFetcher(val client: HttpClient) : PrescriptionsRepository {

    override suspend fun fetchOrderDetails(orderId: String): ResponseResult {

        // Ktor's Attributes.get throws when the key is missing, and this read sits outside the
        // try, so a client without a member id fails the call instead of returning a result.
        val memberId = client.attributes[memberIdKey]
        val requestParams = RequestParams(rxId = orderId, memberId = memberId)
        val apiCallImpl = ApiCallImpl(requestParams)
        // A failure before any response arrives is turned into a failed result here rather than
        // thrown.
        val httpResponse: HttpResponse = try {
            client.get(requestParams, apiCallImpl.requestBuilder)
        }  catch (e: Throwable){
            return when (e) {
                is UnknownHostException -> {
                    // A host lookup failure is reported as status code 503 even though no HTTP
                    // response was received.
                    ResponseResult(ResponseStatusKtor(status = StatusObject(Status(message = "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", error = "ResponseException"))), false, null, 503)
                }
                is ArgumentException -> {
                    ResponseResult(ResponseStatusKtor(status = StatusObject(Status(message = "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", error = "ResponseException"))), false, null, null)
                }
                else -> {
                    // Only the cause's message is kept, so an exception without a cause gives a
                    // null message.
                    ResponseResult(ResponseStatusKtor(status = StatusObject(Status(message = e.cause?.message, error = "ResponseException"))), false, null, null)
                }
            }
        }

        // Decoding failures land in onFailure below, where the HTTP status is still known.
        return runCatching {
            httpResponse.body<OrderDetailsResponse>()
        }.fold(
            onSuccess = { result ->
            if (httpResponse.status.isSuccessStatus() || result.isStatusAbsent()) {
                    result.status = mergeStatus(result.status, httpResponse)
                    ResponseResult(result, true, httpResponse, httpResponse.status.value)
                }else{
                    // The range only picks the error label: 400–499 gives ClientRequestException,
                    // 500–599 gives ServerResponseException, and any other code gives
                    // ResponseException.
                    when (httpResponse.status.value) {
                        in 400..499 -> {
                            val status = result.status
                            // A status in the body wins over the HTTP status. With no body status,
                            // a 404 gives code 404 and a message like "404: Not Found". With a
                            // body status, statusCode is the body's code and can differ from the
                            // HTTP code.
                            val pair: Pair<Int?, String> = if(status is StatusObject) {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            } else if(status is IntStatus){
                                status.code to "${status.code}: ${result.error}: ${result.message}"
                            } else {
                                httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                            }
                            val errorResult = ResponseStatusKtor(
                                status = StatusObject(Status(message = pair.second, error = "ClientRequestException", code = pair.first))
                            )
                            ResponseResult(errorResult, false, httpResponse, pair.first)
                        }
                        in 500..599 -> {
                            val status = result.status
                            val pair: Pair<Int?, String> = if(status is StatusObject) {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            } else if(status is IntStatus){
                                status.code to "${status.code}: ${result.error}: ${result.message}"
                            } else {
                                httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                            }
                            val errorResult = ResponseStatusKtor(
                                status = StatusObject(Status(message = pair.second, error = "ServerResponseException", code = pair.first))
                            )
                            ResponseResult(errorResult, false, httpResponse, pair.first)
                        }
                        else -> {
                            val status = result.status
                            val pair: Pair<Int?, String> = if(status is StatusObject) {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            } else if(status is IntStatus){
                                status.code to "${status.code}: ${result.error}: ${result.message}"
                            } else {
                                httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                            }
                            val errorResult = ResponseStatusKtor(
                                status = StatusObject(Status(message = pair.second, error = "ResponseException", code = pair.first))
                            )
                            ResponseResult(errorResult, false, httpResponse, pair.first)
                        }
                    }
                }
            },
            onFailure = { error ->
                when (error) {
                    is ArgumentException -> {
                        // Keeps the HTTP status code but drops the response, unlike the branch
                        // below.
                        ResponseResult(ResponseStatusKtor(status = StatusObject(Status(message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", error = "ResponseException"))), false, null, httpResponse.status.value)
                    }
                    else -> {
                        ResponseResult(ResponseStatusKtor(status = StatusObject(Status(message = error.cause?.message, error = "FailureException", code = httpResponse.status.value))), false, httpResponse, httpResponse.status.value)
                    }
                }
            }
        )
    }
}
