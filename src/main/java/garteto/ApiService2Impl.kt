/*
 * Sends a prescription transfer request over a Ktor client and turns every outcome into a
 * ResponseResult: either a success wrapper around the decoded body or a failure built around a
 * Status object. Control passes through two nested runCatching steps, first the POST and then body
 * decoding. Each step rethrows CancellationException so coroutine cancellation still propagates.
 * Failures are sorted by HTTP status range when a body was decoded, and by exception type when
 * sending or decoding threw.
 */
package garteto

import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.prescriptions.models.network.RequestPrescriptionResponse
import com.ixrilix.modules.prescriptions.models.network.TransferPrescriptionRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.net.HttpURLConnection
import java.net.UnknownHostException

/**
 * Turns every outcome of the prescription transfer into a ResponseResult. Errors thrown while
 * sending the request or decoding the body, except cancellation, are caught here and do not reach the caller.
 */
class ApiService2Impl(val client: HttpClient) : PrescriptionService {

    /**
     * Returns the first argument of ResponseResult as a ResponseStatusKtor-derived value. The
     * second argument is the success flag, the third is the raw HttpResponse (null when none is
     * kept), and the fourth is a numeric code. That code is the HTTP status on success or decode
     * failure, a body-derived code on HTTP errors, 503 for an unknown host, and null for other
     * send failures.
     */
    override suspend fun transferPrescription(request: TransferPrescriptionRequest): ResponseResult {
        // runCatching also traps CancellationException, so the onFailure below rethrows it;
        // without that, a cancelled coroutine would be reported as an ordinary failed transfer.
        val callResult = runCatching {
            // The request object is handed to setBody as is, so its encoding depends on the
            // serialization configured on the client.
            client.post {
                setBody(request)
            }
        }.onFailure { if (it is CancellationException) throw it }

        // Success here only means an HttpResponse arrived; non-2xx statuses still reach onSuccess
        // and are classified below by status range.
        return callResult.fold(
            onSuccess = { result ->
                val bodyResult = runCatching {
                    // Decoding runs in its own runCatching, so a malformed body is reported
                    // separately from a failed send and can still use the HTTP status from result.
                    result.call.body<RequestPrescriptionResponse>()
                }.onFailure { if (it is CancellationException) throw it }
                bodyResult.fold(
                    onSuccess = { response ->
                        if (ResponseUtils.isSuccess(result.status) || ResponseStatusHelper.hasSuccessStatus(response)) {
                            // The decoded response is modified in place: its status is replaced by
                            // what resolveStatus derives from the current status and the HTTP
                            // response, before the response is wrapped as the successful result.
                            // This branch is taken when either the HTTP status check or the body's
                            // own status check accepts the response, so a body reporting success
                            // can override an error status code.
                            response.status = ResponseStatusHelper.resolveStatus(response.status, result)
                            // On success the HTTP status value is passed as the code, for example
                            // 200.
                            ResponseResult(
                                response,
                                true,
                                result,
                                result.status.value
                            )
                        } else {
                            // The 4xx range is half-open, so 400 through 499 land here; 500
                            // through 599 go to the next branch and any other status to the last
                            // one.
                            if (result.status.value in 400 until 500) {
                                // Picks the code and message from the body when it carries a
                                // status. A StatusObject gives its own code and "code: message".
                                // An IntStatus gives its value and "value: error: message", so
                                // value 1002 with error "E" and message "M" yields code 1002 and
                                // text "1002: E: M". String templates print null fields as "null".
                                val (exceptionCode, exceptionMsg) = when (response.status) {
                                    is StatusObject -> {
                                        (response.status as StatusObject).let { status ->
                                            Pair(
                                                status.status.code,
                                                "${status.status.code}: ${status.status.message}"

                                            )
                                        }
                                    }
                                    is IntStatus -> {
                                        (response.status as IntStatus).let { status ->
                                            Pair(
                                                status.value,
                                                "${status.value}: ${response.error}: ${response.message}"
                                            )
                                        }
                                    }
                                    else -> {
                                        // Reached when the body status is neither form, including
                                        // null. The HTTP status then supplies both parts; for
                                        // example a 404 yields code 404 and "404: Not Found" from
                                        // Ktor's description.
                                        Pair(
                                            result.status.value,
                                            "${result.status.value}: ${result.status.description}"
                                        )
                                    }
                                }
                                // The decoded body is discarded and replaced by a new
                                // ResponseStatusKtor whose Status carries the chosen message and
                                // code, tagged "ClientRequestException". The fourth argument is
                                // the body-derived code, not necessarily the HTTP status.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        status = StatusObject(
                                            Status(
                                                exceptionMsg,
                                                exceptionCode,
                                                null,
                                                "ClientRequestException"
                                            )
                                        )
                                    ),
                                    false,
                                    result,
                                    exceptionCode
                                )
                            } else if (result.status.value in 500 until 600) {
                                // Same code and message selection as the 4xx branch, applied to
                                // 500 through 599.
                                val (exceptionCode, exceptionMsg) = when (response.status) {
                                    is StatusObject -> {
                                        (response.status as StatusObject).let { status ->
                                            Pair(
                                                status.status.code,
                                                "${status.status.code}: ${status.status.message}"

                                            )
                                        }
                                    }
                                    is IntStatus -> {
                                        (response.status as IntStatus).let { status ->
                                            Pair(
                                                status.value,
                                                "${status.value}: ${response.error}: ${response.message}"
                                            )
                                        }
                                    }
                                    else -> {
                                        // For example a 503 with no usable body status gives code
                                        // 503 and "503: Service Unavailable".
                                        Pair(
                                            result.status.value,
                                            "${result.status.value}: ${result.status.description}"
                                        )
                                    }
                                }
                                // The failure is tagged "ServerResponseException", so callers can
                                // tell server errors from client errors by this label.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        status = StatusObject(
                                            Status(
                                                exceptionMsg,
                                                exceptionCode,
                                                null,
                                                "ServerResponseException"
                                            )
                                        )
                                    ),
                                    false,
                                    result,
                                    exceptionCode
                                )
                            } else {
                                // Covers statuses outside 400 through 599 that neither success
                                // check accepted, for example a 3xx redirect. The code and message
                                // are chosen the same way as above.
                                val (exceptionCode, exceptionMsg) = when (response.status) {
                                    is StatusObject -> {
                                        (response.status as StatusObject).let { status ->
                                            Pair(
                                                status.status.code,
                                                "${status.status.code}: ${status.status.message}"

                                            )
                                        }
                                    }
                                    is IntStatus -> {
                                        (response.status as IntStatus).let { status ->
                                            Pair(
                                                status.value,
                                                "${status.value}: ${response.error}: ${response.message}"
                                            )
                                        }
                                    }
                                    else -> {
                                        // The fallback again uses the raw HTTP status value and
                                        // its description.
                                        Pair(
                                            result.status.value,
                                            "${result.status.value}: ${result.status.description}"
                                        )
                                    }
                                }
                                // These failures carry the generic "ResponseException" tag.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        status = StatusObject(
                                            Status(
                                                exceptionMsg,
                                                exceptionCode,
                                                null,
                                                "ResponseException"
                                            )
                                        )
                                    ),
                                    false,
                                    result,
                                    exceptionCode
                                )
                            }
                        }
                    },
                    onFailure = { error ->
                        when (error) {
                            is SerializationException -> {
                                // The body could not be decoded into RequestPrescriptionResponse.
                                // A fixed user-facing message is returned with no Status code and
                                // no HttpResponse. The HTTP status value is still passed as the
                                // result code.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        status = StatusObject(
                                            Status(
                                                "We are unable to process your request at this time. Please try again later." +
                                                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                                null,
                                                null,
                                                "ResponseException"
                                            )
                                        )
                                    ),
                                    false,
                                    null,
                                    result.status.value
                                )
                            }
                            else -> {
                                // For any other decoding error, the message comes from the error's
                                // cause, which is null when the error has none. The HTTP status
                                // fills both the Status code and the result code, and the
                                // HttpResponse is kept.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        status = StatusObject(
                                            Status(
                                                error.cause?.message,
                                                result.status.value,
                                                null,
                                                "FailureException"
                                            )
                                        )
                                    ),
                                    false,
                                    result,
                                    result.status.value
                                )
                            }
                        }
                    }
                )
            },
            onFailure = { error ->
                when (error) {
                    is UnknownHostException -> {
                        // An unresolvable host is reported with the fixed user-facing message and
                        // code 503 (HttpURLConnection.HTTP_UNAVAILABLE), with no HttpResponse
                        // because none was received.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        "We are unable to process your request at this time. Please try again later." +
                                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        null,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ),
                            false,
                            null,
                            HttpURLConnection.HTTP_UNAVAILABLE
                        )
                    }
                    is SerializationException,
                    -> {
                        // A serialization failure while sending, for example when encoding the
                        // request body, returns the same fixed message but with no code at all.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        "We are unable to process your request at this time. Please try again later." +
                                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        null,
                                        null,
                                        "ResponseException"
                                    )
                                ),
                            ),
                            false,
                            null,
                            null
                        )
                    }
                    else -> {
                        // Any other send failure uses the cause's message, which may be null, and
                        // leaves both the Status code and the result code null.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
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
            }
        )
    }

}
