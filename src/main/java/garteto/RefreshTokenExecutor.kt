package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.login.network.response.AuthRefreshTokenResponse
import java.net.UnknownHostException
import kotlin.reflect.typeOf

class RefreshTokenExecutor(
    override val client: i43,
) : ApiService {

    /**
     * Every failure is turned into an ApiResult rather than thrown; isSuccess is true only in the
     * branch where the decoded body is accepted.
     */
    suspend fun execute(): ApiResult {
        val requestBlock = RequestBlock(23)
        RequestTemplate(requestBlock, null, null)
        val executed: Result<j63> = kotlin.runCatching {
            val builder = x53()
            requestBlock.configure(builder)
            builder.c(h53.b)
            ou1(builder, client).C()
        }

        // A failure here means no response was received, so none of the results below carry a raw
        // response.
        val executeError = executed.exceptionOrNull()
        val result: ApiResult = if (executeError != null) {
            // An unresolvable host is reported as 503 even though no server replied, so callers
            // see a server-side status code.
            if (executeError is UnknownHostException) {
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        ),
                    ),
                    false,
                    null,
                    503,
                )
            } else if (executeError is NetworkException) {
                // Same message as the host case, but with no status code, since none is known.
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        ),
                    ),
                    false,
                    null,
                    null,
                )
            } else {
                // Only the cause's message is shown, so an exception without a cause gives a null
                // message.
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(executeError.cause?.message, null, null, "ResponseException")
                        ),
                    ),
                    false,
                    null,
                    null,
                )
            }
        } else {
            val response = executed.getOrThrow()
            val fullResponse: Result<ResponseStatusKtor> =
                kotlin.runCatching {
                    // If the runtime type cannot be built, decoding still goes ahead with only the
                    // class and a null type.
                    val kotlinType = try {
                        typeOf<AuthRefreshTokenResponse>()
                    } catch (e: Throwable) {
                        null
                    }
                    // The cast also runs inside runCatching, so a body of the wrong shape takes
                    // the final failure branch instead of throwing.
                    response.b().a(hv6(AuthRefreshTokenResponse::class, kotlinType)) as AuthRefreshTokenResponse
                }

            val responseStatus = fullResponse.getOrNull()
            // A decoded body is accepted if either check passes, so a body whose own status is a
            // success is accepted whatever the HTTP code.
            if (fullResponse.isSuccess &&
                responseStatus != null &&
                (lk1.u(response.g()) || ResponseStatusUtils.isSuccessStatus(responseStatus))
            ) {
                // The status is updated from the raw response before the body is handed back.
                responseStatus.status =
                    ResponseStatusUtils.getUpdatedResponseStatus(
                        responseStatus.status,
                        response
                    )
                ApiResult(
                    responseStatus,
                    true,
                    response,
                    response.g().q,
                )
            } else if (fullResponse.isSuccess &&
                responseStatus != null &&
                response.g().q in 400..499
            ) {
                // The body's own code wins over the HTTP code. For example, IntStatus 42 with
                // error "E" and message "M" gives (42, "42: E: M").
                val (statusCode, statusMessage) =
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> {
                            val status =
                                responseStatus.status as StatusOrInt.StatusObject
                            status.value.code to "${status.value.code}: ${status.value.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            val status = responseStatus.status as StatusOrInt.IntStatus
                            status.value to
                                    "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
                        }
                        else -> {
                            // With neither status form present, the HTTP code and the second field
                            // of response.g() are used, e.g. "404: " followed by that value.
                            response.g().q to
                                    "${response.g().q}: ${response.g().r}"
                        }
                    }
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                statusMessage,
                                statusCode,
                                null,
                                "ClientRequestException"
                            )
                        ),
                    ),
                    false,
                    response,
                    statusCode,
                )
            } else if (fullResponse.isSuccess &&
                responseStatus != null &&
                response.g().q in 500..599
            ) {
                val (statusCode, statusMessage) =
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> {
                            val status =
                                responseStatus.status as StatusOrInt.StatusObject
                            status.value.code to "${status.value.code}: ${status.value.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            val status = responseStatus.status as StatusOrInt.IntStatus
                            status.value to
                                    "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
                        }
                        else -> {
                            response.g().q to
                                    "${response.g().q}: ${response.g().r}"
                        }
                    }
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                statusMessage,
                                statusCode,
                                null,
                                "ServerResponseException"
                            )
                        ),
                    ),
                    false,
                    response,
                    statusCode,
                )
            } else if (fullResponse.isSuccess && responseStatus != null)
            {
                val (statusCode, statusMessage) =
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> {
                            val status =
                                responseStatus.status as StatusOrInt.StatusObject
                            status.value.code to "${status.value.code}: ${status.value.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            val status = responseStatus.status as StatusOrInt.IntStatus
                            status.value to
                                    "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
                        }
                        else -> {
                            response.g().q to
                                    "${response.g().q}: ${response.g().r}"
                        }
                    }
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                statusMessage,
                                statusCode,
                                null,
                                "ResponseException"
                            )
                        ),
                    ),
                    false,
                    response,
                    statusCode,
                )
            } else {
                // A network failure while reading the body keeps the HTTP code but drops the raw
                // response.
                if(fullResponse.exceptionOrNull()!= null && fullResponse.exceptionOrNull() is NetworkException){
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            ),
                        ),
                        false,
                        null,
                        response.g().q,
                    )
                }else{
                    // A decoding failure keeps the HTTP code and raw response. The message comes
                    // from the exception's cause, so it may be null.
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    fullResponse.exceptionOrNull()?.cause?.message,
                                    response.g().q,
                                    null,
                                    "FailureException"
                                )
                            ),
                        ),
                        false,
                        response,
                        response.g().q,
                    )
                }

            }
        }

        // The flag is cleared on every outcome of the request
        client.y.f(ConfigKeys.REFRESH_IN_PROGRESS, false)
        // Because both the request and decoding failures were caught, control reaches the flag
        // reset before this return.
        return result
    }
}
