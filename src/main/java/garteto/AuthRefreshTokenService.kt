/*
 * Wraps one Ktor HttpClient for several calls: auth token refresh, web content, content URLs,
 * password recovery, address validation and OTP verification. Each call returns an ApiResult,
 * ResponseResult or ApiCallResult instead of throwing for network or decode errors. Most calls
 * follow the same path: send the request and catch send failures, then decode the body into its
 * response type and catch decode failures. A reply is accepted when either the HTTP status or the
 * body's own status reports success. Rejected replies become a single StatusObject whose label
 * follows the HTTP range: 4xx gives ClientRequestException, 5xx ServerResponseException, anything
 * else ResponseException. The refresh and OTP calls write login state into the client's
 * attributes, which belong to the client and so outlive each call.
 */
package garteto

import kotlinx.serialization.SerializationException

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.login.network.request.GetAuthRefreshTokenRequest
import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

import java.net.UnknownHostException
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.home.models.WebContentV2ResponseModel
import com.ixrilix.modules.home.models.CPPContentURLResponse
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseModel
import io.ktor.http.ContentType
import io.ktor.http.contentType
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryRequest
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryTokenResponse
import io.ktor.client.request.url
import garteto.Koin
import org.koin.core.context.GlobalContext
import com.ixrilix.modules.mfa.network.request.VerifyOTPRequest
import com.ixrilix.modules.mfa.network.response.VerifyOTPResponse
import com.ixrilix.modules.registration.models.ValidateAddressRequest
import com.ixrilix.modules.registration.models.ValidateAddressResponse
import io.ktor.client.plugins.resources.post

/**
 * Holds the single HttpClient that every request method here sends through, and whose attributes
 * the refresh and OTP calls update. It fulfils AuthTokenApi through refreshAuthToken,
 * fetchWebContentHeader and getKoin.
 */
