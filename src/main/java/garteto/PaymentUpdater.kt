package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.useraccount.models.UpdatePaymentRequestModel
import java.net.UnknownHostException
import kotlin.reflect.typeOf

// Updates a payment over the HTTP client and turns the outcome, whether a failure or a
// response, into an ApiResult.
class PaymentUpdater(@JvmField val client: i43) : ApiService2 {
    /**
     * Never rethrows a failure from sending or parsing. Each failure becomes an ApiResult whose
     * success flag is false.
     */
    override suspend fun updatePayment(
        body: UpdatePaymentRequestModel,
        headers: String
    ): ApiResult {
        val requestBlock = hf(3, this, headers, body)
        rm5(requestBlock, null, null)

        // Builds the request with the configuration block and sends it.
        val sent = runCatching {
            val builder = x53()
            builder.c(h53.d)
            requestBlock.h(builder)
            builder.c(h53.d)
            ou1(builder, client).C()
        }

        // UnknownHostException is checked first and is the only failure that gets a code, 503. Any
        // other exception carries its cause's message, which is null when it has no cause.
        val failure = sent.exceptionOrNull()
        if (failure != null) {
            return when (failure) {
                is UnknownHostException -> ApiResult(
                    ResponseStatusKtor(
                        Status(
                            "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    ),
                    false,
                    null,
                    503
                )
                is NetworkException -> ApiResult(
                    ResponseStatusKtor(
                        Status(
                            "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    ),
                    false,
                    null,
                    null
                )
                else -> ApiResult(
                    ResponseStatusKtor(
                        Status(
                            failure.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    ),
                    false,
                    null,
                    null
                )
            }
        }

        // This cannot throw, because the failure case has already returned.
        val response: j63 = sent.getOrThrow()

        val parsed = runCatching {
            // If typeOf throws, the type is passed to hv6 as null and only the class is given.
            val kType = try {
                typeOf<ResponseStatusKtor>()
            } catch (e: Throwable) {
                null
            }
            // A body that does not cast to ResponseStatusKtor throws here. runCatching catches it,
            // so it reaches onFailure as a "FailureException" result carrying the HTTP code.
            response.b().a(hv6(ResponseStatusKtor::class, kType)) as ResponseStatusKtor
        }
        // In onFailure a NetworkException drops the response object but still reports the HTTP
        // code.
        return parsed.fold(
            onSuccess = { parsedResponse ->
                // A successful status, or a body carrying its own status, is passed through.
                if (lk1.u(response.g()) || ResponseStatusUtils.hasCustomStatus(parsedResponse)) {
                    // When the body carries its own status, this branch returns success = true
                    // even for an HTTP code the first check would reject.
                    parsedResponse.status = ResponseStatusUtils.normalizeStatus(parsedResponse.status, response)
                    ApiResult(parsedResponse, true, response, response.g().q)
                } else {
                    // The three ranges differ only in the error label. 4xx gives
                    // "ClientRequestException", 5xx gives "ServerResponseException" and any other
                    // code gives "ResponseException".
                    when (response.g().q) {
                        in 400..499 -> {
                            // The body's status wins over the HTTP code. A StatusObject with code
                            // 404 and message "Not found" gives "404: Not found". An IntStatus 422
                            // with error "E" and message "M" gives "422: E: M".
                            val (code, message) = when (val s = parsedResponse.status) {
                                is StatusOrInt.StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is StatusOrInt.IntStatus -> s.value to "${s.value}: ${parsedResponse.error}: ${parsedResponse.message}"
                                else -> {
                                    // With no usable body status, the HTTP code and response.g().r
                                    // are used instead.
                                    val fallbackCode = response.g().q
                                    fallbackCode to "${fallbackCode}: ${response.g().r}"
                                }
                            }
                            // The returned code is the body's code, so it can differ from the HTTP
                            // code that chose this branch.
                            ApiResult(
                                ResponseStatusKtor(Status(message, code, null, "ClientRequestException")),
                                false, response, code
                            )
                        }
                        in 500..599 -> {
                            val (code, message) = when (val s = parsedResponse.status) {
                                is StatusOrInt.StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is StatusOrInt.IntStatus -> s.value to "${s.value}: ${parsedResponse.error}: ${parsedResponse.message}"
                                else -> {
                                    val fallbackCode = response.g().q
                                    fallbackCode to "${fallbackCode}: ${response.g().r}"
                                }
                            }
                            ApiResult(
                                ResponseStatusKtor(Status(message, code, null, "ServerResponseException")),
                                false, response, code
                            )
                        }
                        else -> {
                            val (code, message) = when (val s = parsedResponse.status) {
                                is StatusOrInt.StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is StatusOrInt.IntStatus -> s.value to "${s.value}: ${parsedResponse.error}: ${parsedResponse.message}"
                                else -> {
                                    val fallbackCode = response.g().q
                                    fallbackCode to "${fallbackCode}: ${response.g().r}"
                                }
                            }
                            ApiResult(
                                ResponseStatusKtor(Status(message, code, null, "ResponseException")),
                                false, response, code
                            )
                        }
                    }
                }
            },
            onFailure = { e ->
                when (e) {
                    is NetworkException -> ApiResult(
                        ResponseStatusKtor(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                    "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        ),
                        false,
                        null,
                        response.g().q
                    )
                    else -> ApiResult(
                        ResponseStatusKtor(Status(e.cause?.message, response.g().q, null, "FailureException")),
                        false,
                        response,
                        response.g().q
                    )
                }
            }
        )
    }

}
