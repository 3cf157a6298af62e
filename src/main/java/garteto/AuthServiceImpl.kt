package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.login.network.request.GetAuthRefreshTokenRequest
import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import java.net.UnknownHostException

private const val GENERIC_ERROR_MESSAGE =
    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

/**
 * The sign-in repository (bound as MarkerInterface4; Koin builds it as CompositeRepository): posts
 * the credentials on the backend client and keeps the session on the client's attributes, where
 * the other API classes read it.
 */
open class AuthServiceImpl(val client: HttpClient) : MarkerInterface4 {

    /**
     * POST api/auth/v2/login (URL group "login"). Every outcome comes back as an ApiResult; on
     * success the client is marked logged in and keeps the access token and the ResponseID header.
     */
    suspend fun login(username: String, password: String): ApiResult {
        val sent = runCatching {
            client.post {
                url("api/auth/v2/login")
                header("X-Url-Group", "login")
                contentType(ContentType.Application.Json)
                setBody(GetAuthRefreshTokenRequest(username, password))
            }
        }
        val sendError = sent.exceptionOrNull()
        if (sendError != null) {
            return when (sendError) {
                is UnknownHostException -> failure(Status(GENERIC_ERROR_MESSAGE, null, null, "ResponseException"), 503)
                is SerializationException -> failure(Status(GENERIC_ERROR_MESSAGE, null, null, "ResponseException"), null)
                else -> failure(Status(sendError.cause?.message, null, null, "ResponseException"), null)
            }
        }
        val response = sent.getOrThrow()
        val read = runCatching { response.body<GetAuthRefreshTokenResponse>() }
        val readError = read.exceptionOrNull()
        if (readError != null) {
            return if (readError is SerializationException) {
                failure(Status(GENERIC_ERROR_MESSAGE, null, null, "ResponseException"), response.status.value)
            } else {
                ApiResult(errorStatus(Status(readError.cause?.message, response.status.value, null, "FailureException")), false, response, response.status.value)
            }
        }
        val data = read.getOrThrow()
        if (!response.status.isSuccess() && !hasSuccessStatus(data)) {
            val exceptionType = when (response.status.value) {
                in 400..499 -> "ClientRequestException"
                in 500..599 -> "ServerResponseException"
                else -> "ResponseException"
            }
            // The body's status wins, then a bare number with error and message, else the HTTP line.
            val (code, message) = when (val status = data.status) {
                is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                is StatusOrInt.IntStatus -> status.value to "${status.value}: ${data.error}: ${data.message}"
                else -> response.status.value to "${response.status.value}: ${response.status.description}"
            }
            return ApiResult(errorStatus(Status(message, code, null, exceptionType)), false, response, code)
        }
        data.status = resolveStatus(data.status, response)
        val attributes = client.attributes
        attributes.put(ProfileFields.loggedIn, true)
        data.data?.oktaTokenResponse?.accessToken?.let { attributes.put(ProfileFields.authorization, it) }
        response.headers["ResponseID"]?.let { attributes.put(ProfileFields.xRequestId, it) }
        return ApiResult(data, true, response, response.status.value)
    }

    /** Password may be stored for the next sign-in only once fingerprint sign-in is on. */
    fun isFlagF0(): Boolean = client.attributes.getOrNull(ProfileFields.fingerPrintEnabled) == true

    private fun failure(status: Status, code: Int?): ApiResult = ApiResult(errorStatus(status), false, null, code)

    private fun errorStatus(status: Status): ResponseStatusKtor = ResponseStatusKtor(StatusOrInt.StatusObject(status))
}
