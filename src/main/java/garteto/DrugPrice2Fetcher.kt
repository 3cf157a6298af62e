package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.Member
import java.net.UnknownHostException

// Fetches a drug price over the HTTP client and turns the outcome, success or failure,
// into a ResponseResult.
class DrugPrice2Fetcher(
    private val client: HttpClient,
) : ApiService {
    override suspend fun fetchDrugPrice2(
        request: DrugPriceRequest?,
    ): ResponseResult {
        val attributes = client.attributes
        // Only a request with pharmacyInput has its member replaced by values from the client
        // attributes; a null request or one without pharmacyInput is sent as it is.
        val currentRequest =
            if (request?.pharmacyInput != null) {
                val apiRequest =
                    request.copy(
                        member =
                            Member(
                                clientAccountCode =
                                    attributes[ConfigKeys.clientAccountCode],
                                memberNo =
                                    attributes[ConfigKeys.memberNo],
                                personCode =
                                    attributes[ConfigKeys.personCode],
                                masterPersonId =
                                    attributes[ConfigKeys.masterPersonId],
                                futureBenefitsStartDate =
                                    if (request.isFutureBenefitOn) {
                                        // The future start date is sent only when the request has
                                        // the future-benefit flag on.
                                        attributes[ConfigKeys.futureBenefitStartDate]
                                    } else {
                                        null
                                    },
                            ),
                    )
                apiRequest
            } else {
                request
            }
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            setBody(currentRequest)
        }
        Endpoint(requestBlock, null, null)
        val output =
            runCatching {
                // The method is set both before and after the request block is applied.
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Post
                builder.requestBlock()
                // Setting the method again after the block keeps the call a POST even if the block
                // changes the method.
                builder.method = HttpMethod.Post
                HttpStatement(builder, client).execute()
            }
        val response =
            when {
                // Any throw while building or sending the request returns early through
                // failureResult, where no HTTP response exists to attach.
                output.isSuccess -> output.getOrNull()!!
                else -> return failureResult(output.exceptionOrNull()!!)
            }
        val result =
            runCatching {
                // Decoding runs in its own runCatching so that a body failure can still report the
                // HTTP response and its status code.
                response.call.body<DrugPriceResponse>()
            }
        return when {
            result.isSuccess ->
                handleResponse(
                    result.getOrNull()!!,
                    response,
                )

            else -> bodyFailureResult(result.exceptionOrNull()!!, response)
        }
    }

    /**
     * Only an unknown host gets a status code (503); an ArgumentException gets the generic text;
     * anything else uses its cause's message, which is null when the error has no cause.
     */
    private fun failureResult(error: Throwable): ResponseResult =
        when (error) {
            is UnknownHostException -> {
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            ),
                        ),
                    ),
                    false,
                    null,
                    503,
                )
            }

            is ArgumentException -> {
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            ),
                        ),
                    ),
                    false,
                    null,
                    null,
                )
            }

            else ->
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                error.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            ),
                        ),
                    ),
                    false,
                    null,
                    null,
                )
        }

    /**
     * An ArgumentException while decoding attaches no response but keeps its status code; any
     * other error attaches the response and is typed "FailureException".
     */
    private fun bodyFailureResult(
        error: Throwable,
        httpResponse: HttpResponse,
    ): ResponseResult =
        when (error) {
            is ArgumentException ->
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            ),
                        ),
                    ),
                    false,
                    null,
                    httpResponse.status.value,
                )

            else ->
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                error.cause?.message,
                                httpResponse.status.value,
                                null,
                                "FailureException"
                            ),
                        ),
                    ),
                    false,
                    httpResponse,
                    httpResponse.status.value,
                )
        }

    private fun handleResponse(
        response: DrugPriceResponse,
        httpResponse: HttpResponse,
    ): ResponseResult {
        // Failure is reported only when both the HTTP status and the body status are unsuccessful,
        // so a non-2xx reply whose body carries a success status still takes the success branch.
        if (!httpResponse.status.isSuccess() && !hasSuccessStatus(response)) {
            val statusCode = httpResponse.status.value
            // The exception type follows the HTTP status range.
            val exceptionType =
                when {
                    // For example, 404 gives "ClientRequestException", 503 gives
                    // "ServerResponseException", and 302 or any other code outside 400–599 gives
                    // "ResponseException".
                    statusCode in 400 until 500 -> "ClientRequestException"
                    statusCode in 500 until 600 -> "ServerResponseException"
                    else -> "ResponseException"
                }
            val status = response.status
            // The body's own status takes precedence over the HTTP one: an object status yields
            // "code: message", an int status yields e.g. "400: error: message", and with neither
            // the HTTP status is used, e.g. "404: Not Found".
            val (code, message) =
                when (status) {
                    is StatusOrInt.StatusObject ->
                        Pair(
                            status.value.code,
                            "${status.value.code}: ${status.value.message}",
                        )

                    is StatusOrInt.IntStatus ->
                        Pair(
                            status.value,
                            "${status.value}: ${response.error}: ${response.message}",
                        )

                    else ->
                        Pair(
                            httpResponse.status.value,
                            "${httpResponse.status.value}: ${httpResponse.status.description}",
                        )
                }
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            message,
                            code,
                            null,
                            exceptionType
                        ),
                    ),
                ),
                false,
                httpResponse,
                code,
            )
        } else {
            // The response's status is overwritten in place before the response is returned as a
            // success.
            response.status = resolveStatus(response.status, httpResponse)
            return ResponseResult(
                response,
                true,
                httpResponse,
                httpResponse.status.value,
            )
        }
    }
}
