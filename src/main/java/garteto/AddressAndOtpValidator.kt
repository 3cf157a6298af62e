package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.mfa.network.request.VerifyOTPRequest
import com.ixrilix.modules.mfa.network.response.VerifyOTPResponse
import com.ixrilix.modules.registration.models.ValidateAddressRequest
import com.ixrilix.modules.registration.models.ValidateAddressResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.isSuccess

import java.net.UnknownHostException

// Covers the address validation call and the one-time password verification call,
// and how their failures are turned into result objects.
class AddressAndOtpValidator(private val appClient: HttpClient) : ApiService {

    suspend fun validateAddress(
        request: ValidateAddressRequest
    ): ResponseResult {
        val resource = ValidateAddressResource()
        val requestResult = runCatching {
            appClient.post(resource) {
                setBody(request)
            }
        }
        val failure = requestResult.exceptionOrNull()
        if (failure != null) {
            return when (failure) {
                is UnknownHostException -> {
                    // An unreachable host is reported as 503 with no response, so callers can tell
                    // it apart from the cases below, which carry a null code.
                    Status(
                        "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    ).let { status ->
                        ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, null, 503)
                    }
                }

                is ArgumentException -> {
                    Status("We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException").let { status ->
                        ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, null, null)
                    }
                }

                else -> {
                    // The message is taken from the cause, not from the exception itself, so it is
                    // null when there is no cause.
                    Status(failure.cause?.message, null, null, "ResponseException").let { status ->
                        ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, null, null)
                    }
                }
            }
        }
        // This cannot throw, since every failure has already returned above.
        val response = requestResult.getOrThrow()
        val bodyResult = runCatching { response.body<ValidateAddressResponse>() }
        val error = bodyResult.exceptionOrNull()
        return if (error == null) {
            val res: ResponseStatusKtor = bodyResult.getOrThrow()
            // A body that reports success is accepted even when the HTTP status is not 2xx. Only
            // this path merges the HTTP response into the status and returns success true.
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
                    Status(second, first, null, "ResponseException").let {
                        ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(it)), false, response, first)
                    }
                }
            }
        } else if (error is ArgumentException) {
            // If the body cannot be read because of an ArgumentException, the HTTP code is kept
            // but the response is not passed on.
            Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException").let { status ->
                ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, null, response.status.value)
            }
        } else {
            val code = response.status.value
            // Any other failure while reading the body keeps both the response and its HTTP code.
            Status(error.cause?.message, code, null, "FailureException").let { status ->
                ResponseResult(ResponseStatusKtor(status = StatusOrInt.StatusObject(status)), false, response, response.status.value)
            }
        }
    }

    suspend fun verifyOtp(
        request: VerifyOTPRequest
    ): HttpCallResult {
        // The attributes belong to the client, so values stored here are seen by later calls made
        // with the same client.
        val attributes = appClient.attributes
        val result = runCatching {
            appClient.post {
                url("booking/mfa/verifyOtp")
                setBody(request)
            }
        }
        val callResult = if (result.exceptionOrNull() == null) {
            val response = result.getOrThrow()
            if (response.status.isSuccess()) {
                HttpCallResult(true, response, response.status.value)
            } else {
                HttpCallResult(false, response, response.status.value)
            }
        } else {
            // Any thrown failure becomes code 500 with no response, and the exception itself is
            // dropped.
            HttpCallResult(false, null, 500)
        }
        if (!callResult.success) {
            return callResult
        }
        // This runs only after a 2xx reply, because failures return above. loggedIn is set before
        // the body is read for the token.
        attributes.put(ConfigKeys.loggedIn, true)
        val res = callResult.response?.body<VerifyOTPResponse>()
        // The stored authorization is replaced only when the reply carries an access token.
        // Otherwise the earlier value stays.
        res?.data?.accessToken?.let { authToken ->
            attributes.put(ConfigKeys.authorization, authToken)
        }
        // The "ResponseID" header is copied only when present.
        callResult.response?.headers?.get("ResponseID")?.let { attributes.put(ConfigKeys.xRequestId, it) }
        return callResult
    }
}
