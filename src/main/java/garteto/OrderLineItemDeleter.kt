package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.cart.network.response.DeleteCartItemResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class OrderLineItemDeleter(val client: HttpClient) : ApiService {

    /**
     * Deletes a line item from the patient's order cart and turns the response,
     * or the failure, into an [ApiResult].
     */
    override suspend fun deleteOrderLineItem(lineItemId: String): ApiResult {
        val client = this.client
        val unavailableMessage =
            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

        val responseResult = runCatching {
            client.delete {
                method = HttpMethod.Delete
                url("api/mid/Patients/" + client.attributes[ConfigKeys.patientId] + "/OrderCarts/OrderLineItems/" + lineItemId)
            }
        }
        val requestError = responseResult.exceptionOrNull()
        if (requestError != null) {
            // No response exists here, so the result carries a fixed 503 code.
            if (requestError is UnknownHostException) {
                val status = Status(unavailableMessage, null, null, "ResponseException")
                return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, 503)
            }
            if (requestError is ZircoliteException) {
                val status = Status(unavailableMessage, null, null, "ResponseException")
                return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
            }
            // The message is taken from the cause, so an error without a cause yields a null
            // message.
            val status = Status(requestError.cause?.message, null, null, "ResponseException")
            return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
        }
        val response = responseResult.getOrThrow()

        // The body is parsed before the status check so that error responses can still supply
        // their own code and message.
        val bodyResult = runCatching { response.body<DeleteCartItemResponse>() }
        val bodyError = bodyResult.exceptionOrNull()
        return if (bodyError == null) {
            val body: ResponseStatusKtor = bodyResult.getOrThrow()
            // A result fails only when the HTTP status is outside 2xx and the parsed body also
            // fails the success check; if either passes, the body is returned as a success.
            if (!response.status.isSuccess() && !ResponseStatusUtils.hasSuccessStatus(body)) {
                val statusCode = response.status.value
                // The exception name depends on the HTTP status range
                val exceptionName = when (statusCode) {
                    in 400 until 500 -> "ClientRequestException"
                    in 500 until 600 -> "ServerResponseException"
                    else -> "ResponseException"
                }
                // The code and message come from the body status when it has one, else from the
                // HTTP status. Example: a 404 whose body holds IntStatus 2 gives code 2, message
                // "2: error: message" and "ClientRequestException".
                val (code, message) = when (body.status) {
                    is StatusOrInt.StatusObject -> Pair(
                        (body.status as StatusOrInt.StatusObject).status.code,
                        "${(body.status as StatusOrInt.StatusObject).status.code}: ${(body.status as StatusOrInt.StatusObject).status.message}"
                    )
                    is StatusOrInt.IntStatus -> Pair(
                        (body.status as StatusOrInt.IntStatus).value,
                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                    )
                    else -> Pair(
                        response.status.value,
                        "${response.status.value}: ${response.status.description}"
                    )
                }
                val status = Status(message, code, null, exceptionName)
                ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, response, code)
            } else {
                // The body's status is replaced by one resolved against the response before it is
                // returned.
                body.status = ResponseStatusUtils.resolveStatus(body.status, response)
                ApiResult(body, true, response, response.status.value)
            }
        } else if (bodyError is ZircoliteException) {
            val status = Status(unavailableMessage, null, null, "ResponseException")
            ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, response.status.value)
        } else {
            val statusCode = response.status.value
            // "FailureException" marks a body that could not be parsed, unlike the response-status
            // failures above.
            val status = Status(bodyError.cause?.message, statusCode, null, "FailureException")
            ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, response, response.status.value)
        }
    }
}
