package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import java.net.UnknownHostException

// Runs one request through the HTTP client, reads the response into a ResponseStatusKtor
// and maps any failure into an ApiResult.
class QueryRequestExecutor(val client: HttpClient) : ApiService {

    override suspend fun execute(): ApiResult {
        // Assigned inside the try. Every catch returns, so reads below only happen after a
        // successful request.
        lateinit var res: HttpResponse
        try {
            res = client.get {
                // Set query parameters
                queryParameters.forEach { (key, value) ->
                    parameter(key, value)
                }

                // Set headers
                requestHeaders.forEach { (key, value) ->
                    headers {
                        append(key, value)
                    }
                }
            }
        } catch (ex: UnknownHostException) {
            // No host was reached, so there is no response. The result reports 503 with a fixed
            // user message.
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
                ), false, null, 503
            )
        } catch (ex: ArgumentException) {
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
                    ), false, null, null
                )
            } catch (e: Throwable) {
                // The message comes from the cause, so it is null when the exception has no cause.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                e.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
            }

        // The request already succeeded here, so every branch can still read the HTTP status line
        // even when the body cannot be read.
        val res2 = runCatching {
            res.receive<ResponseStatusKtor>()
        }.getOrElse { e ->
            when (e) {
                is ArgumentException -> {
                    val response = res.statusLine.value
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
                        response
                    )
                }

                else -> {
                    val response = res.statusLine.value
                    // This branch keeps the raw response and tags the failure "FailureException",
                    // which lets callers tell it from request-side failures.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    response,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        res,
                        res.statusLine.value
                    )

                }
            }
        }

        // The call counts as success if either check passes, even when the other fails. The body
        // status is then resolved against the response.
        if (HttpStatusUtils.isValidStatusLine(res.statusLine) || ServiceUtils.isEmptyStatus(res2)) {
            res2.status = ServiceUtils.resolveStatus(res2.status, res)
            return ApiResult(
                res2, true, res, res.statusLine.value
            )
        }

        val statusCode = res.statusLine.value
        // The error code is taken from the body's status object first, then an integer status,
        // then the HTTP status line.
        val (code, msg) = when (val status = res2.status) {
            is StatusOrInt.StatusObject -> {
                status.status.code to "${status.status.code}: ${status.status.message}"
            }

            is StatusOrInt.IntStatus -> {
                // For example, 404 with error "NotFound" and message "x" gives "404: NotFound: x".
                status.status to "${status.status}: ${res2.error}: ${res2.message}"
            }

            else -> {
                res.statusLine.value to "${res.statusLine.value}: ${res.statusLine.description}"
            }
        }
        // The type follows the HTTP status line, not the body code. For example, 404 gives
        // ClientRequestException and 302 gives ResponseException.
        val type = when (statusCode) {
            in 400..499 -> "ClientRequestException"
            in 500..599 -> "ServerResponseException"
            else -> "ResponseException"
        }
        // statusCode is the body-derived code, so it can differ from the HTTP status that chose
        // the type.
        return ApiResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        msg,
                        code,
                        null,
                        type
                    )
                )
            ), false, res, code
        )
    }
}
