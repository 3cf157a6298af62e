package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.document.api.PDFGenerateModel
import com.ixrilix.modules.document.api.PDFGenerateResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlinx.serialization.json.Json
import garteto.KoinComponent
import org.koin.core.component.get

// generatePdf serializes a PDF request, posts it as multipart form data to the self-service
// form endpoint, and turns the response or any failure into a ResponseResult.
class PdfGenerator : KoinComponent {
    private val client: HttpClient = get()

    suspend fun generatePdf(pdfGenerateModel: PDFGenerateModel): ResponseResult {
        // The explicit serializer fixes the JSON shape. The whole model travels as one string in a
        // single form part.
        val body: String = Json.encodeToString(PDFGenerateModel.serializer(),
            pdfGenerateModel
        )
        val multiPartFormDataContent = formData {
            // The endpoint receives the request only through the part named "data".
            append("data", body)
        }
        // The specific catches must stay ahead of the Throwable catch, or it would absorb them.
        // Every failure here returns early with httpResponse null, so later steps always have a
        // response.
        var result: HttpResponse = try {
            client.submitFormWithBinaryData(
                url = "api/pharmacy/v1/selfserviceform",
                formData = multiPartFormDataContent
            )
        } catch (unknownHostException: UnknownHostException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            // Only an unknown host gets a code, 503. The other transport failures leave code null.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(status)
                ),
                false,
                null,
                HttpStatusCode.ServiceUnavailable.value
            )
        } catch (exception: ArgumentException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(status)
                ),
                false,
                null,
                null
            )
        } catch (exception: Throwable) {
            // The message comes from the cause, not from the exception itself, so it is null when
            // there is no cause.
            val status = Status(
                exception.cause?.message,
                null,
                null,
                "ResponseException"
            )
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(status)
                ),
                false,
                null,
                null
            )
        }

        // This is read only on the exception == null path, where body() has already assigned it.
        // Reading it on another path would throw.
        lateinit var responseStatusKtor: ResponseStatusKtor
        var exception: Throwable? = null
        try {
            // A failure to decode the body is kept rather than thrown, so the status code can
            // still be reported.
            responseStatusKtor = result.body<PDFGenerateResponse>()
        } catch (e: Throwable) {
            exception = e
        }
        return if (exception == null) {
            // Either a 2xx HTTP status or a success status in the body is enough. A non-2xx reply
            // whose body reports success still counts as success, and code stays the HTTP value.
            if (result.status.isSuccess()
                || ResponseUtils.isStatusSuccess(responseStatusKtor)
            ) {
                responseStatusKtor.status =
                    ResponseUtils.resolveStatus(responseStatusKtor.status, result)
                ResponseResult(
                    responseStatusKtor,
                    true,
                    result,
                    result.status.value
                )
            } else {
                // The body's code comes first, then the IntStatus value, then the HTTP status. For
                // example, HTTP 404 with an IntStatus of 12 gives code 12 and the message "12:
                // <error>: <message>".
                val (code, message) = if (responseStatusKtor.status is StatusObject) {
                    Pair(
                        (responseStatusKtor.status as StatusObject).status.code,
                        "${(responseStatusKtor.status as StatusObject).status.code}: ${(responseStatusKtor.status as StatusObject).status.message}"
                    )
                } else {
                    if (responseStatusKtor.status is IntStatus)
                        Pair(
                            (responseStatusKtor.status as IntStatus).value,
                            "${(responseStatusKtor.status as IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                        )
                    else
                        Pair(
                            result.status.value,
                            "${result.status.value}: ${result.status.description}"
                        )
                }
                // The error kind follows the HTTP status, not the chosen code. HTTP 503 with a
                // body code of 7 is a ServerResponseException with code 7.
                when (result.status.value) {
                    in 400..499 ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ),
                            false,
                            result,
                            code
                        )
                    in 500..599 ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            result,
                            code
                        )

                    else -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        result,
                        code
                    )
                }
            }
        } else if (exception is ArgumentException) {
            // httpResponse is null here, but code still carries the HTTP status of the reply that
            // failed to decode.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(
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
                result.status.value
            )
        } else {
            // The response is kept for callers. The message again comes only from the cause and
            // may be null.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(
                        Status(
                            exception.cause?.message,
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
