package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicalinfo.api.MedicalInfoResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod.Companion.Get
import java.net.UnknownHostException

// Performs the medical info request through the client and turns transport, parsing and
// HTTP status failures into a ResponseResult.
class AddressAutocompleteFetcher(
    @JvmField val client: HttpClient,
) : ApiRequest {


    /**
     * Transport, decoding and HTTP failures all come back as a ResponseResult with successBoolean
     * = false rather than as an exception. The response is null whenever no usable response object
     * exists.
     */
    override suspend fun fetchMedicalInfo(): ResponseResult {
        val response = runCatching {
            client.request<HttpStatement>{
                url("api/mobile/address/address-autocomplete")
                timeout {
                    // 80000 ms allows up to 80 seconds of socket inactivity before the call fails.
                    socketTimeoutMillis = 80000
                }
                // The method is set after the rest of the request is built.
                method = Get
            }.execute()
        }.onFailure {
            // An unresolvable host is reported as 503 with the generic message, so no HTTP
            // response exists here.
            if(it is UnknownHostException){
                val status = Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                val status1 =
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(status))
                return ResponseResult(
                    status1,
                    false,
                    null,
                    503
                )
            }else if(it is ArgumentException){
                // This gives the same generic message as an unknown host, but with no status code.
                val status = Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                val status1 =
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(status))
                return ResponseResult(
                    status1,
                    false,
                    null,
                    null
                )
            }

            // The message comes from the cause only, so it is null when the exception has no
            // cause. The exception's own message is not used.
            val status3 = Status(it.cause?.message, null, null, "ResponseException")
            val status4 =
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status3))
            return ResponseResult(
                status4,
                false,
                null,
                null
            )
        }.getOrThrow()
        // Every failure branch above returns from fetchMedicalInfo, so getOrThrow here only
        // unwraps a successful call. Body decoding is wrapped separately so a bad body still
        // yields the HTTP status.
        val amendedData = response.runCatching {
            body<MedicalInfoResponse>()
        }
        return amendedData.fold(
            onSuccess = {
                if(ResponseUtils.isSuccess(response.status) || ResponseStatusUtils.isSuccessful(it)){
                    // A call counts as successful if either the HTTP status or the decoded body's
                    // status says so. A 4xx or 5xx whose body reports success therefore returns
                    // successBoolean = true.
                    it.status = ResponseStatusUtils.withResponseStatus(it.status, response)
                    return ResponseResult(
                        it,
                        true,
                        response,
                        response.status.value
                    )
                } else if(response.status.value in 400..499){
                    // The code and text come from the body status, not the HTTP status. For
                    // example, StatusObject code 404 with message "Not found" gives (404, "404:
                    // Not found"). Only when the body status is neither subtype do the HTTP value
                    // and description apply.
                    val message = when (it.status) {
                        is StatusOrInt.StatusObject -> (it.status as StatusOrInt.StatusObject).status.code to "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                        is StatusOrInt.IntStatus -> (it.status as StatusOrInt.IntStatus).value to "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                        else -> response.status.value to "${response.status.value}: ${response.status.description}"
                    }

                    val status = Status(message.second, message.first, null, "ClientRequestException")
                    val status2 = ResponseStatusKtor(status = StatusOrInt.StatusObject(status))
                    return ResponseResult(
                        status2,
                        false,
                        response,
                        message.first,
                    )
                } else if(response.status.value in 500..599){
                    // The code and message are derived exactly as for 4xx; only the exceptionType
                    // differs.
                    val message = when (it.status) {
                        is StatusOrInt.StatusObject -> (it.status as StatusOrInt.StatusObject).status.code to "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                        is StatusOrInt.IntStatus -> (it.status as StatusOrInt.IntStatus).value to "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                        else -> response.status.value to "${response.status.value}: ${response.status.description}"
                    }

                    val status3 = Status(message.second, message.first, null, "ServerResponseException")
                    val status4 = ResponseStatusKtor(status = StatusOrInt.StatusObject(status3))
                    return ResponseResult(
                        status4,
                        false,
                        response,
                        message.first,
                    )
                } else {
                    // This branch covers statuses outside 400..599 that neither success check
                    // accepted, such as 3xx.
                    val message = when (it.status) {
                        is StatusOrInt.StatusObject -> (it.status as StatusOrInt.StatusObject).status.code to "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                        is StatusOrInt.IntStatus -> (it.status as StatusOrInt.IntStatus).value to "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                        else -> response.status.value to "${response.status.value}: ${response.status.description}"
                    }

                    val status5 = Status(message.second, message.first, null, "ResponseException")
                    val status6 = ResponseStatusKtor(status = StatusOrInt.StatusObject(status5))
                    return ResponseResult(
                        status6,
                        false,
                        response,
                        message.first,
                    )
                }
            },
            onFailure = {
                if(it is ArgumentException) {
                    // After a decode failure from ArgumentException the response is dropped, but
                    // the HTTP code is still reported.
                    val status =
                        Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                    val status1 =
                        ResponseStatusKtor(status = StatusOrInt.StatusObject(status))
                    return ResponseResult(
                        status1,
                        false,
                        null,
                        response.status.value
                    )
                }
                val status = Status(it.cause?.message, response.status.value, null, "FailureException")
                val status2 = ResponseStatusKtor(status = StatusOrInt.StatusObject(status))
                return ResponseResult(
                    status2,
                    false,
                    response,
                    response.status.value
                )
            }
        )
    }
}
