package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.orders.network.response.OrderListResponse
import java.net.UnknownHostException
import kotlin.reflect.typeOf

/**
 * Turns every outcome of the order-list request into a Response and returns it, including
 * transport and decoding failures, which come back with the success flag set to false.
 */
class OrderListFetcher(
    private val client: i43,
) : OrdersApi {

    override suspend fun getOrderList(queryParameters: HashMap<String, String>): Response<ResponseStatusKtor> {
        val block: x53.() -> Unit = {
            queryParameters(queryParameters)
        }
        RequestConfig(block, null, null)
        // Request failures return early. An UnknownHostException maps to 503 with the generic
        // support message. j26 gets the same message with no code. Any other error uses its
        // cause's message, which is null when it has no cause.
        val response = runCatching {
            val builder = x53()
            builder.block()
            // The request method is applied after the caller's configuration
            builder.c(h53.b)
            ou1(builder, client).C()
        }.getOrElse { error ->
            return when (error) {
                is UnknownHostException -> Response(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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

                is j26 -> Response(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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

                else -> Response(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                error.cause?.message,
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

        // Decoding is wrapped on its own so that a body that fails to decode can still report the
        // code from response.g().q.
        val bodyResult = runCatching<ResponseStatusKtor> {
            val call = response.b()
            // The full type is optional; the class alone is used when it cannot be resolved
            val typeInfo = hv6(
                OrderListResponse::class,
                try {
                    // typeOf can throw, and the class alone is still passed to hv6 when it does.
                    typeOf<OrderListResponse>()
                } catch (e: Throwable) {
                    null
                }
            )
            call.a(typeInfo) as OrderListResponse
        }

        return bodyResult.fold(
            onSuccess = { ktor ->
                if (!lk1.u(response.g()) && !ResponseStatusHelper.hasStatusError(ktor)) {
                    val statusCode = response.g().q
                    // `until` excludes its upper bound, so 400–499 is a client error and 500–599 a
                    // server error. Any other code, such as 3xx or 600, becomes a generic
                    // ResponseException.
                    if (statusCode in 400 until 500) {
                        // The body's status decides the code and message when present. For
                        // example, IntStatus 404 with error "Not Found" and message "x" gives
                        // "404: Not Found: x". A null field prints as "null". Without a recognised
                        // status, response.g().q and response.g().r are used.
                        val (code, message) = when (ktor.status) {
                            is StatusOrInt.StatusObject -> (ktor.status as StatusOrInt.StatusObject).status.code to
                                "${(ktor.status as StatusOrInt.StatusObject).status.code}: ${(ktor.status as StatusOrInt.StatusObject).status.message}"

                            is StatusOrInt.IntStatus -> (ktor.status as StatusOrInt.IntStatus).value to
                                "${(ktor.status as StatusOrInt.IntStatus).value}: ${ktor.error}: ${ktor.message}"

                            else -> response.g().q to "${response.g().q}: ${response.g().r}"
                        }
                        Response(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ),
                            false,
                            response,
                            code
                        )
                    } else if (statusCode in 500 until 600) {
                        // Same precedence as the client-error branch; only the type differs.
                        val (code, message) = when (ktor.status) {
                            is StatusOrInt.StatusObject -> (ktor.status as StatusOrInt.StatusObject).status.code to
                                "${(ktor.status as StatusOrInt.StatusObject).status.code}: ${(ktor.status as StatusOrInt.StatusObject).status.message}"

                            is StatusOrInt.IntStatus -> (ktor.status as StatusOrInt.IntStatus).value to
                                "${(ktor.status as StatusOrInt.IntStatus).value}: ${ktor.error}: ${ktor.message}"

                            else -> response.g().q to "${response.g().q}: ${response.g().r}"
                        }
                        Response(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            response,
                            code
                        )
                    } else {
                        // Same precedence again, typed as ResponseException.
                        val (code, message) = when (ktor.status) {
                            is StatusOrInt.StatusObject -> (ktor.status as StatusOrInt.StatusObject).status.code to
                                "${(ktor.status as StatusOrInt.StatusObject).status.code}: ${(ktor.status as StatusOrInt.StatusObject).status.message}"

                            is StatusOrInt.IntStatus -> (ktor.status as StatusOrInt.IntStatus).value to
                                "${(ktor.status as StatusOrInt.IntStatus).value}: ${ktor.error}: ${ktor.message}"

                            else -> response.g().q to "${response.g().q}: ${response.g().r}"
                        }
                        Response(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ),
                            false,
                            response,
                            code
                        )
                    }
                } else {
                    // The status is replaced on the decoded object itself before it is wrapped, so
                    // callers see the resolved status.
                    ktor.status = ResponseStatusHelper.resolveStatus(ktor.status, response)
                    Response(ktor, true, response, response.g().q)
                }
            },
            onFailure = { error ->
                when (error) {
                    is j26 -> Response(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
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
                        response.g().q
                    )

                    else -> Response(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    error.cause?.message,
                                    response.g().q,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        response,
                        response.g().q
                    )
                }
            }
        )
    }
}
