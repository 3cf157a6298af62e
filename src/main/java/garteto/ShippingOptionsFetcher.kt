package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.cart.network.response.ShippingOptionResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class ShippingOptionsFetcher(
    val client: HttpClient
) : Fetcher<String, MedicalInfoSuggestionsDTO> {

    // Fetches the shipping options; request and response failures become an unsuccessful ResponseResult.
    override suspend fun fetchShippingOptions(): ResponseResult {
        // Declared outside the try so later steps can use it. Every catch branch returns, so it is
        // always assigned past this block.
        val response: HttpResponse
        try {
            response = client.request {
                apiRoute(ApiRoute("", "/rx-checkout/v1/returnShippingOptions"))
            }
        } catch (e: Throwable) {
            // No response exists here. Only an unknown host gets the synthetic 503; other failures
            // leave statusCode null. The fallback message is e.cause?.message, so it is null when
            // the throwable has no cause.
            when (e) {
                is UnknownHostException ->
                    return ResponseResult(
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
                        503
                    )

                is ArgumentException ->
                    return ResponseResult(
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

                else ->
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(e.cause?.message, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        null
                    )
            }
        }

        val responseBody: ShippingOptionResponse
        try {
            // Deserialization runs after the response has arrived, so failures here can still
            // report the HTTP status code.
            responseBody = response.body()
        } catch (e: Throwable) {
            when (e) {
                is ArgumentException ->
                    return ResponseResult(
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

                else -> {
                    // Unlike the ArgumentException branch, this keeps the raw response so callers
                    // can inspect it.
                    return ResponseResult(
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
            }
        }

        when {
            // This branch is checked before the 4xx and 5xx branches, so a response whose body the
            // helper reports as having a status object counts as successful even with an error
            // HTTP code.
            response.status.isSuccess() || ResponseStatusHelper.hasStatusObject(responseBody) -> {
                // The body's status is replaced with the helper's result before returning, so
                // callers get that result rather than the raw deserialized value.
                responseBody.status =
                    ResponseStatusHelper.normalizeStatus(responseBody.status, response)
                return ResponseResult(
                    responseBody,
                    true,
                    response,
                    response.status.value
                )
            }

            // The code and message prefer the body's own status over the HTTP status. For example,
            // IntStatus 404 with error "Not Found" and message "no cart" gives "404: Not Found: no
            // cart", and with neither form present HTTP 404 gives "404: Not Found".
            response.status.value in 400..499 -> {
                val status = Status(
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> "${status.status.code}: ${status.status.message}"
                        is StatusOrInt.IntStatus ->
                            "${status.value}: ${responseBody.error}: ${responseBody.message}"
                        else -> "${response.status.value}: ${response.status.description}"
                    },
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> status.status.code
                        is StatusOrInt.IntStatus -> status.value
                        else -> response.status.value
                    },
                    null,
                    "ClientRequestException"
                )
                // statusCode is the chosen status code, which can differ from the HTTP code when
                // the body carries its own.
                return ResponseResult(
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                    false,
                    response,
                    status.code
                )
            }

            response.status.value in 500..599 -> {
                val status = Status(
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> "${status.status.code}: ${status.status.message}"
                        is StatusOrInt.IntStatus ->
                            "${status.value}: ${responseBody.error}: ${responseBody.message}"
                        else -> "${response.status.value}: ${response.status.description}"
                    },
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> status.status.code
                        is StatusOrInt.IntStatus -> status.value
                        else -> response.status.value
                    },
                    null,
                    "ServerResponseException"
                )
                return ResponseResult(
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                    false,
                    response,
                    status.code
                )
            }

            else -> {
                // Reached for any code outside 200..299, 400..499 and 500..599, such as 1xx or
                // 3xx, or only when isSuccess is false and no status object was reported.
                val status = Status(
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> "${status.status.code}: ${status.status.message}"
                        is StatusOrInt.IntStatus ->
                            "${status.value}: ${responseBody.error}: ${responseBody.message}"
                        else -> "${response.status.value}: ${response.status.description}"
                    },
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> status.status.code
                        is StatusOrInt.IntStatus -> status.value
                        else -> response.status.value
                    },
                    null,
                    "ResponseException"
                )
                return ResponseResult(
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                    false,
                    response,
                    status.code
                )
            }
        }
    }
}
