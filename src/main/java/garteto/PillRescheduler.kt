package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicinechest.model.request.MCReschedulePillRequest
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Posts a pill-reschedule request and reports transport, decoding and HTTP failures as a
 * ResponseResult instead of rethrowing them.
 */
class PillRescheduler(val client: HttpClient) : gk3 {

    suspend fun reschedulePill(request: MCReschedulePillRequest?): ResponseResult {
        val resource = ReschedulePillResource()
        // Every failure branch below returns from reschedulePill, so getOrThrow is only reached
        // with a successful call.
        val response = runCatching {
            client.post(resource) {
                setBody(request)
            }
        }.onFailure { exception ->
            return if (exception is UnknownHostException) {
                // The host could not be resolved, so there is no HTTP response, yet a fixed 503 is
                // reported as the code.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            ),
                        )
                    ),
                    false,
                    null,
                    503
                )
            } else if (exception is j26) {
                // j26 gets the same user-facing text as the host failure but no HTTP code.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
            } else {
                // Other failures show the cause's message, which is null when the exception has no
                // cause.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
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
        }.getOrThrow()

        val data = runCatching {
            response.body<MedicineChestResponse>()
        }.getOrElse {
            // A response already exists here, so its status code is kept even though the body
            // could not be decoded.
            return failureResult(it, response)
        }

        // A non-2xx response still counts as a success when the body reports a successful status.
        return if (!response.status.isSuccess() && !hasSuccessStatus(data)) {
            // For example, 404 maps to ClientRequestException, 503 to ServerResponseException and
            // 302 to ResponseException.
            val type = when (response.status.value) {
                in 400 until 500 -> "ClientRequestException"
                in 500 until 600 -> "ServerResponseException"
                else -> "ResponseException"
            }
            // The body's own status wins over the HTTP status line. An IntStatus of 7 on a 500
            // reply yields code 7. Without a body status, a 500 reply yields (500, "500: Internal
            // Server Error").
            val (code, message) = when (data.status) {
                is StatusOrInt.StatusObject -> Pair(
                    (data.status as StatusOrInt.StatusObject).error.code,
                    "${(data.status as StatusOrInt.StatusObject).error.code}: ${(data.status as StatusOrInt.StatusObject).error.message}"
                )
                is StatusOrInt.IntStatus -> Pair(
                    (data.status as StatusOrInt.IntStatus).value,
                    "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                )
                else -> Pair(
                    response.status.value,
                    "${response.status.value}: ${response.status.description}"
                )
            }
            // httpCode holds the derived code, which can differ from the real HTTP status.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message,
                            code,
                            null,
                            type
                        )
                    )
                ),
                false,
                response,
                code
            )
        } else {
            // The body's status is overwritten in place before the body is returned as
            // responseStatus.
            data.status = resolveStatus(data.status, response)
            ResponseResult(
                data,
                true,
                response,
                response.status.value
            )
        }
    }

    private fun failureResult(exception: Throwable, response: HttpResponse): ResponseResult {
        return if (exception is j26) {
            // For j26, the HTTP code is kept but the response is dropped.
            ResponseResult(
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
        } else {
            // FailureException marks decoding failures apart from the ResponseException transport
            // cases.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            exception.cause?.message,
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
