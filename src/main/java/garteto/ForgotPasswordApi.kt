/*
 * Sends a forgot-password recovery request through Ktor and turns every outcome into a
 * ResponseResult. The send and the body parse each run inside their own runCatching, so failures
 * are checked in two stages: a send failure returns before any response exists, and a parse
 * failure returns after one. A parsed body either passes through with its status resolved against
 * the HTTP response, or is rebuilt into a StatusObject error whose type name follows the HTTP
 * status range. Only the pass-through result carries the success flag true; every other result has
 * it false.
 */
package garteto

import kotlinx.serialization.SerializationException
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.forgotpassword.models.ForgotPasswordRequestData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * The forgot-password service (LaunchedTask kind 22 calls it through ForgotPasswordRepositoryImpl).
 * The call returns a ResponseResult and does not throw for request or parse failures, with the
 * same result rules as RegistrationApi.
 */
class ForgotPasswordApi(val httpClient: HttpClient) {
    /**
     * This posts the username, portal link and pid as JSON to api/user/v1/recovery and parses the
     * reply as ResponseStatusKtor, so only the shared status fields are read back.
     */
    suspend fun requestPasswordReset(data: ForgotPasswordRequestData?): ResponseResult {
        // Wrapping the post keeps any exception thrown while sending from escaping, so the checks
        // below can sort it by type.
        val requestResult = runCatching {
            httpClient.post {
                url("api/user/v1/recovery")
                contentType(ContentType.Application.Json)
                setBody(data)
            }
        }
        requestResult.exceptionOrNull()?.let {
            // An unknown host gets the generic support message with code 503, and no response is
            // kept because none was received.
            if (it is UnknownHostException) {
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
                    ), false, null, 503
                )
            }
            // A serialization failure thrown while sending gets the same generic message as an
            // unknown host, but its code is null rather than 503.
            if (it is SerializationException) {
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
                    ), false, null, null
                )
            }
            // Any other send failure reports the message of the exception's cause, not of the
            // exception itself, so the message is null when there is no cause; the code is also
            // null.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            it.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        }
        // This never throws, because every send failure was returned above.
        val response = requestResult.getOrThrow()
        // Reading the body apart from sending lets a malformed reply be told apart from a failed
        // request, and lets the parse-failure results below still report the HTTP status.
        val callResponse = runCatching {
            // Parsing as the base ResponseStatusKtor means any reply fields beyond the shared
            // status fields are not kept.
            response.body<ResponseStatusKtor>()
        }
        // A null error means the body parsed, and only then is the body's own status consulted.
        val error = callResponse.exceptionOrNull()
        return if (error == null) {
            // getOrThrow cannot throw here because the parse error was just checked to be null.
            val httpResponse: ResponseStatusKtor = callResponse.getOrThrow()
            // The rule is the same as in submitDetails. The status builds the error only when it
            // is non-2xx and the body reports no error of its own.
            if (!response.status.isSuccess() && !httpResponse.hasSuccessStatus()) {
                // The three branches below choose code and message the same way and differ only in
                // the exception name stored in the rebuilt status: ClientRequestException for 4xx,
                // ServerResponseException for 5xx and ResponseException for any other non-2xx
                // code, such as a 3xx.
                when (response.status.value) {
                    in 400..499 -> {
                        // The body's own status wins over the HTTP status. For example, a 404
                        // reply whose body has IntStatus 404, error "not_found" and message "No
                        // user" gives code 404 and message "404: not_found: No user". Only a
                        // status that is neither a StatusObject nor an IntStatus falls back to the
                        // HTTP value and description, giving "404: Not Found".
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // The rebuilt error keeps the raw response alongside the chosen code, so a
                        // caller can still read the HTTP reply itself.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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
                    }

                    in 500..599 -> {
                        // The choice is the same as for 4xx. For example, a 503 whose body holds a
                        // StatusObject with code 50 and message "busy" gives code 50 and message
                        // "50: busy", not 503.
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // Only the exception name, ServerResponseException, differs from the 4xx
                        // result.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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
                    }

                    else -> {
                        // This branch is reached only for a non-2xx code outside 400 to 599,
                        // because the 2xx case went to the pass-through branch.
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // This branch stores the generic ResponseException name with the same code
                        // and response rules as the other two.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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
                }
            } else {
                // This updates the parsed body's status in place before returning it as the
                // pass-through result.
                httpResponse.status = httpResponse.status.resolveStatus(response)
                // The pass-through uses the HTTP status value as its code. It is also taken for a
                // non-2xx reply whose body's hasSuccessStatus() is true, so for example a 400 with
                // such a body still comes back with the success flag true and code 400.
                ResponseResult(httpResponse, true, response, response.status.value)
            }
        } else if (error is SerializationException) {
            // A SerializationException while parsing the body gives the generic support message
            // and keeps no response, but unlike the send-side case its code is the HTTP status
            // value.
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
        } else {
            // A parse failure other than SerializationException keeps the response and uses its HTTP status as the
            // code. The message comes from the exception's cause and is null when there is none.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            error.cause?.message,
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
