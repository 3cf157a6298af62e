package garteto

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

/**
 * Calls the auth refresh endpoint and folds every outcome (transport failure, unreadable body,
 * HTTP error) into an ApiResult_UseThis instead of throwing. On success it also stores the login
 * state on the client.
 */
class AuthRefreshTokenService(
    private val client: HttpClient,
) : ApiService {

    override suspend fun refreshAuthToken(request: GetAuthRefreshTokenRequest): ApiResult {

        ProfileFields.prepare(client)

        // Installs an HttpSend interceptor that forwards each request through execute unchanged.
        client.plugin(HttpSend).intercept { builder ->
            execute(builder)
        }

        // Any throwable from sending, such as DNS or connection errors, becomes a failure handled
        // in the outer onFailure.
        val result = kotlin.runCatching {
            client.post("${BuildKonfig.apiBaseUrl}/openapi/mobile/auth/refresh") {
                method = HttpMethod.Post
                request.let {
                    // The request object is the whole body. No other fields are added.
                    setBody(it)
                }
            }
        }

        val response = result.fold(
            onSuccess = { http_response ->

                val result_inner = kotlin.runCatching {
                    // Reading the body is wrapped separately, so a response that arrived but could
                    // not be decoded still reports its HTTP status.
                    http_response.body<GetAuthRefreshTokenResponse>()
                }

                result_inner.fold(
                    onSuccess = { data ->
                        // A failing HTTP status is still accepted when the body reports success
                        if( http_response.status.isSuccess() || data.hasSuccessStatus() ){

                            // The status is rewritten from the live response before it is
                            // returned, so callers read the resolved form, not the raw one.
                            data.status = data.status.resolveStatus(http_response)

                            // responseCode is the HTTP status even when the body alone decided
                            // success. For example, a 401 whose body says success returns success
                            // = true with code 401.
                            ApiResult(
                                data,
                                true,
                                http_response,
                                http_response.status.value,
                            )
                        }
                        else {
                            // Only reached when neither the HTTP status nor the body reports
                            // success. 4xx is labelled ClientRequestException.
                            if (http_response.status.value in 400..499) {
                                // The code and message come first from a structured status, then
                                // from an integer status plus error and message, and last from the
                                // HTTP status line. For example, HTTP 404 with neither status form
                                // yields code 404 and "404: Not Found".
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

                        if(e is ArgumentException){
                            // The body could not be read. The snapshot is dropped, but the real
                            // HTTP status is still returned as responseCode.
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
                            // Unlike the ArgumentException case, the raw response is kept. The
                            // message comes from the cause and is null when there is no cause.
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
                        // No response exists here, yet 503 is reported as the code, so callers see
                        // an unreachable host as a server-unavailable status.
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
                    is ArgumentException ->{
                        // Both this case and the one below return a null responseCode, so callers
                        // cannot rely on a code on transport failures.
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
                        // The message is taken from the cause, not from e itself, and is null when
                        // e has no cause.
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

        response.let {
            if(response.success){

                // The cast holds because success = true is only ever set on the branch whose
                // response is the parsed GetAuthRefreshTokenResponse. Client attributes change
                // only here, so failed refreshes leave them as they were.
                client.attributes.put(ProfileFields.loggedIn, true)

                (response.response as GetAuthRefreshTokenResponse).data?.oktaTokenResponse?.accessToken?.let {
                    // Only a non-null access token overwrites the stored authorization, so a
                    // success body without a token keeps the previous one.
                    client.attributes.put(ProfileFields.authorization, it)
                }

                // The "ResponseID" header becomes xRequestId. If the header is missing, the
                // earlier value is kept.
                response.snapshot?.headers?.get("ResponseID")?.let {
                    client.attributes.put(ProfileFields.xRequestId, it)
                }
            }
        }

        return response

    }

}
