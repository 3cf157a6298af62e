package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.dpcnew.api.GetSavingsRequest
import com.ixrilix.modules.dpcnew.api.MemberIdent
import com.ixrilix.modules.dpcnew.api.SavingsOpportunityResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import java.net.UnknownHostException

/**
 * Posts a savings request and turns every outcome, including transport and decoding failures, into
 * a ResponseResult instead of throwing.
 */
class SavingsOpportunityFetcher(private val client: HttpClient) : gk3 {

    /**
     * Builds the member identity from the client's attributes. A missing attribute becomes null,
     * and a personCode that is not a whole number also becomes null.
     */
    private fun getMemberIdent(): MemberIdent {
        val clientAccountCode: String? = client.attributes.getOrNull(ProfileFields.clientAccountCode)
        val memberNo: String? = client.attributes.getOrNull(ProfileFields.memberNo)
        val personCode: String? = client.attributes.getOrNull(ProfileFields.personCode)
        return MemberIdent(
                clientAccountCode = clientAccountCode,
                memberNo = memberNo,
                personCode = personCode?.toIntOrNull()
        )
    }

    suspend fun fetchSavingsOpportunity(
            headers: LinkedHashMap<String, String>,
            request: GetSavingsRequest
    ): ResponseResult {
        // The request takes a list, but this always sends exactly one identity.
        val memberIdent = listOf(getMemberIdent())

        val response = kotlin.runCatching {
            client.post {
                applyConfig(request, memberIdent, headers)
            }
        }.onFailure {
            // Every branch here returns from fetchSavingsOpportunity itself, because onFailure is
            // inline. The getOrThrow below is therefore reached only after a successful post.
            when(it) {
                is UnknownHostException -> {
                    // An unknown host is reported as 503 even though no response was received. The
                    // generic user-facing message is used.
                    return ResponseResult(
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
                            503
                    )
                }
                is ArgumentException -> {
                    // No response exists here, so the code is left null.
                    return ResponseResult(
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
                            null
                    )
                }
                else -> {
                    // Only the cause's message is kept. It is null when the exception has no
                    // cause.
                    return ResponseResult(
                            ResponseStatusKtor(
                                    status = StatusObject(
                                            Status(
                                                    it.cause?.message,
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
        }.getOrThrow()

        return kotlin.runCatching {
            // Decoding is wrapped separately so that a body that does not match still yields a
            // result carrying the HTTP code.
            response.body<SavingsOpportunityResponse>()
        }.fold(
                onSuccess = { ret ->
                    if(isEmptyStatus(response.status) || StatusHelper.isEmpty(ret)){
                        // The decoded body's status is replaced with one derived from the HTTP
                        // response before it is returned.
                        ret.status = ret.status.withStatus(response)
                        ResponseResult(ret, true, response, response.status.value)
                    } else if (response.status.value in 400..499) {
                        // The code and message come from the body's own status when it has one, so
                        // they can differ from the HTTP code. For example, an IntStatus of 404
                        // with error "E" and message "M" gives code 404 and "404: E: M". Any other
                        // status falls back to the HTTP code and its description.
                        val (code, message) = when (ret.status) {
                            is StatusObject -> Pair(
                                    (ret.status as StatusObject).status.code,
                                    "${(ret.status as StatusObject).status.code}: ${(ret.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                    (ret.status as IntStatus).value,
                                    "${(ret.status as IntStatus).value}: ${ret.error}: ${ret.message}"
                            )
                            else -> Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // Any 4xx is reported as a failure marked "ClientRequestException",
                        // carrying the code chosen above.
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
                                response,
                                code
                        )
                    } else if (response.status.value in 500..599) {
                        // This uses the same code and message selection as the 4xx branch. Keep
                        // the three copies in step.
                        val (code, message) = when (ret.status) {
                            is StatusObject -> Pair(
                                    (ret.status as StatusObject).status.code,
                                    "${(ret.status as StatusObject).status.code}: ${(ret.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                    (ret.status as IntStatus).value,
                                    "${(ret.status as IntStatus).value}: ${ret.error}: ${ret.message}"
                            )
                            else -> Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // Any 5xx is reported as a failure marked "ServerResponseException".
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
                                response,
                                code
                        )
                    } else {
                        // This is reached for codes outside 400..599, such as a 200 whose body is
                        // not empty. The result is still a failure.
                        val (code, message) = when (ret.status) {
                            is StatusObject -> Pair(
                                    (ret.status as StatusObject).status.code,
                                    "${(ret.status as StatusObject).status.code}: ${(ret.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                    (ret.status as IntStatus).value,
                                    "${(ret.status as IntStatus).value}: ${ret.error}: ${ret.message}"
                            )
                            else -> Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ResponseResult(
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
                                response,
                                code
                        )
                    }
                },
                onFailure = {
                    when (it) {
                        is ArgumentException -> {
                            // A decode failure of this type drops the response but keeps the HTTP
                            // code.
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
                                    response.status.value
                            )
                        }
                        else -> {
                            // For other decode failures the response and HTTP code are kept. The
                            // message is that of the cause, so it is null when there is no cause.
                            ResponseResult(
                                    ResponseStatusKtor(
                                            status = StatusObject(
                                                    Status(
                                                            it.cause?.message,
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
        )
    }

}
