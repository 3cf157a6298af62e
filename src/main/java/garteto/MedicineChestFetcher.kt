package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Fetches the medicine chest through the HTTP client and turns failures and error responses
// into a ResponseResult.
class MedicineChestFetcher(
    val client: HttpClient
) : MedicineChestRepository {

    /**
     * Never throws for request or decoding failures: each of them ends in a ResponseResult with
     * success = false.
     */
    override suspend fun fetchMedicineChest(id: String): ResponseResult {
        val resource = MedicineChestResource(id)
        val request: ApiRequest = MedicineChestRequest(resource)

        // Failures before any response exists land in the outer onFailure, so those results carry
        // rawResponse = null.
        return runCatching {
            client.get(resource, request.builder)
        }.fold(
            onSuccess = { ktorRequest ->
                runCatching {
                    // The body is decoded even for non-2xx responses, so an error body can supply
                    // the code and message. A decoding failure goes to the inner onFailure, which
                    // still has the HTTP status.
                    ktorRequest.body<MedicineChestResponse>()
                }.fold(
                    onSuccess = { josonResponse ->
                        if (!ktorRequest.status.isSuccess() && !hasSuccessStatus(josonResponse)) {
                            // Reached only when both the HTTP status and the body status fail, so
                            // a non-2xx response whose body reports success takes the success
                            // branch. Examples: 404 gives "ClientRequestException", 503 gives
                            // "ServerResponseException", 302 gives "ResponseException".
                            val httpCode = ktorRequest.status.value
                            val errorType = if (httpCode in 400 until 500) {
                                "ClientRequestException"
                            } else if (httpCode in 500 until 600) {
                                "ServerResponseException"
                            } else {
                                "ResponseException"
                            }
                            // Code and message come from the body's status when present, else from the HTTP status line
                            val (statusCode, message) = when (josonResponse.status) {
                                is StatusOrInt.StatusObject -> Pair(
                                    (josonResponse.status as StatusOrInt.StatusObject).status.code,
                                    "${(josonResponse.status as StatusOrInt.StatusObject).status.code}: " +
                                            "${(josonResponse.status as StatusOrInt.StatusObject).status.message}"
                                )
                                is StatusOrInt.IntStatus -> Pair(
                                    (josonResponse.status as StatusOrInt.IntStatus).value,
                                    "${(josonResponse.status as StatusOrInt.IntStatus).value}: " +
                                            "${josonResponse.error}: ${josonResponse.message}"
                                )
                                else -> Pair(
                                    ktorRequest.status.value,
                                    "${ktorRequest.status.value}: ${ktorRequest.status.description}"
                                )
                            }
                            // httpStatusCode is the code chosen above, so it can be the body's
                            // code rather than the HTTP one.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(
                                        Status(
                                            message,
                                            statusCode,
                                            null,
                                            errorType
                                        )
                                    )
                                ), false, ktorRequest, statusCode
                            )
                        } else {
                            // Also reached for a non-2xx response whose body reports success, so
                            // the status is replaced before the result is built.
                            josonResponse.status = normalizeStatus(josonResponse.status, ktorRequest)
                            ResponseResult(
                                josonResponse, true,
                                ktorRequest, ktorRequest.status.value
                            )
                        }
                    },
                    onFailure = { th ->
                        if (th is ArgumentException) {
                            // Uses the fixed user-facing message and drops the raw response, but
                            // keeps the HTTP code since a response did arrive. This message has no
                            // space after "later." unlike the other two.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(
                                        Status(
                                            "We are unable to process your request at this time. Please try again later." +
                                                    "If the issue still persists, please contact our support team. " +
                                                    "See the help center for contact support details.",
                                            null,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ), false, null, ktorRequest.status.value
                            )
                        } else {
                            // The message comes from the exception's cause, so it is null when the
                            // exception has no cause.
                            val httpCode = ktorRequest.status.value
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(
                                        Status(
                                            th.cause?.message,
                                            httpCode,
                                            null,
                                            "FailureException"
                                        )
                                    )
                                ), false, ktorRequest, ktorRequest.status.value
                            )
                        }
                    }
                )
            },
            onFailure = { th ->
                if (th is UnknownHostException) {
                    // An unresolvable host is reported as 503 even though no response was
                    // received.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later. " +
                                            "If the issue still persists, please contact our support team. " +
                                            "See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, 503
                    )
                }
                if (th is ArgumentException) {
                    // No response exists here, so no HTTP code is reported.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later. " +
                                            "If the issue still persists, please contact our support team. " +
                                            "See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, null
                    )
                }
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                th.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
            }
        )
    }
}
