package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.pillidentifier.api.PillIdentifierResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class PillImageIdentifier(
    private val client: HttpClient
) : ApiService {
    //region Identify Pill
    /**
     * Identifies a pill from the parts given in [mediaMap].
     *
     * @return A [ResponseResult] containing the identified pill's details if successful, or an error response if failed.
     */
    override suspend fun identifyPill(mediaMap: Map<String, Any?>): ResponseResult {
        // Any exception thrown while building or sending the request is turned into a failed
        // ResponseResult here and returned early, so callers never see it thrown.
        val rawResponse = runCatching {
            client.post {
                setBody(MultiPartFormDataContent(formData {
                    // Pair values become file parts and String values become plain form fields;
                    // entries holding null or any other type are left out of the request.
                    mediaMap.forEach { (key, value) ->
                        if (value is Pair<*, *>) {
                            // The cast is unchecked, so a Pair with other element types fails when
                            // first or second is read; that exception is caught by the runCatching
                            // above and lands in the else branch.
                            val bytes = (value as Pair<ByteArray, String>).first
                            val fileName = (value as Pair<ByteArray, String>).second
                            append(key, bytes, Headers.build {
                                // Every file part is labelled JPEG whatever the file name says.
                                append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
                                append(HttpHeaders.ContentDisposition, "form-data; name=\"$key\"; filename=\"$fileName\"")
                            })
                        } else if (value is String) {
                            append(key, value)
                        }
                    }
                }))
            }
        }.getOrElse {
            // Only an unknown host carries a code (503); the other failures return a null code
            // because no HTTP status exists yet.
            return when (it) {
                is UnknownHostException -> ResponseResult(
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
                    false, null, 503
                )
                is ArgumentException -> ResponseResult(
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
                    false, null, null
                )
                else -> {
                    // The message comes from the exception's cause, so it is null when the
                    // exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(it.cause?.message, null, null, "ResponseException")
                            )
                        ),
                        false, null, null
                    )
                }
            }
        }
        // The body is decoded for every status, error statuses included, so the branches below can
        // read the server's own error details.
        val body = runCatching {
            rawResponse.body<PillIdentifierResponse>()
        }.getOrElse {
            return when (it) {
                is ArgumentException -> ResponseResult(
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
                    false, null, rawResponse.status.value
                )
                else -> ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                it.cause?.message,
                                rawResponse.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false, rawResponse, rawResponse.status.value
                )
            }
        }
        // A successful status or a body passing hasErrorBody counts as success; otherwise the status range picks the error type
        return when {
            // hasErrorBody lets a non-2xx response still count as success. Its status is merged
            // with the HTTP response before being returned.
            rawResponse.status.isSuccess() || body.hasErrorBody -> {
                body.status = body.status.mergeWith(rawResponse)
                ResponseResult(
                    body,
                    true,
                    rawResponse,
                    rawResponse.status.value
                )
            }
            // The code and message come from the body's StatusObject first, then its IntStatus,
            // and last the HTTP status. For example, a 404 with neither gives code 404 and "404:
            // Not Found". The chosen code can differ from the HTTP status.
            rawResponse.status.value in 400 until 500 -> {
                val errorMessage = (body.status as? StatusOrInt.StatusObject)?.takeIf { it != null }?.let {
                    it.status.code to "${it.status.code}: ${it.status.message}"
                } ?: (body.status as? StatusOrInt.IntStatus)?.takeIf { it != null }?.let {
                    // An IntStatus of 422 with error "Bad" and message "x" gives "422: Bad: x".
                    it.value to "${it.value}: ${body.error}: ${body.message}"
                } ?: (rawResponse.status.value to "${rawResponse.status.value}: ${rawResponse.status.description}")

                val (code, message) = errorMessage

                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(message, code, null, "ClientRequestException")
                        )
                    ),
                    false, rawResponse, code
                )
            }
            // This uses the same precedence as the 4xx branch but labels the error as a server
            // failure.
            rawResponse.status.value in 500 until 600 -> {
                val serverErrorMessage = (body.status as? StatusOrInt.StatusObject)?.takeIf { it != null }?.let {
                    it.status.code to "${it.status.code}: ${it.status.message}"
                } ?: (body.status as? StatusOrInt.IntStatus)?.takeIf { it != null }?.let {
                    it.value to "${it.value}: ${body.error}: ${body.message}"
                } ?: (rawResponse.status.value to "${rawResponse.status.value}: ${rawResponse.status.description}")

                val (code, message) = serverErrorMessage

                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(message, code, null, "ServerResponseException")
                        )
                    ),
                    false, rawResponse, code
                )
            }
            else -> {

                // This branch covers statuses outside 2xx, 4xx and 5xx, such as 1xx and 3xx, that
                // have no error body.
                val otherErrorMessage = (body.status as? StatusOrInt.StatusObject)?.takeIf { it != null }?.let {
                    it.status.code to "${it.status.code}: ${it.status.message}"
                } ?: (body.status as? StatusOrInt.IntStatus)?.takeIf { it != null }?.let {
                    it.value to "${it.value}: ${body.error}: ${body.message}"
                } ?: (rawResponse.status.value to "${rawResponse.status.value}: ${rawResponse.status.description}")

                val (code, message) = otherErrorMessage

                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(message, code, null, "ResponseException")
                        )
                    ),
                    false, rawResponse, code
                )
            }
        }
    }
    //endregion
}
