package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.eob.model.ClarityId
import com.ixrilix.modules.eob.model.DownloadPdfResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import garteto.KoinComponent

class PdfDownloader(@JvmField val client: HttpClient) : KoinComponent {

    /**
     * Failures while sending the request or decoding the reply are returned as a failed
     * ResponseResult, not thrown.
     */
    suspend fun downloadPdf(clarityId: ClarityId): ResponseResult {
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            url(Url.api.downloadPdf)
            setBody(clarityId)
        }
        RequestSpec(requestBlock, null, null)
        val response: HttpResponse = try {
            client.post(requestBlock)
        } catch (e: Throwable) {
            when (e) {
                is UnknownHostException -> {
                    // No response exists here, so 503 is supplied as the code; the other send
                    // failures below carry a null code.
                    return ResponseResult(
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
                }
                is ArgumentException -> {
                    return ResponseResult(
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
                }
                else -> {
                    // The message is taken from the cause, so it is null when the exception has no
                    // cause.
                    return ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(e.cause?.message, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        }

        val body: DownloadPdfResponse = try {
            response.body()
        } catch (e: Throwable) {
            // Decoding failures still pass the response, so the result keeps the HTTP status code
            // the server sent.
            return handleFailure(e, response)
        }
        return handleSuccess(body, response)
    }



    private fun handleSuccess(body: DownloadPdfResponse, response: HttpResponse): ResponseResult {
        // A reply counts as failed only when both the HTTP status and the body report failure. A
        // non-2xx reply whose body ResponseStatusHelper accepts still takes the success branch.
        return if (!response.status.isSuccess() && !ResponseStatusHelper.isSuccessful(body)) {
            val statusCode = response.status.value
            // For example, 404 gives ClientRequestException, 503 gives ServerResponseException and
            // 302 gives ResponseException.
            val exceptionName = when (statusCode) {
                in 400 until 500 -> "ClientRequestException"
                in 500 until 600 -> "ServerResponseException"
                else -> "ResponseException"
            }
            // The body's own status supplies the code and message when it has one. Otherwise HTTP
            // does, so a bare 500 gives code 500 and "500: Internal Server Error".
            val (code, message) = when (body.status) {
                is StatusOrInt.StatusObject ->
                    (body.status as StatusOrInt.StatusObject).status.code to
                        "${(body.status as StatusOrInt.StatusObject).status.code}: ${(body.status as StatusOrInt.StatusObject).status.message}"
                is StatusOrInt.IntStatus ->
                    (body.status as StatusOrInt.IntStatus).value to
                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                else ->
                    response.status.value to "${response.status.value}: ${response.status.description}"
            }
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(Status(message, code, null, exceptionName))
                ),
                false,
                response,
                code
            )
        } else {
            // The body's status is replaced in place before it is returned. The result code is the
            // HTTP status even when that is not 2xx.
            body.status = ResponseStatusHelper.resolveStatus(body.status, response)
            ResponseResult(
                body,
                true,
                response,
                response.status.value
            )
        }
    }
    private fun handleFailure(e: Throwable, response: HttpResponse): ResponseResult {
        // An ArgumentException gets the generic message and a null response, unlike other decoding
        // failures.
        return if (e is ArgumentException) {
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
                response.status.value
            )
        } else ResponseResult(
            ResponseStatusKtor(
                StatusOrInt.StatusObject(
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
