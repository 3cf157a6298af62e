package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.modules.checkoutvalidation.models.CheckCardOnCheckout
import java.net.UnknownHostException
import kotlin.reflect.typeOf

// Sends the card check request, reads the response body into CheckCardOnCheckout and maps any
// failure or error status into a ResponseResult.
class CardChecker constructor(val client: HttpClient) : RemoteDataSource {

    override suspend fun checkCard(): ResponseResult<CheckCardOnCheckout> {
        val requestBlock: HttpRequestBuilder.() -> Unit = { configureCheckCardRequest() }
        ApiRoute(requestBlock, null, null)
        val cardResponse: HttpResponse
        val result = try {
            val builder = HttpRequestBuilder()
            builder.requestBlock()
            // This is set after the request block runs, so it wins over any method chosen inside
            // the block.
            builder.method = HttpMethod.b
            cardResponse = HttpStatement(builder, client).execute()
            Result.success(cardResponse)
        } catch (e: UnknownHostException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val statusObject = StatusObject(status)
            val responseStatus = ResponseStatusKtor(status = statusObject)
            // A host lookup failure is reported as 503 even though no response was received, so
            // originalResponse stays null.
            return ResponseResult(
                responseStatus,
                false,
                null,
                503,
            )
        } catch (e: ArgumentException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val statusObject = StatusObject(status)
            val responseStatus = ResponseStatusKtor(status = statusObject)
            return ResponseResult(
                responseStatus,
                false,
                null,
                null,
            )
        } catch (e: Throwable) {
            val status = Status(
                e.cause?.message,
                null,
                null,
                "ResponseException"
            )
            val statusObject = StatusObject(status)
            val responseStatus = ResponseStatusKtor(status = statusObject)

            return ResponseResult(
                responseStatus,
                false,
                null,
                null,
            )
        }

        // Every catch above returns, so this only unwraps a success and cannot throw.
        val response = result.getOrThrow()

        return wrapApiResponseInResponseResult<CheckCardOnCheckout>(response)
    }

    private suspend inline fun <reified OutputType : ResponseStatusKtor> wrapApiResponseInResponseResult(
        response: HttpResponse
    ): ResponseResult<OutputType> {
        val result = try {
            // the Kotlin type is optional for the body conversion
            val type = try {
                typeOf<OutputType>()
            } catch (e: Throwable) {
                null
            }
            // A null body fails the cast to the non-null type, is caught below as a Throwable and
            // ends in the FailureException branch with the HTTP code.
            val body = response.call.bodyNullable(TypeInfo(OutputType::class, type)) as OutputType
            Result.success(body) // success
        } catch (e: ArgumentException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val statusObject = StatusObject(status)
            val responseStatus = ResponseStatusKtor(status = statusObject)
            return ResponseResult(
                responseStatus,
                false,
                null,
                response.status.value
            )
        } catch (e: Throwable) {
            Result.failure<OutputType>(e)
        }
        return if (result.isSuccess) {
            val responseBody = result.getOrThrow()
            // The error path runs only when the HTTP status is not a success and the body also
            // reports failure, so a non-2xx reply whose body says success is returned as a
            // success.
            if (!response.status.isSuccess() && !responseBody.success()) {
                val (message, code) = when (val status = responseBody.status) {
                    is StatusObject -> {
                        // This gives a message like "404: Not Found" from the body's status
                        // object.
                        Pair("${status.status.code}: ${status.status.message}", status.status.code)
                    }
                    is IntStatus -> {
                        Pair("${status.value}: ${responseBody.error}: ${responseBody.message}", status.value)
                    }
                    else -> {
                        // When the body carries no usable status, the HTTP code and its
                        // description are used, for example "500: Internal Server Error".
                        Pair("${response.status.value}: ${response.status.description}", response.status.value)
                    }
                }
                // 4xx maps to ClientRequestException and 5xx to ServerResponseException; any other
                // code, such as a 3xx, keeps the generic ResponseException.
                if (response.status.value in 400..499) {
                    val status = Status(
                        message,
                        code,
                        null,
                        "ClientRequestException"
                    )
                    val newResponseStatus = ResponseStatusKtor(status = StatusObject(status))
                    ResponseResult(
                        newResponseStatus,
                        false,
                        response,
                        code
                    )
                } else if (response.status.value in 500..599) {
                    val status = Status(
                        message,
                        code,
                        null,
                        "ServerResponseException"
                    )
                    val newResponseStatus = ResponseStatusKtor(status = StatusObject(status))
                    ResponseResult(
                        newResponseStatus,
                        false,
                        response,
                        code
                    )
                } else {
                    val status = Status(
                        message,
                        code,
                        null,
                        "ResponseException"
                    )
                    val newResponseStatus = ResponseStatusKtor(status = StatusObject(status))
                    ResponseResult(
                        newResponseStatus,
                        false,
                        response,
                        code
                    )
                }
            } else {
                // The body's own status is updated from the HTTP response before it is handed back
                // as the success result.
                responseBody.status = responseBody.status.updateStatus(response)
                ResponseResult(
                    responseBody,
                    true,
                    response,
                    response.status.value
                )
            }
        } else {
            val exception = result.exceptionOrNull()
            val status = Status(
                exception?.cause?.message,
                response.status.value,
                null,
                "FailureException"
            )
            val newResponseStatus = ResponseStatusKtor(status = StatusObject(status))
            ResponseResult(
                newResponseStatus,
                false,
                response,
                response.status.value
            )
        }
    }

}
