package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.cart.network.response.SubmitOrderRequest
import com.ixrilix.modules.cart.network.response.SubmitOrderResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class OrderSubmitter(private val client: HttpClient) : CartRepository {

    // Posts the order and maps every outcome, failures included, to a ResponseResult.
    override suspend fun submitOrder(body: SubmitOrderRequest): ResponseResult<SubmitOrderResponse>{
        val response = try {
            client.post {
                url(ApiAction.SUBMIT_ORDER)

                // The headers depend on the selected member and are added one pair at a time.
                for((k,v) in HeaderUtils.getSubmitOrderHeaders(getSelectedMember())){
                    this.header(k,v)
                }

                this.contentType(ContentType.Application.Json)
                this.setBody(body)
            }
        } catch (e: UnknownHostException) {
            val errorMsg = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
            // An unknown host yields a fixed code of 503 because no HTTP status exists yet.
            return ResponseResult(ResponseStatusKtor(status = StatusObject(Status(errorMsg, null, null, "ResponseException"))),
                    false, null, 503)
        } catch (e: j26) {
            val errorMsg = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
            return ResponseResult(ResponseStatusKtor(status = StatusObject(Status(errorMsg, null, null, "ResponseException"))),
                    false, null, null)
        } catch (e: Throwable) {
            // This uses the cause's message, not the exception's own, so it is null when there is
            // no cause.
            val errorMsg = e.cause?.message
            return ResponseResult(ResponseStatusKtor(status = StatusObject(Status(errorMsg, null, null, "ResponseException"))),
                    false, null, null)
        }

        val statusCode = response.status

        var responseObj: SubmitOrderResponse
        try {
            // Parse failures keep the HTTP status code. Only the non-j26 path also attaches the
            // raw response.
            responseObj = response.body<SubmitOrderResponse>()
        } catch (e: j26) {
            val errorMsg = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
            return ResponseResult(ResponseStatusKtor(status = StatusObject(Status(errorMsg, null, null, "ResponseException"))),
                    false, null, statusCode.value)
        } catch (e: Throwable) {
            val code = statusCode.value
            val errorMsg = e.cause?.message
            return ResponseResult(ResponseStatusKtor(status = StatusObject(Status(errorMsg, code, null, "FailureException"))), false, response, statusCode.value)
        }

        val statusCodeValue = statusCode.value

        // A non-2xx reply whose body already reports an error via ResponseStatusUtils.hasError
        // skips this block and goes through the merge path instead.
        if (!statusCode.isSuccess() && !ResponseStatusUtils.hasError(responseObj)) {

            // The when picks one failure result by status range, and the with block returns it
            // directly.
            with(when {
                statusCodeValue in 400..499 -> {
                    // The code comes from the body's status object or int first, then the HTTP
                    // status. For example, a 404 with neither gives the pair (404, "404: Not
                    // Found").
                    val saveMessage = when (val status = responseObj.status) {
                        is StatusObject -> Pair(status.value.code, "${status.value.code}: ${status.value.message}")
                        is IntStatus -> Pair(status.value, "${status.value}: ${responseObj.error}: ${responseObj.message}")
                        else -> Pair(statusCode.value, "${statusCode.value}: ${statusCode.description}")
                    }
                    // The returned code is the body's code when it has one, so it can differ from
                    // the HTTP status.
                    ResponseResult(ResponseStatusKtor(StatusObject(Status(saveMessage.second, saveMessage.first, null, "ClientRequestException"))), false, response, saveMessage.first)
                }
                statusCodeValue in 500..599 -> {
                    val saveMessage = when (val status = responseObj.status) {
                        is StatusObject -> Pair(status.value.code, "${status.value.code}: ${status.value.message}")
                        is IntStatus -> Pair(status.value, "${status.value}: ${responseObj.error}: ${responseObj.message}")
                        else -> Pair(statusCode.value, "${statusCode.value}: ${statusCode.description}")
                    }
                    ResponseResult(ResponseStatusKtor(StatusObject(Status(saveMessage.second, saveMessage.first, null, "ServerResponseException"))), false, response, saveMessage.first)
                }
                else -> {
                    // Codes outside 400..599, such as 3xx, get the generic ResponseException tag.
                    val saveMessage = when (val status = responseObj.status) {
                        is StatusObject -> Pair(status.value.code, "${status.value.code}: ${status.value.message}")
                        is IntStatus -> Pair(status.value, "${status.value}: ${responseObj.error}: ${responseObj.message}")
                        else -> Pair(statusCode.value, "${statusCode.value}: ${statusCode.description}")
                    }
                    ResponseResult(ResponseStatusKtor(StatusObject(Status(saveMessage.second, saveMessage.first, null, "ResponseException"))), false, response, saveMessage.first)
                }
            }) {

                return this

            }
        } else {
            // The body's status is replaced by its merge with the HTTP response before success is
            // returned.
            responseObj.status = ResponseStatusUtils.merge(responseObj.status, response)
        }

        return ResponseResult(responseObj, true, response, statusCode.value)
    }
}
