package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.pharmacylocator.model.GetMyPharmacyResponseModel
import com.ixrilix.modules.pharmacylocator.model.MemberIdent
import com.ixrilix.modules.pharmacylocator.model.MemberIdentRequestModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Posts the member identity taken from the client's attributes and maps every outcome to a
 * ResponseResult. Only errors thrown while reading those attributes escape instead of being
 * mapped.
 */
class MemberIdentDetailsFetcher(val client: HttpClient) : gk3 {

    suspend fun fetchMemberIdentDetails(): ResponseResult {
        // These reads run outside runCatching. A missing attribute or a non-String value throws
        // straight to the caller instead of becoming a failed ResponseResult.
        val memberNo = client.attributes[ProfileFields.memberNo] as String
        val personCode = client.attributes[ProfileFields.personCode] as String
        val clientAccountCode = client.attributes[ProfileFields.clientAccountCode] as String
        val requestBody = MemberIdentRequestModel(
            MemberIdent(
                memberNo = memberNo,
                personCode = personCode,
                clientAccountCode = clientAccountCode
            )
        )
        // Only failures to send the request or receive a reply land in onFailure. Every HTTP
        // status that arrives, including 4xx and 5xx, goes to handleSuccess.
        return runCatching {
            client.post {
                method = HttpMethod.Post
                setBody(requestBody)
            }
        }.fold(
            onSuccess = { response ->
                handleSuccess(response)
            },
            onFailure = { exception ->
                handleFailure(exception)
            }
        )
    }

    private suspend fun handleSuccess(response: HttpResponse): ResponseResult {
        // The body is read before the status is checked, so a non-2xx reply whose body cannot be
        // read as GetMyPharmacyResponseModel is reported by the onFailure branch below, not by the
        // status-range branches.
        val responseBody = runCatching {
            response.body<GetMyPharmacyResponseModel>()
        }
        return responseBody.fold(
            onSuccess = { body ->
                if (!response.status.isSuccess() && !ResponseStatusUtils.isSuccessful(body)) {
                    // The ranges are half-open: 400..499 are client errors and 500..599 are server
                    // errors. Anything else reaching here, such as 3xx, is reported as a generic
                    // ResponseException.
                    when (response.status.value) {
                        in 400 until 500 -> {
                            // httpStatus takes the code from the body when the body has one, so it
                            // can differ from the real HTTP status or be null. For example, HTTP
                            // 404 with a body code of 1002 reports 1002.
                            val (code, message) = errorCodeAndMessage(body, response)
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

                        in 500 until 600 -> {
                            val (code, message) = errorCodeAndMessage(body, response)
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
                            val (code, message) = errorCodeAndMessage(body, response)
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
                    // The body's status is replaced in place before it is returned, so callers see
                    // the resolved status and not the raw one that was parsed.
                    body.status = ResponseStatusUtils.resolveStatus(body.status, response)
                    ResponseResult(
                        body,
                        true,
                        response,
                        response.status.value
                    )
                }
            },
            onFailure = { exception ->
                when (exception) {
                    is ArgumentException -> ResponseResult(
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

                    else -> ResponseResult(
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
        )
    }

    // Picks the error code and message from the body's status, falling back to the HTTP status line.
    private fun errorCodeAndMessage(body: ResponseStatusKtor, response: HttpResponse): Pair<Int?, String> =
        when (val status = body.status) {
            is StatusOrInt.StatusObject -> Pair(
                status.status.code,
                "${status.status.code}: ${status.status.message}"
            )

            is StatusOrInt.IntStatus -> Pair(
                status.value,
                "${status.value}: ${body.error}: ${body.message}"
            )

            else -> Pair(
                response.status.value,
                "${response.status.value}: ${response.status.description}"
            )
        }

    /**
     * This handles failures where no response exists, so httpResponse is always null here. Only an
     * unknown host gets a status, and it is reported as 503 so callers can treat it like an
     * unavailable server.
     */
    private fun handleFailure(exception: Throwable): ResponseResult {
        return when (exception) {
            is UnknownHostException -> ResponseResult(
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

            is ArgumentException -> ResponseResult(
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

            else -> ResponseResult(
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
    }
}
