/*
 * Posts a medicine chest status update to a typed Ktor resource and maps the outcome to a
 * ResponseResult. Control passes through two runCatching stages: one around sending the request,
 * then one around decoding the body as MedicineChestResponse. A sending failure yields an
 * unsuccessful result with no response attached and a message that is either fixed or taken from
 * the exception's cause. A decoded body counts as success when either the HTTP status or the
 * body's own status reports success. Otherwise the code builds a Status carrying a code, a message
 * and an exception type name.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicinechest.model.request.MCUpdateStatusRequest
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Sends a medicine chest status update through the client and maps the outcome to a ResponseResult.
internal class MedicineChestStatusUpdater(private val client: HttpClient) {

    /**
     * The success flag is true only on the success branch below, and every failure is built as a
     * fresh ResponseStatusKtor wrapping a StatusObject.
     */
    suspend fun updateStatus(request: MCUpdateStatusRequest?): ResponseResult {
        // The Resources plugin's post derives the request URL from this resource object rather
        // than from a string path.
        val resource = MedicineChestStatusResource()

        // Any exception thrown while sending is captured in the Result, so the branches below can
        // classify it instead of letting it leave the method.
        val requestResult: Result<HttpResponse> = runCatching {
            client.post(resource) {
                setBody(request)
            }
        }

        val exception = requestResult.exceptionOrNull()
        if (exception != null) {
            // Unknown host reports 503 with no response attached. NetworkException and
            // other failures carry a null code. For other failures, the message is null when the
            // exception has no cause.
            return when (exception) {
                is UnknownHostException -> ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                    503
                )
                is NetworkException -> ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                else -> ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
        } else {
            // The exception check above found none, so this yields the HttpResponse.
            val responseVal = requestResult.getOrThrow()
            // Decoding runs in its own runCatching because a response can arrive yet still fail to
            // deserialize, and that case is reported with the HTTP status attached.
            val resultVal: Result<Any?> = runCatching {
                responseVal.body<MedicineChestResponse>()
            }
            val responseExceptionVal = resultVal.exceptionOrNull()
            return if (responseExceptionVal == null) {
                // The decoded body is read as ResponseStatusKtor so that its status, error and
                // message fields can be inspected.
                val contentVal = resultVal.getOrNull() as ResponseStatusKtor
                // Either signal is enough; for example, an HTTP 400 whose body reports a success
                // status still takes this branch.
                if (responseVal.status.isSuccess() || contentVal.hasSuccessStatus()) {
                    // The body's status is replaced with the value resolved against the response
                    // before it is returned.
                    contentVal.status = contentVal.status.resolveStatus(responseVal)
                    ResponseResult(contentVal, true, responseVal, responseVal.status.value)
                } else {
                    // The exception type name is chosen from the HTTP status, while the reported
                    // code may come from the body. For example, HTTP 404 with a body StatusObject
                    // code of 1001 gives type ClientRequestException, code 1001 and a message
                    // starting "1001: ".
                    val statusCode = responseVal.status.value
                    // Code and message come from the body's status when present, else from the HTTP status line
                    val (code, message) = when (contentVal.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (contentVal.status as StatusOrInt.StatusObject).status.code,
                            "${(contentVal.status as StatusOrInt.StatusObject).status.code}: ${(contentVal.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (contentVal.status as StatusOrInt.IntStatus).value,
                            "${(contentVal.status as StatusOrInt.IntStatus).value}: ${contentVal.error}: ${contentVal.message}"
                        )
                        else -> Pair(
                            responseVal.status.value,
                            "${responseVal.status.value}: ${responseVal.status.description}"
                        )
                    }
                    // Ranges are half-open, so 400–499 maps to client and 500–599 to server; a
                    // non-success code outside both, such as 302, falls to ResponseException.
                    val type = when (statusCode) {
                        in 400 until 500 -> "ClientRequestException"
                        in 500 until 600 -> "ServerResponseException"
                        else -> "ResponseException"
                    }
                    // The response is kept, and the result's numeric code is the same code placed
                    // in the Status, not necessarily the HTTP status.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(message, code, null, type)
                            )
                        ),
                        false,
                        responseVal,
                        code
                    )
                }
            } else if (responseExceptionVal is NetworkException) {
                // A network failure during body reading carries no response, yet it still reports
                // the HTTP status value that was received.
                ResponseResult(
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
                    responseVal.status.value
                )
            } else {
                // Any other decoding failure is tagged FailureException, with the HTTP status as
                // its code and the cause's message, which is null when the exception has no cause.
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                responseExceptionVal.cause?.message,
                                responseVal.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false,
                    responseVal,
                    responseVal.status.value
                )
            }
        }
    }
}
