/*
 * Sends authentication-related HTTP requests through a shared Ktor client and turns each outcome
 * into a result object for callers. fetchGeo sends a GET with a client id and a subscription key
 * as query parameters and decodes the body as GeoAPIModel. It maps send errors, decode errors and
 * 4xx, 5xx or other statuses into a failed ResponseResult that carries a Status message and code.
 * resetPassword and changeTempPassword post a JSON body to a host the caller supplies, with an API
 * key header, and report only success, the raw response and the status code. Coroutine
 * cancellation is rethrown in every call so callers' scopes still cancel normally.
 */
package garteto

import com.ixrilix.common.models.GeoAPIModel
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.login.network.request.TempChangePwdRequestModel
import com.ixrilix.modules.universallink.models.ResetPwdRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException
import garteto.KoinComponent

/**
 * Wraps the auth-related HTTP calls on the injected client. Every failure path, apart from
 * cancellation, is turned into a result object instead of being thrown.
 */
class AuthService constructor(val client: HttpClient) : KoinComponent {

    /**
     * On success, returns the decoded model with the HTTP code. On failure, returns a
     * ResponseStatusKtor wrapping a Status; the raw response is attached whenever one arrived,
     * except when decoding raised SerializationException.
     */
    suspend fun fetchGeo(subscriptionKey: String, clientId: String): ResponseResult {
        // No host or path is set here, so the request goes to whatever URL the client supplies by
        // default.
        val parameters: (HttpRequestBuilder.() -> Unit) = {
            url {
                // The explicit `this.` picks the URL builder's query parameters rather than the
                // local lambda, which is also named parameters.
                this.parameters.apply {
                    append(ModelConstants.CLIENT_ID_PARAM, clientId)
                    append(
                        ChooseProviderInfoRequestModel.PARAM_SUBSCRIPTION_KEY,
                        subscriptionKey
                    )
                }
            }
        }
        // Any exception thrown while sending, other than cancellation, becomes a failed Result,
        // handled below before the response is read.
        val result = kotlin.runCatching { client.get(parameters)  }.onFailure { if (it is CancellationException) throw it }
        // A send failure never reaches body decoding, and every branch returns a null response
        // because no HTTP response exists.
        if(result.isFailure) {
            // An unresolvable host is reported as 503 with the generic support message, so callers
            // see a service-unavailable code even though no server answered.
            if (result.exceptionOrNull() is UnknownHostException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                        )
                    ),
                    false,
                    null,
                    503
                )
            }

            // A serialization error raised while sending gets the same generic message but no
            // code.
            if (result.exceptionOrNull() is SerializationException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                        )
                    ),
                    false,
                    null,
                    null
                )
            }

            // Any other send error exposes its cause's message, which is null when the exception
            // has no cause, and carries no code.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(
                        Status(result.exceptionOrNull()?.cause?.message, null, null, "ResponseException")
                    )
                ),
                false,
                null,
                null
            )
        }

        // This cannot throw, because the failure case has already returned above.
        val responseSuccess = result.getOrThrow()
        // Decoding is wrapped separately, so a body that cannot be parsed still yields a result
        // built from the HTTP status instead of an exception.
        val responseResultRaw = kotlin.runCatching {
            responseSuccess.body<GeoAPIModel>()
        }.onFailure { if (it is CancellationException) throw it }

        if(responseResultRaw.isSuccess) {
            val geoAPIModelResponse = responseResultRaw.getOrThrow()
            // A body that hasSuccessStatus accepts counts as success even when the HTTP status is
            // not 2xx, and the returned code is still the HTTP value.
            return if(responseSuccess.status.isSuccess() || hasSuccessStatus(
                    geoAPIModelResponse
                )) {
                // resolveStatus rewrites the model's status in place before the model is returned.
                geoAPIModelResponse.status = resolveStatus(geoAPIModelResponse.status,  responseSuccess)
                ResponseResult(
                    geoAPIModelResponse,
                    true,
                    responseSuccess,
                    responseSuccess.status.value
                )
            } else if (responseSuccess.status.value in 400..499) {
                // Code and message come from the body's own status when it has one. For example,
                // an IntStatus of 401 with error "invalid" and message "expired" gives the message
                // "401: invalid: expired" and the code 401. The returned code is this chosen code,
                // which may differ from the HTTP status.
                val result = when (geoAPIModelResponse.status) {
                    is StatusObject -> {
                        (geoAPIModelResponse.status as StatusObject).status.code to
                                "${(geoAPIModelResponse.status as StatusObject).status.code}: ${(geoAPIModelResponse.status as StatusObject).status.message}"

                    }
                    is IntStatus -> {
                        (geoAPIModelResponse.status as IntStatus).value to
                                "${
                                    (geoAPIModelResponse.status as IntStatus).value
                                }: ${geoAPIModelResponse.error}: ${geoAPIModelResponse.message}"

                    }
                    else -> {
                        // When the body carries neither status form, the HTTP line is used, e.g.
                        // 404 gives "404: Not Found" with code 404.
                        responseSuccess.status.value to "${responseSuccess.status.value}: ${responseSuccess.status.description}"
                    }
                }
                // The message goes first and the code second. The type label is the only thing
                // that separates this branch from the 5xx and other-status branches, which build
                // the same pair.
                val status = Status(result.second, result.first, null, "ClientRequestException")
                ResponseResult(
                    ResponseStatusKtor(status = StatusObject(status)),
                    false,
                    responseSuccess,
                    result.first
                )

            } else if (responseSuccess.status.value in 500..599) {
                // This uses the same derivation as the 4xx branch; only the label passed to Status
                // differs.
                val result = when (geoAPIModelResponse.status) {
                    is StatusObject -> {
                        (geoAPIModelResponse.status as StatusObject).status.code to
                                "${(geoAPIModelResponse.status as StatusObject).status.code}: ${(geoAPIModelResponse.status as StatusObject).status.message}"

                    }
                    is IntStatus -> {
                        (geoAPIModelResponse.status as IntStatus).value to
                                "${
                                    (geoAPIModelResponse.status as IntStatus).value
                                }: ${geoAPIModelResponse.error}: ${geoAPIModelResponse.message}"

                    }
                    else -> {
                        responseSuccess.status.value to "${responseSuccess.status.value}: ${responseSuccess.status.description}"
                    }
                }
                val status = Status(result.second, result.first, null, "ServerResponseException")
                ResponseResult(
                    ResponseStatusKtor(status = StatusObject(status)),
                    false,
                    responseSuccess,
                    result.first
                )
            } else {
                // This branch is reached for statuses outside 2xx, 4xx and 5xx, such as a 3xx that
                // hasSuccessStatus does not accept.
                val result = when (geoAPIModelResponse.status) {
                    is StatusObject -> {
                        (geoAPIModelResponse.status as StatusObject).status.code to
                                "${(geoAPIModelResponse.status as StatusObject).status.code}: ${(geoAPIModelResponse.status as StatusObject).status.message}"

                    }
                    is IntStatus -> {
                        (geoAPIModelResponse.status as IntStatus).value to
                                "${
                                    (geoAPIModelResponse.status as IntStatus).value
                                }: ${geoAPIModelResponse.error}: ${geoAPIModelResponse.message}"

                    }
                    else -> {
                        responseSuccess.status.value to "${responseSuccess.status.value}: ${responseSuccess.status.description}"
                    }
                }

                val status = Status(result.second, result.first, null, "ResponseException")
                ResponseResult(
                    ResponseStatusKtor(status = StatusObject(status)),
                    false,
                    responseSuccess,
                    result.first
                )
            }
        } else { //responseResultRaw.isFailure
            // When the body could not be parsed, the generic message is returned with the HTTP
            // status but without the response.
            if(responseResultRaw.exceptionOrNull() is SerializationException){
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                        )
                    ),
                    false,
                    null,
                    responseSuccess.status.value
                )
            }

            // Other decode errors keep the response and report the cause's message, which is null
            // without a cause. The HTTP status is used as both the Status code and the result
            // code, with the label FailureException.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(
                        Status(responseResultRaw.exceptionOrNull()?.cause?.message, responseSuccess.status.value, null, "FailureException")
                    )
                ),
                false,
                responseSuccess,
                responseSuccess.status.value
            )
        }
    }

    /**
     * Posts the reset request as JSON over HTTPS to resetPwdUrl and reports only whether the
     * status was 2xx, together with the response and the status value; the response body is not
     * read here.
     */
    suspend fun resetPassword(
        resetPwdRequest: ResetPwdRequest,
        resetPwdUrl: String?,
        apikey: String?
    ): ApiCallResult {
        val parameters: (HttpRequestBuilder.() -> Unit) = {
            contentType(ContentType.Application.Json)
            method = HttpMethod.Post
            url {
                protocol = URLProtocol.HTTPS
                // A null resetPwdUrl becomes an empty host rather than an error.
                // BackendHost.applyTo then runs on the same URL builder after the protocol and
                // host are set.
                host = resetPwdUrl?:""
                BackendHost.applyTo(this)
            }
            headers{
                // A null key still sends the header, with an empty value, instead of omitting it.
                append(RESET_PASSWORD_API_KEY, apikey?:"")
            }
            setBody(resetPwdRequest)
        }
        // Cancellation is rethrown so the calling coroutine still stops; every other send error is
        // caught.
        val result = kotlin.runCatching { client.post(parameters) }.onFailure { if (it is CancellationException) throw it }
        if (result.isFailure) {
            // Every send failure, such as an unknown host or a timeout, is reported as 500 with no
            // response. A null response is therefore the only way to tell this apart from a real
            // server 500.
            return ApiCallResult(false, null, 500)
        }

        val response = result.getOrThrow()
        // isSuccess covers 200 through 299; any other status returns false with the response
        // attached.
        return if (response.status.isSuccess()) {
            ApiCallResult(true, response, response.status.value)
        } else {
            ApiCallResult(false, response, response.status.value)
        }


    }

    /**
     * Follows the same request flow as resetPassword, posting a temporary password change to the
     * given host with the same API key header constant.
     */
    suspend fun changeTempPassword(
        changePasswordRequest: TempChangePwdRequestModel,
        url: String?,
        apikey: String?
    ): ApiCallResult {
        val parameters: (HttpRequestBuilder.() -> Unit) = {
            contentType(ContentType.Application.Json)
            method = HttpMethod.Post
            url {
                protocol = URLProtocol.HTTPS
                // Here url means the String? parameter, because a local name takes precedence over
                // the request builder's url member; a null value becomes an empty host.
                host = url?:""
                BackendHost.applyTo(this)
            }
            headers{
                append(RESET_PASSWORD_API_KEY, apikey?:"")
            }
            setBody(changePasswordRequest)
        }
        val result = kotlin.runCatching { client.post(parameters) }.onFailure { if (it is CancellationException) throw it }
        if (result.isFailure) {
            // As in resetPassword, any send failure becomes 500 with a null response.
            return ApiCallResult(false, null, 500)
        }

        val response = result.getOrThrow()
        return if (response.status.isSuccess()) {
            ApiCallResult(true, response, response.status.value)
        } else {
            ApiCallResult(false, response, response.status.value)
        }

    }

}
