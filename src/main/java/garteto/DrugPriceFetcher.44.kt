package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.priorauth.models.PrescriberFindRequestModel
import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Sends prescriber lookups through the injected client and maps each outcome to a ResponseResult.
 */
class DrugPriceFetcher(
    private val client: HttpClient,
) : gk3 {
    /**
     * Failures in sending the request or reading the body come back as a ResponseResult with
     * success = false instead of being thrown.
     */
    suspend fun findPrescriber(
        model: PrescriberFindRequestModel
    ): ResponseResult {
        val httpResponse = try {
            client.post {
                setBody(model)
            }
        } catch (e: Throwable) {
            // No response exists here, so httpResponse is null. Only a host lookup failure gets a
            // status code (503); the other cases leave it null.
            return when (e) {
                is UnknownHostException -> ResponseResult(ResponseStatusKtor(status = StatusObject(Status(message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", title = "ResponseException"))),
                    false, null,
                    HttpStatusCode.ServiceUnavailable.value)
                is ArgumentException -> ResponseResult(ResponseStatusKtor(status = StatusObject(Status(message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", title = "ResponseException"))),
                    false, null, null)
                else -> ResponseResult(ResponseStatusKtor(status = StatusObject(
                    status = Status(message = e.cause?.message, title = "ResponseException"))),
                    false, null, null)
            }
        }
        // getOrElse hands back the Throwable itself, so response is either the parsed model or the
        // exception, and the when below branches on that type.
        val response = kotlin.runCatching {
            httpResponse.body<PrescriberFindResponseModel>()
        }.getOrElse {
            it
        }
        return when (response) {
            is PrescriberFindResponseModel -> {
                when {
                    // This is a failure only when both the HTTP status and the body status are
                    // bad. A non-2xx reply whose body passes hasValidStatus goes to the success
                    // branch.
                    !httpResponse.status.isSuccess() && !response.hasValidStatus() -> {
                        // The HTTP status range picks the title: 4xx gives ClientRequestException,
                        // 5xx gives ServerResponseException, and anything else gives
                        // ResponseException.
                        when (httpResponse.status.value) {
                            in 400..499 -> {
                                // The body's own status wins when present. StatusObject gives
                                // "code: message" and IntStatus gives "value: error: message".
                                // Otherwise the HTTP line is used, e.g. 404 gives "404: Not
                                // Found".
                                val (code, message) = when (val status = response.status) {
                                    is StatusObject -> Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                                    is IntStatus -> Pair(status.value, "${status.value}: ${response.error}: ${response.message}")
                                    else -> {
                                        Pair(httpResponse.status.value,
                                            "${httpResponse.status.value}: ${httpResponse.status.description}")
                                    }
                                }
                                ResponseResult(ResponseStatusKtor(status = StatusObject(
                                    status = Status(message = message, code = code, title = "ClientRequestException")
                                )), false, httpResponse, code)
                            }
                            in 500..599 -> {
                                val (code, message) = when (val status = response.status) {
                                    is StatusObject -> Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                                    is IntStatus -> Pair(status.value, "${status.value}: ${response.error}: ${response.message}")
                                    else -> {
                                        Pair(httpResponse.status.value,
                                            "${httpResponse.status.value}: ${httpResponse.status.description}")
                                    }
                                }
                                ResponseResult(ResponseStatusKtor(status = StatusObject(
                                    status = Status(message = message, code = code, title = "ServerResponseException")
                                )), false, httpResponse, code)
                            }
                            else -> {
                                val (code, message) = when (val status = response.status) {
                                    is StatusObject -> Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                                    is IntStatus -> Pair(status.value, "${status.value}: ${response.error}: ${response.message}")
                                    else -> {
                                        Pair(httpResponse.status.value,
                                            "${httpResponse.status.value}: ${httpResponse.status.description}")
                                    }
                                }
                                ResponseResult(ResponseStatusKtor(status = StatusObject(
                                    status = Status(message = message, code = code, title = "ResponseException")
                                )), false, httpResponse, code)
                            }
                        }
                    }

                    else -> {
                        // The body status is replaced with its merge against the HTTP response
                        // before the model is returned.
                        response.status = response.status.mergeStatus(httpResponse)
                        ResponseResult(response,
                            true,
                            httpResponse,
                            httpResponse.status.value)
                    }
                }
            }

            is ArgumentException -> {
                // This carries the HTTP status code even though httpResponse is set to null.
                ResponseResult(ResponseStatusKtor(status = StatusObject(Status(message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", title = "ResponseException"))),
                    false, null, httpResponse.status.value)
            }

            else -> {
                // The message is the cause's message, so it is null when the exception has no
                // cause.
                ResponseResult(ResponseStatusKtor(status = StatusObject(
                    status = Status(message = (response as Throwable).cause?.message, code = httpResponse.status.value, title = "FailureException"))),
                    false,
                    httpResponse,
                    httpResponse.status.value)
            }
        }
    }


}
