package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.vaccine.models.network.VaccineMediaResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentLinkedQueue

// fetchVaccineMedia performs the vaccine media request with the client and turns any
// failure or HTTP error into a ResponseResult.
class VaccineMediaFetcher(val client: HttpClient) : gk3 {

    suspend fun fetchVaccineMedia(queue: ConcurrentLinkedQueue<*>): ResponseResult<*> {
        val response: HttpResponse = runCatching {
            client.get {
                url {
                    // Each queue element becomes one path segment in iteration order via
                    // toString(). They are set as already encoded, so any escaping must be done
                    // beforehand.
                    encodedPathSegments = queue.toList().map { it.toString() }
                }
            }
        }.getOrElse { e ->
            // network exception only - here we can't pass response status code
            return when (e) {
                is UnknownHostException -> {
                    val status: Status =
                        Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )

                    // No response exists here, so 503 is reported as a fixed code. The other
                    // exception paths pass a null code.
                    ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                        false,
                        null,
                        503
                    )
                }

                is DecodeException -> {
                    val status: Status =
                        Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )

                    ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
                }

                else -> {
                    // This uses the cause's message, not the exception's own, so it is null when
                    // there is no cause.
                    val status: Status = Status(e.cause?.message, null, null, "ResponseException")

                    ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
                }
            }
        }

        // Reading the body can still fail after a response arrived, so the HTTP status stays
        // available below.
        return runCatching {
            response.body<VaccineMediaResponse>()
        }.fold(
            onSuccess = { body ->
                if (!ResponseUtils.isSuccess(response.status)
                    && !ResponseStatusHelper.isSuccessful(body)
                ) {
                    val (responseCodeInt: Int?, statusCode: String) = when (body.status) {
                        is StatusOrInt.StatusObject -> {
                            val status = body.status as StatusOrInt.StatusObject
                            Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                        }

                        is StatusOrInt.IntStatus -> {
                            val status = body.status as StatusOrInt.IntStatus
                            Pair(
                                status.value,
                                "${status.value}: ${body.error}: ${body.message}"
                            )
                        }

                        else -> {
                            // A status that is neither subtype, such as null, falls back to the
                            // HTTP status, e.g. "404: Not Found".
                            Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                    }

                    // The type comes from the HTTP status, not the body code: 404 gives
                    // ClientRequestException and 503 gives ServerResponseException.
                    val status: Status = Status(
                        statusCode,
                        responseCodeInt,
                        null,
                        when (response.status.value) {
                            in 400..499 -> "ClientRequestException"
                            in 500..599 -> "ServerResponseException"
                            else -> "ResponseException"
                        }
                    )

                    ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, response, responseCodeInt)

                } else {
                    // The body's status is overwritten in place before it is returned.
                    body.status = ResponseStatusHelper.withResponseStatus(body.status, response)
                    ResponseResult(body, true, response, response.status.value)
                }
            },
            onFailure = { exception ->
                // parse exception only - pass status code from HttpResponse
                when (exception) {
                    is DecodeException -> {
                        val status: Status =
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )

                        // The response is dropped here, but its status code is kept.
                        ResponseResult(
                            ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                            false,
                            null,
                            response.status.value
                        )
                    }

                    else -> {
                        val status: Status = Status(
                            exception.cause?.message,
                            response.status.value,
                            null,
                            "FailureException"
                        )

                        ResponseResult(
                            ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                            false,
                            response,
                            response.status.value
                        )
                    }
                }
            }
        )
    }

}
