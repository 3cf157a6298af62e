package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicinechest.model.request.MCUpdateRefillCount
import com.ixrilix.modules.medicinechest.model.response.CalendarSummaryResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Posts refill-count updates and always returns a ResponseResult rather than throwing. The first
 * flag is true only on the success path.
 */
class RefillCountUpdater(
    private val client: HttpClient,
) : gk3 {

    suspend fun updateRefillCount(
        updateRefillCount: MCUpdateRefillCount,
        token: String,
    ): ResponseResult {
        // The onFailure branch below returns from the whole function, so this is read only after
        // post() has assigned it.
        lateinit var response: HttpResponse
        runCatching {
            response = client.post {
                // The token is sent through the headers built by RequestTag.
                headers(RequestTag(token))
                contentType(ContentType.Application.Json)
                setBody(updateRefillCount)
            }
        }.onFailure { e ->
            // The request itself failed, so there is no response to report
            return when (e) {
                is UnknownHostException -> handleException(
                    503
                )
                is ArgumentException -> handleException(null)

                else -> handleGenericException(e)
            }
        }
        // The body is decoded in a separate step so a decode failure can still report the HTTP
        // status of a response that did arrive.
        val result: Result<CalendarSummaryResponse> =
            runCatching { response.body<CalendarSummaryResponse>() }

        if (result.isFailure) {
            val e = result.exceptionOrNull()
            return when (e) {
                is ArgumentException -> handleArgumentException(response.status.value)

                else -> {
                    // Any other decode failure keeps the response and the HTTP code. The message
                    // is taken from the exception's cause, so it is null when there is no cause.
                    val code = response.status.value
                    val ktorException =
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e?.cause?.message,
                                    code,
                                    null,
                                    "FailureException"
                                )
                            )
                        )
                    ResponseResult(
                        ktorException,
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        } else {
            val resultKtor = result.getOrThrow()
            when {
                // A call counts as a success when the HTTP status is 2xx (isSuccess covers 200 to
                // 299) or when the body's isSuccessFailing() is true. In both cases the body's
                // status is replaced with the resolved one before it is returned.
                response.status.isSuccess() || resultKtor.isSuccessFailing() -> {
                    val status = ResponseStatusHelper.resolveStatus(resultKtor.status, response)
                    resultKtor.status = status
                    return ResponseResult(resultKtor, true, response, response.status.value)
                }
                // Only 4xx responses are reported under "ClientRequestException".
                response.status.value in 400 until 500 -> {

                    // Where the message comes from, in order: the body's status object (code and
                    // message), then the body's integer status (code, error and message), then the
                    // HTTP status line, for example "404: Not Found". The returned code follows
                    // the same choice, so it can differ from the HTTP status.
                    val msg: CodeMessagePair<Int?, String> = when {
                        resultKtor.status is StatusOrInt.StatusObject -> CodeMessagePair(
                            (resultKtor.status as StatusOrInt.StatusObject).status.code,
                            "${(resultKtor.status as StatusOrInt.StatusObject).status.code}: ${(resultKtor.status as StatusOrInt.StatusObject).status.message}"
                        )
                        resultKtor.status is StatusOrInt.IntStatus -> CodeMessagePair(
                            (resultKtor.status as StatusOrInt.IntStatus).value,
                            "${(resultKtor.status as StatusOrInt.IntStatus).value}: ${resultKtor.error}: ${resultKtor.message}"
                        )
                        else -> CodeMessagePair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }

                    var ktorException =
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    msg.second,
                                    msg.first,
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        )
                    return ResponseResult(
                        ktorException,
                        false,
                        response,
                        msg.first
                    )
                }
                // Only 5xx responses are reported under "ServerResponseException", using the same
                // message rules as the 4xx branch.
                response.status.value in 500 until 600 -> {
                    val msg: CodeMessagePair<Int?, String>
                    when {
                        resultKtor.status is StatusOrInt.StatusObject -> {
                            msg = CodeMessagePair(
                                (resultKtor.status as StatusOrInt.StatusObject).status.code,
                                "${(resultKtor.status as StatusOrInt.StatusObject).status.code}: ${(resultKtor.status as StatusOrInt.StatusObject).status.message}"
                            )
                        }
                        resultKtor.status is StatusOrInt.IntStatus -> {
                            msg = CodeMessagePair(
                                (resultKtor.status as StatusOrInt.IntStatus).value,
                                "${(resultKtor.status as StatusOrInt.IntStatus).value}: ${resultKtor.error}: ${resultKtor.message}"
                            )
                        }
                        else -> {
                            msg = CodeMessagePair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                    }
                    var ktorException =
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    msg.second,
                                    msg.first,
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        )
                    return ResponseResult(
                        ktorException,
                        false,
                        response,
                        msg.first
                    )
                }
                else -> {

                    // Any status that is not 2xx, 4xx or 5xx lands here (for example 1xx, 3xx, or
                    // 600 and above) and is reported under "ResponseException".
                    val msg: CodeMessagePair<Int?, String>
                    when {
                        resultKtor.status is StatusOrInt.StatusObject -> {
                            msg = CodeMessagePair(
                                (resultKtor.status as StatusOrInt.StatusObject).status.code,
                                "${(resultKtor.status as StatusOrInt.StatusObject).status.code}: ${(resultKtor.status as StatusOrInt.StatusObject).status.message}"
                            )
                        }
                        resultKtor.status is StatusOrInt.IntStatus -> {
                            msg = CodeMessagePair(
                                (resultKtor.status as StatusOrInt.IntStatus).value,
                                "${(resultKtor.status as StatusOrInt.IntStatus).value}: ${resultKtor.error}: ${resultKtor.message}"
                            )
                        }
                        else -> {
                            msg = CodeMessagePair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                    }
                    var ktorException =
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    msg.second,
                                    msg.first,
                                    null,
                                    "ResponseException"
                                )
                            )
                        )
                    return ResponseResult(
                        ktorException,
                        false,
                        response,
                        msg.first
                    )
                }
            }
        }

    }

    /**
     * Used when the request never produced a response. The message is the cause's message, or null
     * if there is no cause, and both the response and the code are null.
     */
    private fun handleGenericException(e: Throwable?): ResponseResult {

        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        e?.cause?.message,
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

    /**
     * Reports a fixed user-facing message together with the HTTP code. The response is left null
     * even though one was received.
     */
    private fun handleArgumentException(responseCode: Int): ResponseResult {
        val errorMsg =
            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        errorMsg,
                        null,
                        null,
                        "ResponseException"
                    )
                )
            ),
            false,
            null,
            responseCode
        )
    }

    /**
     * Same fixed message, with a code the caller may leave null. A 503 is passed when the host
     * cannot be resolved.
     */
    private fun handleException(responseCode: Int?): ResponseResult {
        val errorMsg =
            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details."

        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        errorMsg,
                        null,
                        null,
                        "ResponseException"
                    )
                )
            ),
            false,
            null,
            responseCode
        )
    }
}
