package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpcnew.api.GetSavingsRequest
import com.ixrilix.modules.dpcnew.api.MemberIdent
import com.ixrilix.modules.dpcnew.api.SavingsOpportunityResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class SavingsOpportunityClient(val client: HttpClient) : gk3 {
    suspend fun getSavingsOpportunity(
        requestHeaders: LinkedHashMap<String, String>,
        payload: GetSavingsRequest
    ): ResponseResult {
        // Each of these attributes may be absent, and then it is sent as null.
        val clientAccountCode: String? = client.attributes.getOrNull(ProfileFields.clientAccountCode)
        val memberNo: String? = client.attributes.getOrNull(ProfileFields.memberNo)
        val personCode: String? = client.attributes.getOrNull(ProfileFields.personCode)

        // personCode becomes null when it is missing or not a whole number. For example, "01"
        // gives 1 and "A1" gives null.
        val memberList = listOf(
            MemberIdent(clientAccountCode, memberNo, personCode?.toIntOrNull())
        )

        val requestBlock: HttpRequestBuilder.() -> Unit = {
            url {
                // Only the protocol is set in this block; host and path are not set here.
                protocol = URLProtocol.HTTPS
            }
            contentType(ContentType.Application.Json)
            setBody(
                SavingsRequestConfig(
                    payload,
                    memberList,
                    requestHeaders
                )
            )
        }
        RequestSpec(requestBlock, null, null)

        val response: HttpResponse = runCatching {
            client.post {
                method = HttpMethod.Post
                // The shared block runs after the method is set, and it adds the JSON content type
                // and the body to this POST.
                requestBlock()
            }
        }.getOrElse { error ->
            return when (error) {
                is UnknownHostException -> {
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
                        503
                    )
                }
                is ArgumentException -> {
                    // Same user-facing text as the unknown-host case, but with no code.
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
                        null
                    )
                }
                else -> {
                    // The message is taken from the error's cause, so it is null when the error
                    // has no cause, even if the error itself carries a message.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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

        // The body is parsed before the HTTP status is checked, so error replies must also decode
        // as SavingsOpportunityResponse. If one does not, the fallback below returns before the
        // status-range branches run.
        val parseResult = runCatching {
            response.body<SavingsOpportunityResponse>()
        }

        // A parse failure keeps the HTTP status code. Only the non-ArgumentException branch also
        // returns the raw response, and it labels the error FailureException.
        val ktorResponse: ResponseStatusKtor = parseResult.getOrElse { error ->
            return when (error) {
                is ArgumentException -> {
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
                }
                else -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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

        // A non-2xx reply still counts as success when its parsed body has no status. In that case
        // callers get the parsed body and true.
        if (response.status.isSuccess() || ktorResponse.hasNoStatus()) {
            ktorResponse.status = ktorResponse.status.withResponse(response)
            return ResponseResult(ktorResponse, true, response, response.status.value)
        }

        // The error type follows the HTTP status range: 400–499 gives ClientRequestException,
        // 500–599 gives ServerResponseException, and anything else, such as a 3xx, gives
        // ResponseException.
        when (response.status.value) {
            in 400..499 -> {
                // The returned code comes from the body's status when it has one, so it can differ
                // from the HTTP status. For example, a 404 reply whose body status is IntStatus
                // 1001 returns 1001. Only the else branch uses the HTTP status and its
                // description.
                val (code, message) = when (ktorResponse.status) {
                    is StatusOrInt.StatusObject -> {
                        val status = ktorResponse.status as StatusOrInt.StatusObject
                        val code = status.status.code
                        code to StringFormatter.formatCodeAndMessage(status.status.code, ": ", status.status.message)
                    }
                    is StatusOrInt.IntStatus -> {
                        val status = ktorResponse.status as StatusOrInt.IntStatus
                        // For an IntStatus the message joins the value, the body's error and the
                        // body's message with ": " between them.
                        status.value to StringFormatter.formatStatusDetails(
                            status.value,
                            ": ",
                            ktorResponse.error,
                            ": ",
                            ktorResponse.message
                        )
                    }
                    else -> {
                        response.status.value to MessageFormatter.concatPrefix(": ", response.status.value, response.status.description)
                    }
                }
                val errorResponse = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message,
                            code,
                            null,
                            "ClientRequestException"
                        )
                    )
                )
                // The original response is returned with false so callers can still read it.
                return ResponseResult(errorResponse, false, response, code)
            }
            in 500..599 -> {
                val (code, message) = when (ktorResponse.status) {
                    is StatusOrInt.StatusObject -> {
                        val status = ktorResponse.status as StatusOrInt.StatusObject
                        val code = status.status.code
                        code to StringFormatter.formatCodeAndMessage(status.status.code, ": ", status.status.message)
                    }
                    is StatusOrInt.IntStatus -> {
                        val status = ktorResponse.status as StatusOrInt.IntStatus
                        status.value to StringFormatter.formatStatusDetails(
                            status.value,
                            ": ",
                            ktorResponse.error,
                            ": ",
                            ktorResponse.message
                        )
                    }
                    else -> {
                        response.status.value to MessageFormatter.concatPrefix(": ", response.status.value, response.status.description)
                    }
                }
                val errorResponse = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message,
                            code,
                            null,
                            "ServerResponseException"
                        )
                    )
                )
                return ResponseResult(errorResponse, false, response, code)
            }
            else -> {
                val (code, message) = when (ktorResponse.status) {
                    is StatusOrInt.StatusObject -> {
                        val status = ktorResponse.status as StatusOrInt.StatusObject
                        val code = status.status.code
                        code to StringFormatter.formatCodeAndMessage(status.status.code, ": ", status.status.message)
                    }
                    is StatusOrInt.IntStatus -> {
                        val status = ktorResponse.status as StatusOrInt.IntStatus
                        status.value to StringFormatter.formatStatusDetails(
                            status.value,
                            ": ",
                            ktorResponse.error,
                            ": ",
                            ktorResponse.message
                        )
                    }
                    else -> {
                        response.status.value to MessageFormatter.concatPrefix(": ", response.status.value, response.status.description)
                    }
                }
                val errorResponse = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message,
                            code,
                            null,
                            "ResponseException"
                        )
                    )
                )
                return ResponseResult(errorResponse, false, response, code)
            }
        }
    }

}
