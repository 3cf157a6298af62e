package garteto

import com.ixrilix.modules.login.network.request.TempChangePwdRequestModel
import com.ixrilix.modules.mfa.network.request.GetOTPRequest
import com.ixrilix.modules.universallink.models.ResetPwdRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import garteto.KoinComponent

/*
 * Makes the network request to obtain an OTP, and posts the reset-password link
 */
class OtpApiClient(private val client: HttpClient) : KoinComponent {
    /**
     * Never throws for transport failures: any exception from the post becomes an unsuccessful
     * result with status 500.
     */
    suspend fun requestOtp(
        otpUrl: String?,
        stateToken: String?,
        getOTPRequest: GetOTPRequest?
    ): ApiCallResult {
        return postToLink(otpUrl) { path -> configureOtpRequest(stateToken, path, getOTPRequest) }
    }

    /** POSTs the new password and the state token to the reset link of the recovery reply. */
    suspend fun resetPassword(resetLink: String?, request: ResetPwdRequest): ApiCallResult =
        postToLink(resetLink) { path ->
            url(path ?: "")
            contentType(ContentType.Application.Json)
            setBody(request)
        }

    /** POSTs the temporary password's change (state token and passwords) to the change link of the sign-in reply. */
    suspend fun changeTempPassword(changeLink: String?, request: TempChangePwdRequestModel): ApiCallResult =
        postToLink(changeLink) { path ->
            url(path ?: "")
            contentType(ContentType.Application.Json)
            setBody(request)
        }

    /**
     * Posts to a server-given link on this client. Never throws for transport failures: any
     * exception from the post becomes an unsuccessful result with status 500.
     */
    private suspend fun postToLink(link: String?, configure: HttpRequestBuilder.(String?) -> Unit): ApiCallResult {
        // Keeps only the path of the link
        val path = link?.replace("https://identity.example", "")
        // A null link gives a null path, which is passed on unchanged.
        val execute = runCatching {
            client.post {
                configure(path)
            }
        }

        // Non-2xx responses keep the response and its real status code; only exceptions are
        // reported as 500.
        return if (execute.exceptionOrNull() == null) {
            execute.getOrThrow().let {
                if (it.status.isSuccess()) {
                    ApiCallResult(true, it, it.status.value)
                } else {
                    ApiCallResult(false, it, it.status.value)
                }
            }
        } else {
            ApiCallResult(false, null, 500)
        }
    }
}

/**
 * The OTP post: the link's path on the client's host, the request as JSON, and the state token
 * in the body when the request does not carry one yet.
 */
private fun HttpRequestBuilder.configureOtpRequest(stateToken: String?, path: String?, getOTPRequest: GetOTPRequest?) {
    url(path ?: "")
    contentType(ContentType.Application.Json)
    if (getOTPRequest != null && getOTPRequest.stateToken == null) {
        getOTPRequest.stateToken = stateToken
    }
    setBody(getOTPRequest)
}
