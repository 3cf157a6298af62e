package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.eob.model.EOBLettersRequest
import com.ixrilix.modules.eob.model.EOBLettersResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.HttpURLConnection
import java.net.UnknownHostException

/**
 * Fetches EOB letters for the member configured on the client and turns transport, decoding and
 * HTTP failures into a ResponseResult with isSuccess = false.
 */
class DrugPriceFetcher(private val client: HttpClient): gk3{

    suspend fun fetchEobLetters(): ResponseResult {
        // Ktor Attributes.get throws if the key is absent, so both keys must be set on the client
        // before this is called.
        val memberNo = client.attributes.get(ConfigKeys.MEMBER_NO) as String
        val clientAccountCode = client.attributes.get(ConfigKeys.CLIENT_ACCOUNT_CODE) as String
        val sampleEobRequest = EOBLettersRequest(memberNo, clientAccountCode)

        val request: ApiRequestBuilder<EOBLettersRequest, EOBLettersResponse> =
            ApiRequestBuilder(body = sampleEobRequest)

        // Building and sending are wrapped together, so a failure in either step is mapped below
        // instead of being thrown.
        val call = runCatching {
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                request.invoke(this)
                // Set again after request.invoke, so the call stays a GET whatever the builder
                // applied.
                method = HttpMethod.Get
            }
            client.request(builder)
        }

        call.exceptionOrNull()?.let { e ->
            return when (e) {
                is UnknownHostException -> {
                    val responseStatus = ResponseStatusKtor(
                        StatusObject(
                            Status(
                                message = "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                type = "ResponseException"
                            )
                        )
                    )
                    // An unknown host is reported as 503 (HTTP_UNAVAILABLE), so callers see a
                    // retryable service error rather than no code.
                    ResponseResult(
                        responseStatus,
                        false,
                        null,
                        HttpURLConnection.HTTP_UNAVAILABLE
                    )

                }
                is ArgumentException -> {
                    val responseStatus = ResponseStatusKtor(
                        StatusObject(
                            Status(
                                message = "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                type = "ResponseException"
                            )
                        )
                    )
                    ResponseResult(
                        responseStatus,
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The message comes from the cause, so it is null when the exception has no
                    // cause.
                    val responseStatus = ResponseStatusKtor(
                        StatusObject(
                            Status(
                                message = e.cause?.message,
                                type = "ResponseException"
                            )
                        )
                    )
                    ResponseResult(
                        responseStatus,
                        false,
                        null,
                        null
                    )
                }
            }
        }

        // Reached only when the call did not fail, so the result here is the response.
        val response = call.getOrNull() as HttpResponse

        var data = runCatching<EOBLettersResponse> {
            response.body()
        }

        // The first let builds a failure result only when decoding the body failed. On success it
        // yields null and the method carries on.
        data.exceptionOrNull()?.let {
            if(it is ArgumentException) {
                val responseStatus = ResponseStatusKtor(StatusObject(Status(
                        message = "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team. See the help center for contact support details."
                        , type = "ResponseException")))

                // Keeps the real HTTP code even though the message is the generic one.
                return@let ResponseResult(responseStatus, false, null, response.status.value)
            }
            else{
                return@let ResponseResult(ResponseStatusKtor(StatusObject(Status(message = it.cause?.message,
                        type = "FailureException", code = response.status.value)))
                        ,false
                        ,response
                        ,response.status.value)
            }
        }?.let {
            return it
        }

        val responseObject = data.getOrNull() as ResponseStatusKtor
        when {
            // A failure is returned only when both the HTTP status and the decoded body report
            // failure. Every other mix goes to the success branch.
            !response.status.isSuccess() && !responseObject.isSuccess() -> {
                return when (response.status.value) {
                    in 400..499 -> {
                        // The body's own status is preferred. For example, IntStatus 404 with
                        // error "Not Found" and message "x" gives code 404 and "404: Not Found:
                        // x". Without either status form, it falls back to the HTTP line, such as
                        // "404: Not Found".
                        val res = when (responseObject.status) {
                            is StatusObject -> Pair((responseObject.status as StatusObject).status.code,
                                "${(responseObject.status as StatusObject).status.code}: ${(responseObject.status as StatusObject).status.message}")

                            is IntStatus -> Pair((responseObject.status as IntStatus).value,
                                "${(responseObject.status as IntStatus).value}: ${responseObject.error}: ${responseObject.message}")
                            else -> {
                                Pair(response.status.value,
                                    "${response.status.value}: ${response.status.description}")
                            }
                        }
                        ResponseResult(ResponseStatusKtor(StatusObject(Status(message = res.second, type = "ClientRequestException", code = res.first)))
                                ,false
                                ,response
                                ,res.first)

                    }
                    in 500..599 -> {
                        val res = when (responseObject.status) {
                            is StatusObject -> Pair((responseObject.status as StatusObject).status.code,
                                "${(responseObject.status as StatusObject).status.code}: ${(responseObject.status as StatusObject).status.message}")
                            is IntStatus -> Pair((responseObject.status as IntStatus).value,
                                "${(responseObject.status as IntStatus).value}: ${responseObject.error}: ${responseObject.message}")
                            else -> {
                                Pair(response.status.value,
                                    "${response.status.value}: ${response.status.description}")
                            }
                        }

                        ResponseResult(ResponseStatusKtor(StatusObject(Status(message = res.second, type = "ServerResponseException", code = res.first))),
                                false
                                ,response
                                ,res.first)
                    }

                    else -> {
                        // Non-success codes outside 400..599, such as 3xx, land here and are
                        // tagged ResponseException.
                        val res = when (responseObject.status) {
                            is StatusObject -> Pair((responseObject.status as StatusObject).status.code,
                                "${(responseObject.status as StatusObject).status.code}: ${(responseObject.status as StatusObject).status.message}")
                            is IntStatus -> Pair((responseObject.status as IntStatus).value,
                                "${(responseObject.status as IntStatus).value}: ${responseObject.error}: ${responseObject.message}")
                            else -> {
                                Pair(response.status.value,
                                    "${response.status.value}: ${response.status.description}")
                            }
                        }

                        ResponseResult(ResponseStatusKtor(StatusObject(Status(message = res.second, type = "ResponseException", code = res.first))),
                                false
                                ,response
                                ,res.first)

                    }
                }
            }

            else -> {
                // Mutates the decoded object before returning it, so callers get the resolved
                // status, not the raw one.
                responseObject.status =  ResponseStatusHelper.resolveStatus(responseObject.status, response)
                return ResponseResult(responseObject
                        , true
                        , response
                        , response.status.value)
            }
        }
    }
}