class AuthRefreshTokenService(
    val client: HttpClient,
) : AuthTokenApi {

    /** Whether refreshAuthToken has put its send interceptor on the client. */
    private var sendInterceptorInstalled = false

    /**
     * Posts the refresh request and folds the outcome into an ApiResult in two layers. The outer
     * fold handles a request that never got a reply. The inner fold handles a reply whose body
     * would not decode, and its success case splits again by HTTP status. Only a successful result
     * changes client state: loggedIn, the access token and the ResponseID header are then written
     * to the client attributes.
     */
    override suspend fun refreshAuthToken(request: GetAuthRefreshTokenRequest): ApiResult {

        ProfileFields.registerFields(client)

        // Installs an HttpSend interceptor that forwards each request through execute unchanged.
        // The client keeps it, so it is put on once.
        if (!sendInterceptorInstalled) {
            client.plugin(HttpSend).intercept { builder ->
                execute(builder)
            }
            // The flag is set only after intercept has returned, so if installing the interceptor
            // throws, the exception leaves refreshAuthToken and the next call tries the install
            // again.
            sendInterceptorInstalled = true
        }

        // runCatching turns any exception raised while sending, such as an unreachable host, into
        // a failed Result. Because of this, network errors never escape refreshAuthToken. The
        // outer fold below sorts those failures by exception type.
        val result = kotlin.runCatching {
            // The URL is the absolute BuildKonfig.apiBaseUrl followed by the refresh path. The
            // request object is handed to setBody unchanged; how it is encoded on the wire depends
            // on the client's content negotiation setup.
            client.post("${BuildKonfig.apiBaseUrl}/openapi/mobile/auth/refresh") {
                method = HttpMethod.Post
                request.let {
                    setBody(it)
                }
            }
        }

        // Every branch of this fold builds exactly one ApiResult, so every outcome, good or bad,
        // reaches the attribute update and the single return at the end.
        val response = result.fold(
            onSuccess = { http_response ->

                val result_inner = kotlin.runCatching {
                    // A body that does not fit GetAuthRefreshTokenResponse throws here. That
                    // failure lands in the inner onFailure, where the HTTP response is still
                    // available, rather than in the outer one.
                    http_response.body<GetAuthRefreshTokenResponse>()
                }

                result_inner.fold(
                    onSuccess = { data ->
                        // A failing HTTP status is still accepted when the body reports success
                        if( http_response.status.isSuccess() || data.hasSuccessStatus() ){

                            // The body's status is replaced by resolveStatus against the HTTP
                            // response before the body is handed back. Callers therefore see the
                            // resolved value rather than the raw decoded one; rejected replies
                            // skip this step.
                            data.status = data.status.resolveStatus(http_response)

                            // This is the only branch in refreshAuthToken whose ApiResult carries
                            // a true success flag, and it always wraps the decoded
                            // GetAuthRefreshTokenResponse. The cast in the attribute update below
                            // relies on that pairing.
                            ApiResult(
                                data,
                                true,
                                http_response,
                                http_response.status.value,
                            )
                        }
                        else {
                            // A rejected reply is reduced to one Status. The code and text come
                            // from the body's status when it is a StatusObject or IntStatus, and
                            // from the HTTP status line otherwise. For example, a 401 whose body
                            // holds IntStatus 1005, error "denied" and message "expired" gives
                            // code 1005, text "1005: denied: expired" and label
                            // ClientRequestException. The ApiResult's code is then 1005, not 401.
                            if (http_response.status.value in 400..499) {
                                val (responseCode, errorMsg) = when (val _status = data.status) {
                                    is StatusOrInt.StatusObject -> {
                                        Pair(
                                            _status.status.code,
                                            "${_status.status.code}: ${_status.status.message}"
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair(
                                            _status.value,
                                            "${_status.value}: ${data.error}: ${data.message}"
                                        )
                                    }
                                    else -> {
                                        // Falls back to the HTTP status itself when the body's
                                        // status is neither form. For example, a 404 gives code
                                        // 404 and text "404: Not Found", Ktor's description for
                                        // that status.
                                        Pair(
                                            http_response.status.value,
                                            "${http_response.status.value}: ${http_response.status.description}"
                                        )
                                    }
                                }

                                // The rejected reply is rebuilt as a fresh ResponseStatusKtor
                                // holding only the new Status, so the decoded body's other fields
                                // are not returned. The raw HTTP response is still attached, which
                                // keeps its headers reachable for callers.
                                ApiResult(
                                    ResponseStatusKtor(
                                        status = StatusOrInt.StatusObject(
                                            Status(
                                                errorMsg,
                                                responseCode,
                                                null,
                                                "ClientRequestException"
                                            )
                                        )
                                    ),
                                    false,
                                    http_response,
                                    responseCode,
                                )

                            }
                            else if (http_response.status.value in 500..599) {
                                // The 5xx branch applies the same code and text rules as 4xx; only
                                // the label differs. For example, a 503 whose body holds a
                                // StatusObject with code 7 and message "maintenance" gives code 7,
                                // text "7: maintenance" and label ServerResponseException.
                                val (responseCode, errorMsg) = when (val _status = data.status) {
                                    is StatusOrInt.StatusObject -> {
                                        Pair(
                                            _status.status.code,
                                            "${_status.status.code}: ${_status.status.message}"
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair(
                                            _status.value,
                                            "${_status.value}: ${data.error}: ${data.message}"
                                        )
                                    }
                                    else -> {
                                        Pair(
                                            http_response.status.value,
                                            "${http_response.status.value}: ${http_response.status.description}"
                                        )
                                    }
                                }

                                ApiResult(
                                    ResponseStatusKtor(
                                        status = StatusOrInt.StatusObject(
                                            Status(
                                                errorMsg,
                                                responseCode,
                                                null,
                                                "ServerResponseException"
                                            )
                                        )
                                    ),
                                    false,
                                    http_response,
                                    responseCode,
                                )

                            }
                            else {
                                // Any status outside 2xx, 4xx and 5xx, such as a 3xx, that the
                                // body does not mark as successful ends here. It keeps the same
                                // code and text rules with the generic ResponseException label.
                                val (responseCode, errorMsg) = when (val _status = data.status) {
                                    is StatusOrInt.StatusObject -> {
                                        Pair(
                                            _status.status.code,
                                            "${_status.status.code}: ${_status.status.message}"
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair(
                                            _status.value,
                                            "${_status.value}: ${data.error}: ${data.message}"
                                        )
                                    }
                                    else -> {
                                        Pair(
                                            http_response.status.value,
                                            "${http_response.status.value}: ${http_response.status.description}"
                                        )
                                    }
                                }

                                ApiResult(
                                    ResponseStatusKtor(
                                        status = StatusOrInt.StatusObject(
                                            Status(
                                                errorMsg,
                                                responseCode,
                                                null,
                                                "ResponseException"
                                            )
                                        )
                                    ),
                                    false,
                                    http_response,
                                    responseCode,
                                )

                            }

                        }
                    },
                    onFailure = { e ->

                        if(e is SerializationException){
                            // A body that could not be parsed as the response type yields the
                            // generic support text. The Status carries no code and no HTTP
                            // response is attached, though the HTTP status value is still returned
                            // as the result's code.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(
                                        Status(
                                            "We are unable to process your request at this time. Please try again later." +
                                                    "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                            null,
                                            null,
                                            "ResponseException"
                                        )
                                    ),
                                ),
                                false,
                                null,
                                http_response.status.value,
                            )
                        }
                        else {
                            // Any other decode failure reports the message of the exception's
                            // cause, which is null when there is no cause. It keeps both the HTTP
                            // response and its status as the code, labelled FailureException.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(
                                        Status(
                                            e.cause?.message,
                                            http_response.status.value,
                                            null,
                                            "FailureException"
                                        )
                                    ),
                                ),
                                false,
                                http_response,
                                http_response.status.value,
                            )
                        }
                    }
                )
            },

            onFailure = { e ->

                when (e){
                    is UnknownHostException -> {
                        // An unresolvable host means no reply at all, so no HTTP response is
                        // attached. 503 is reported as the code, the same value other methods here
                        // take from HttpStatusCode.ServiceUnavailable.
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        "We are unable to process your request at this time. Please try again later." +
                                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                    }
                    is SerializationException ->{
                        // A SerializationException raised while sending gets the generic support
                        // text. Unlike the unknown-host case it leaves the result's code null.
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        "We are unable to process your request at this time. Please try again later." +
                                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                    }
                    else -> {
                        // Every other send failure, a timeout for example, carries only its
                        // cause's message, which may be null. No code and no response are
                        // attached.
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        e.cause?.message,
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
                    }
                }

            }
        )

        // State is written to the client only for a successful refresh. A failed attempt leaves
        // any earlier loggedIn, authorization and request-id values in the attributes untouched.
        response.let {
            if(response.isSuccess){

                client.attributes.put(ProfileFields.loggedIn, true)

                (response.response as GetAuthRefreshTokenResponse).data?.oktaTokenResponse?.accessToken?.let {
                    client.attributes.put(ProfileFields.authorization, it)
                }

                // Copies the ResponseID header of the raw reply into xRequestId. When the header
                // is absent, the earlier stored value is kept.
                response.httpResponse?.headers?.get("ResponseID")?.let {
                    client.attributes.put(ProfileFields.xRequestId, it)
                }
            }
        }

        // The same ApiResult is returned whether or not it succeeded. Request and decode failures
        // reach the caller only through its success flag and Status, never as exceptions.
        return response

    }

    // Requests web content and maps the response, its status code or any failure to an ApiResult.
    suspend fun getWebContent(
        locale: String,
        entryId: Int?,
        brandId: Int?
    ): ApiResult {
        // httpResponse is declared without a value because every catch branch below returns. The
        // compiler can therefore treat it as assigned once the try block finishes.
        var httpResponse: HttpResponse

        try {
            // The path is relative, with no leading slash. A null entryId or brandId is sent as
            // the text "null", because toString on a null value yields that. For example, locale
            // "en", entryId 5 and brandId null give locale=en&entryId=5&brandId=null.
            httpResponse = client.get("cms/webContent") {
                url {
                    this.parameters.append("locale", locale)
                    this.parameters.append("entryId", entryId.toString())
                    this.parameters.append("brandId", brandId.toString())
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable means no send failure escapes this method. An unknown host gives
            // 503 with the generic text, a SerializationException gives the generic text with a
            // null code, and anything else gives its cause's message with a null code.
            when (e) {
                is UnknownHostException -> return ApiResult(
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
                    HttpStatusCode.ServiceUnavailable.value
                )
                is SerializationException -> return ApiResult(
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
                else -> return ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                e.cause?.message,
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

        // runCatching keeps a decode failure from escaping. The decoded model is then handled as a
        // ResponseStatusKtor, whose status, error and message fields drive the mapping below.
        val responseBodyResult = runCatching {
            httpResponse.body<WebContentV2ResponseModel>()
        } as Result<ResponseStatusKtor>

        // fold is inline, so the return statements inside its lambdas leave getWebContent
        // directly. The value of the fold expression itself is never used.
        responseBodyResult.fold(
            onSuccess = {
                return if (httpResponse.status.isSuccess() || it.hasSuccessStatus()) {
                    // As in refreshAuthToken, the status is resolved against the HTTP response
                    // only on the accepted path, and the decoded model itself is what the caller
                    // receives.
                    it.status = it.status.resolveStatus(httpResponse)
                    ApiResult(
                        it,
                        true,
                        httpResponse,
                        httpResponse.status.value
                    )
                } else {
                    // 4xx replies use the same code and text rules, built here as Pairs with to:
                    // first is the code, second the text. For example, a 400 body with a
                    // StatusObject of code 12 and message "bad locale" yields code 12 and text
                    // "12: bad locale".
                    if (httpResponse.status.value in 400..499) {
                        val responseDetail = when (val status = it.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${it.error}: ${it.message}"
                            else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                        }

                        return ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        responseDetail.second,
                                        responseDetail.first,
                                        null,
                                        "ClientRequestException"
                                    )
                                ),
                            ),
                            false,
                            httpResponse,
                            responseDetail.first
                        )
                    } else if (httpResponse.status.value in 500..599) {
                        // Same mapping for 5xx, labelled ServerResponseException. With no
                        // recognised body status, a 500 gives code 500 and text "500: Internal
                        // Server Error".
                        val responseDetail = when (val status = it.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${it.error}: ${it.message}"
                            else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                        }

                        return ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        responseDetail.second,
                                        responseDetail.first,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            responseDetail.first
                        )
                    } else {
                        // Statuses outside 2xx, 4xx and 5xx that the body does not mark successful
                        // fall here and carry the ResponseException label.
                        val responseDetail = when (val status = it.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${it.error}: ${it.message}"
                            else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                        }

                        return ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        responseDetail.second,
                                        responseDetail.first,
                                        null,
                                        "ResponseException"
                                    )
                                ),
                            ),
                            false,
                            httpResponse,
                            responseDetail.first
                        )
                    }
                }
            },
            onFailure = { error ->
                when (error) {
                    is SerializationException -> return ApiResult(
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
                        httpResponse.status.value
                    )
                    else -> return ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    error.cause?.message,
                                    httpResponse.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value
                    )
                }
            }
        )
    }

    /**
     * The plan's content entries (documents, links and logos) for the drawer's documents
     * (ContentStep kind 0): the member's key and the logo ids wanted, the ids joined by commas. Path
     * and parameter names chosen here: not given in the tree. A request that could not be sent
     * gives a failed result with no response; an undecodable body a failed result with the HTTP
     * status.
     */
    suspend fun getContentUrls(logoIds: Set<String>, userKey: String?): ApiResult {
        // Any send failure, whatever its type, collapses into an empty ResponseStatusKtor with no
        // response and no code. Unlike the other calls, there is no generic message and no 503 for
        // an unknown host.
        val response = runCatching {
            client.get {
                // path chosen here: not given in the tree
                url("api/cms/v1/contenturls")
                // url(String) runs first to set the path, then this block appends the query. A
                // null userKey is sent as the text "null". The ids follow the set's iteration
                // order: {"a","b"} gives logoIds=a,b, and an empty set sends logoIds with an empty
                // value.
                url {
                    this.parameters.append("userKey", userKey.toString())
                    this.parameters.append("logoIds", logoIds.joinToString(","))
                }
            }
        }.getOrNull() ?: return ApiResult(ResponseStatusKtor(), false, null, null)
        // A decode failure of any exception type, not only SerializationException, gives an empty
        // ResponseStatusKtor. That result keeps the reply and uses its HTTP status as the code.
        val body = runCatching { response.body<CPPContentURLResponse>() }.getOrNull()
            ?: return ApiResult(ResponseStatusKtor(), false, response, response.status.value)
        // The decoded body is returned as is, even on a 4xx or 5xx, with no status rewriting and
        // no error Status. The success flag comes from the HTTP status or the body's own status.
        // For example, a 404 whose body reports no success gives success false but still carries
        // the decoded CPPContentURLResponse.
        return ApiResult(body, response.status.isSuccess() || body.hasSuccessStatus(), response, response.status.value)
    }

    /**
     * Fetches the web content header and maps it like the other calls. Here NetworkException,
     * rather than SerializationException, is the case that gets the generic support text, both
     * when sending and when reading the body.
     */
    override suspend fun fetchWebContentHeader(): ApiResult {
        val response = try {
            // The request builder is passed to LambdaDispatcher2(21) first. The JSON content type
            // is applied only after the dispatcher has run.
            client.get { LambdaDispatcher2(21).invoke(this); contentType(ContentType.Application.Json) }
        } catch (e: Throwable) {
            // An unknown host gives 503 with no response. A NetworkException gives the generic
            // text and a null code, and any other throwable its cause's message with a null code.
            when (e) {
                is UnknownHostException -> {
                    return ApiResult(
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
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }
                is NetworkException -> return ApiResult(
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
                else -> return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(e.cause?.message, null, null, "ResponseException")
                        )
                    ),
                    false,
                    null,
                    null
                )
            }
        }

        // The branches of the when below are tested in order. The 4xx, 5xx and remaining-status
        // branches are reached only when the first condition is false.
        val result = runCatching {
            response.body<WebContentV2HeaderResponseModel>()
        }.fold(
            onSuccess = { responseData ->
                when {
                    ResponseUtils.isNoContent(response.status) || ResponseStatusUtils.hasError(
                        responseData
                    ) -> {

                        ApiResult(
                            responseData.apply {
                                status = ResponseStatusUtils.normalizeStatus(status, response)
                            },
                            true,
                            response,
                            response.status.value
                        )
                    }
                    // responseData.status is cast again in each arm because status is a mutable
                    // property, assigned elsewhere in this class, and Kotlin will not smart-cast
                    // such a property after an is check. For example, a 403 with IntStatus 9,
                    // error "forbidden" and message "locked" gives code 9 and text "9: forbidden:
                    // locked".
                    response.status.value in 400..499 -> {
                        val (code, message) = when (responseData.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseData.status as StatusOrInt.StatusObject).status.code,
                                "${(responseData.status as StatusOrInt.StatusObject).status.code}: ${(responseData.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseData.status as StatusOrInt.IntStatus).value,
                                "${(responseData.status as StatusOrInt.IntStatus).value}: ${responseData.error}: ${responseData.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ApiResult(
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
                    // Same arms for 5xx, labelled ServerResponseException. A 502 with no
                    // recognised body status gives code 502 and text "502: Bad Gateway".
                    response.status.value in 500..599 -> {
                        val (code, message) = when (responseData.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseData.status as StatusOrInt.StatusObject).status.code,
                                "${(responseData.status as StatusOrInt.StatusObject).status.code}: ${(responseData.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseData.status as StatusOrInt.IntStatus).value,
                                "${(responseData.status as StatusOrInt.IntStatus).value}: ${responseData.error}: ${responseData.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ApiResult(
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
                        // Any other status that the first branch did not take gets the
                        // ResponseException label with the same code and text rules.
                        val (code, message) = when (responseData.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseData.status as StatusOrInt.StatusObject).status.code,
                                "${(responseData.status as StatusOrInt.StatusObject).status.code}: ${(responseData.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseData.status as StatusOrInt.IntStatus).value,
                                "${(responseData.status as StatusOrInt.IntStatus).value}: ${responseData.error}: ${responseData.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ApiResult(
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
            },
            onFailure = { e ->
                when (e) {
                    is NetworkException -> ApiResult(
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
                    else -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
        )

        // Decode failures are already folded into this result. A NetworkException while reading
        // the body gives the generic text, the HTTP status as the code and no response. Any other
        // exception gives a FailureException with its cause's message and the response kept.
        return result
    }

    // Sends the reset-password recovery request and maps failures and error statuses to a ResponseResult.
    suspend fun sendResetPwdRecovery(resetPwdRecoveryRequest: ResetPwdRecoveryRequest) : ResponseResult {
        // Posts the recovery request as JSON to auth/request-reset. Instead of folding, this
        // method checks exceptionOrNull and returns early, so every later line runs only with a
        // reply in hand.
        val requestResult = runCatching {
            client.post {
                url("auth/request-reset")
                contentType(ContentType.Application.Json)
                setBody(body = resetPwdRecoveryRequest)
            }
        }
        val requestFailure = requestResult.exceptionOrNull()
        if (requestFailure != null) {
            // No reply because the host could not be resolved, so there is no response and the
            // code is set to 503.
            if (requestFailure is UnknownHostException) {
                val error = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(Status(
                        "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team." +
                                " See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException")))
                return ResponseResult(error, false, null, 503)
            }
            // A SerializationException failure gets the same generic message but no code.
            if (requestFailure is SerializationException) {
                val error = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(Status(
                        "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team." +
                                " See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException")))
                return ResponseResult(error, false, null, null)
            }
            // Every other send failure reports its cause's message, which may be null, with no
            // code and no response.
            val error = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(Status(
                    requestFailure.cause?.message,
                    null,
                    null,
                    "ResponseException")))
            return ResponseResult(error, false, null, null)
        }
        // getOrThrow cannot throw here, because every failure has already returned above.
        val response = requestResult.getOrThrow()

        val bodyResult = runCatching { response.body<ResetPwdRecoveryTokenResponse>() }
        // A null bodyFailure means the body decoded as ResetPwdRecoveryTokenResponse. That case is
        // handled first, and the failure types after it.
        val bodyFailure = bodyResult.exceptionOrNull()
        if (bodyFailure == null) {
            val body: ResponseStatusKtor = bodyResult.getOrThrow()
            // A reply is rejected only when both checks fail. A 500 whose body reports success is
            // still accepted and returned below with success true and code 500.
            if (!response.status.isSuccess() && !hasSuccessStatus(body)) {
                // The HTTP status range decides which exception type the error reports
                val exceptionType = when (response.status.value) {
                    in 400 until 500 -> "ClientRequestException"
                    in 500 until 600 -> "ServerResponseException"
                    else -> "ResponseException"
                }
                // Picks the code and text from the body's status, falling back to the HTTP line.
                // For example, a 502 with no recognised body status gives code 502, text "502: Bad
                // Gateway" and, from the range above, ServerResponseException.
                val (code, message) = when (val status = body.status) {
                    is StatusOrInt.StatusObject ->
                        status.status.code to "${status.status.code}: ${status.status.message}"
                    is StatusOrInt.IntStatus ->
                        status.value to "${status.value}: ${body.error}: ${body.message}"
                    else ->
                        response.status.value to "${response.status.value}: ${response.status.description}"
                }
                val error = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(Status(
                        message,
                        code,
                        null,
                        exceptionType)))
                return ResponseResult(error, false, response, code)
            }
            // On the accepted path the status is replaced by resolveStatus, called here as a plain
            // function with the body's status and the reply. The HTTP status value becomes the
            // result's code.
            body.status = resolveStatus(body.status, response)
            return ResponseResult(body, true, response, response.status.value)
        }
        if (bodyFailure is SerializationException) {
            val error = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(Status(
                    "We are unable to process your request at this time. Please try again later." +
                            "If the issue still persists, please contact our support team." +
                            " See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException")))
            // A SerializationException while reading the body keeps the HTTP code but leaves out the response.
            return ResponseResult(error, false, null, response.status.value)
        }
        // Any decode failure other than SerializationException becomes a FailureException carrying
        // its cause's message. The response is kept and its HTTP status is used as the code.
        val error = ResponseStatusKtor(
            status = StatusOrInt.StatusObject(Status(
                bodyFailure.cause?.message,
                response.status.value,
                null,
                "FailureException")))
        return ResponseResult(error, false, response, response.status.value)
    }

    /**
     * Returns the process-wide Koin instance held by GlobalContext. GlobalContext.get throws if
     * Koin has not been started, and this class keeps no container of its own.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    // Covers the address validation call and the one-time password verification call,
    // and how their failures are turned into result objects.
    suspend fun validateAddress(
        request: ValidateAddressRequest
    ): ResponseResult {
        // The call uses the type-safe resources post, so the client needs Ktor's Resources plugin
        // installed to turn ValidateAddressResource into a URL. Without the plugin, the failure
        // surfaces through requestResult like any other send failure.
        val resource = ValidateAddressResource()
        val requestResult = runCatching {
            client.post(resource) {
                setBody(request)
            }
        }
        val failure = requestResult.exceptionOrNull()
        // Send failures return at once: an unknown host gives 503, a SerializationException the
        // generic text with no code, and anything else its cause's message with no code. None of
        // them attaches a response.
        if (failure != null) {
            return when (failure) {
                is UnknownHostException -> {
                    Status(
                        "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    ).let { status ->
                        ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, null, 503)
                    }
                }

                is SerializationException -> {
                    Status("We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException").let { status ->
                        ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, null, null)
                    }
                }

                else -> {
                    Status(failure.cause?.message, null, null, "ResponseException").let { status ->
                        ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, null, null)
                    }
                }
            }
        }
        // Reached only when the send succeeded, so getOrThrow returns the reply here.
        val response = requestResult.getOrThrow()
        val bodyResult = runCatching { response.body<ValidateAddressResponse>() }
        val error = bodyResult.exceptionOrNull()
        return if (error == null) {
            val res: ResponseStatusKtor = bodyResult.getOrThrow()
            // Accepted when either the HTTP status or the body's own status reports success. The
            // body's status is then replaced by its merge with the response, and the HTTP status
            // value is returned as the code.
            if (response.status.isSuccess() || res.hasSuccessStatus()) {
                // Reassign the merged status
                res.status = res.status.merge(response)
                ResponseResult(res, true, response, response.status.value)
            } else when (response.status.value) {
                in 400..499 -> {
                    // Client error
                    Pair(
                        when (res.status) {
                            is StatusOrInt.StatusObject -> (res.status as StatusOrInt.StatusObject).status.code
                            is StatusOrInt.IntStatus -> (res.status as StatusOrInt.IntStatus).value
                            else -> response.status.value
                        }, when (res.status) {
                            is StatusOrInt.StatusObject -> "${(res.status as StatusOrInt.StatusObject).status.code}: ${(res.status as StatusOrInt.StatusObject).status.message}"
                            is StatusOrInt.IntStatus -> "${(res.status as StatusOrInt.IntStatus).value}: ${res.error}: ${res.message}"
                            else -> "${response.status.value}: ${response.status.description}"
                        }
                    ).run {
                        // The Pair's first element is the code and its second the text; run
                        // exposes them as first and second. For example, a 409 whose body holds a
                        // StatusObject with code 3 and message "duplicate" gives text "3:
                        // duplicate", code 3, label ClientRequestException and result code 3.
                        Status(
                            second,
                            first,
                            null,
                            "ClientRequestException"
                        ).let { status ->
                            ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, response, first)
                        }
                    }
                }

                in 500..599 -> {
                    // Server error
                    Pair(
                        when (res.status) {
                            is StatusOrInt.StatusObject -> (res.status as StatusOrInt.StatusObject).status.code
                            is StatusOrInt.IntStatus -> (res.status as StatusOrInt.IntStatus).value
                            else -> response.status.value
                        }, when (res.status) {
                            is StatusOrInt.StatusObject -> "${(res.status as StatusOrInt.StatusObject).status.code}: ${(res.status as StatusOrInt.StatusObject).status.message}"
                            is StatusOrInt.IntStatus -> "${(res.status as StatusOrInt.IntStatus).value}: ${res.error}: ${res.message}"
                            else -> "${response.status.value}: ${response.status.description}"
                        }
                    ).run {
                        // The 5xx case builds the same Pair; only the label changes to
                        // ServerResponseException.
                        Status(second, first, null, "ServerResponseException").let {
                            ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(it)), false, response, first)
                        }
                    }
                }

                else -> Pair(
                    when (res.status) {
                        is StatusOrInt.StatusObject -> (res.status as StatusOrInt.StatusObject).status.code
                        is StatusOrInt.IntStatus -> (res.status as StatusOrInt.IntStatus).value
                        else -> response.status.value
                    }, when (res.status) {
                        is StatusOrInt.StatusObject -> "${(res.status as StatusOrInt.StatusObject).status.code}: ${(res.status as StatusOrInt.StatusObject).status.message}"
                        is StatusOrInt.IntStatus -> "${(res.status as StatusOrInt.IntStatus).value}: ${res.error}: ${res.message}"
                        else -> "${response.status.value}: ${response.status.description}"
                    }
                ).run {
                    // Any remaining rejected status gets ResponseException. A body status of
                    // neither form falls back to the HTTP code and its description.
                    Status(second, first, null, "ResponseException").let {
                        ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(it)), false, response, first)
                    }
                }
            }
        } else if (error is SerializationException) {
            // A body that failed to parse gives the generic support text with no response, but the
            // HTTP status value is kept as the result's code.
            Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException").let { status ->
                ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, null, response.status.value)
            }
        } else {
            // Any other decode failure reports its cause's message with the HTTP status as both
            // the Status code and the result code, and keeps the response.
            val code = response.status.value
            Status(error.cause?.message, code, null, "FailureException").let { status ->
                ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, response, response.status.value)
            }
        }
    }

    /**
     * Posts the OTP to booking/mfa/verifyOtp and decides success from the HTTP status alone. Only
     * on a 2xx reply is the body read for the token, and the login state is then written to the
     * client attributes under the ConfigKeys entries.
     */
    suspend fun verifyOtp(
        request: VerifyOTPRequest
    ): ApiCallResult {
        // attributes is the client's own attribute map, so the puts below change state seen by any
        // later use of the same client.
        val attributes = client.attributes
        val result = runCatching {
            client.post {
                url("booking/mfa/verifyOtp")
                setBody(request)
            }
        }
        // A non-2xx reply becomes a failed result with its real status code. No error Status or
        // message is built, unlike the other methods here.
        val callResult = if (result.exceptionOrNull() == null) {
            val response = result.getOrThrow()
            if (response.status.isSuccess()) {
                ApiCallResult(true, response, response.status.value)
            } else {
                ApiCallResult(false, response, response.status.value)
            }
        } else {
            // Any thrown failure, an unknown host included, is reported as code 500 with no
            // response.
            ApiCallResult(false, null, 500)
        }
        if (!callResult.success) {
            return callResult
        }
        // This runs only after a 2xx reply, because failures return above. loggedIn is set once
        // the body is read for the token; an unreadable body fails the call.
        val res = runCatching { callResult.response?.body<VerifyOTPResponse>() }.getOrElse { return callResult.copy(success = false) }
        // loggedIn is written even when the decoded body holds no data or no access token. Only
        // the authorization entry depends on a token being present.
        attributes.put(ConfigKeys.loggedIn, true)
        res?.data?.accessToken?.let { authToken ->
            attributes.put(ConfigKeys.authorization, authToken)
        }
        // As in refreshAuthToken, the ResponseID header is copied into xRequestId when present;
        // otherwise the earlier value remains.
        callResult.response?.headers?.get("ResponseID")?.let { attributes.put(ConfigKeys.xRequestId, it) }
        // Returns the result built from the HTTP status. If decoding the body failed, the early
        // return gives back a copy with success false that still keeps the response and its code.
        return callResult
    }
}
