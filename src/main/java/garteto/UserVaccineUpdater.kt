package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Turns every outcome of the vaccine update PUT into a ResponseResult: send failures and
 * body-decoding failures come back as failed results instead of being thrown.
 */
class UserVaccineUpdater(
    private val client: HttpClient,
) : gk3 {
    /**
     * This function will handle user's vaccine updating.
     * @param request - request containing fields to update users vaccine.
     * @return response containing result of updating process.
     */
    suspend fun updateUserVaccine(request: UpdateUserVaccineRequest): ResponseResult {
        // try to update user vaccine
        val response = try {
            // Any Throwable raised while sending is caught below, so a failed send always ends the
            // call with isSuccessful = false and no httpResponse.
            client.request {
                method = HttpMethod.Put
                request(request)
            }
        } catch (e: Throwable) {
            // This return leaves the whole function, so the decoding step further down only runs
            // once a response has arrived.
            return when (e) {
                // this exception is throwed when there is no internet connection
                is UnknownHostException -> {
                    // No HTTP response exists here, yet 503 is reported as the status code so
                    // callers can tell an unreachable host from other send failures, which report
                    // null.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            ),
                        ),
                        false,
                        null,
                        503,
                    )
                }

                // handling exception, when we have an invalid argument
                is ArgumentException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            ),
                        ),
                        false,
                        null,
                        null,
                    )
                }

                // handling all other exceptions which we did not handle
                else -> {
                    // The message comes from the throwable's cause, not the throwable itself, so
                    // it is null when there is no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            ),
                        ),
                        false,
                        null,
                        null,
                    )
                }
            }
        }

        // Decoding is wrapped so that a body that cannot be read as UpdateUserVaccineResponse goes
        // to onFailure, where the HTTP status is still available.
        return runCatching {
            response.body<UpdateUserVaccineResponse>()
        }.fold(
            onSuccess = { status ->
                // check, if response is successful OR status is missing
                if (response.status.isSuccess() || ResponseStatusUtils.isStatusMissing(status)) {
                    // if status is missing, then resolve it by the HttpResponse
                    status.status = ResponseStatusUtils.resolveStatus(
                        responseStatus = status.status,
                        httpResponse = response,
                    )
                    // Success is reported for a 2xx status, and also for any status when the body
                    // carries no status of its own; in that case statusCode can be non-2xx while
                    // isSuccessful is true. The decoded body's status is overwritten by the
                    // resolved one before it is returned.
                    ResponseResult(
                        status,
                        true,
                        response,
                        response.status.value,
                    )
                } else {
                    // Reached only for a non-2xx response whose body carries a status. The three
                    // ranges build the same result and differ only in the error label:
                    // ClientRequestException for 4xx, ServerResponseException for 5xx,
                    // ResponseException for anything else, such as 3xx.
                    response.status.value.let { statusCode ->
                        when (statusCode) {
                            // if status code is in range of client errors (4xx)
                            in 400..499 -> {
                                // The reported code comes from the body's status when it has one,
                                // not from the status line. For example, HTTP 404 with a body
                                // status code of 1002 yields statusCode 1002.
                                when (status.status) {
                                    is StatusOrInt.StatusObject -> {
                                        // A null code in the status object prints as "null" in the
                                        // message, for example "null: Not allowed".
                                        Pair<Int?, String>(
                                            (status.status as StatusOrInt.StatusObject).status.code,
                                            "${(status.status as StatusOrInt.StatusObject).status.code}: ${(status.status as StatusOrInt.StatusObject).status.message}",
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        // The message also carries the body's top-level error and
                                        // message, for example "400: BadRequest: Invalid dose".
                                        Pair<Int?, String>(
                                            (status.status as StatusOrInt.IntStatus).value,
                                            "${(status.status as StatusOrInt.IntStatus).value}: ${status.error}: ${status.message}",
                                        )
                                    }
                                    else -> {
                                        // With no usable body status, the status line is used, for
                                        // example "404: Not Found".
                                        Pair<Int?, String>(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}",
                                        )
                                    }
                                }.let {
                                    // This code may be null even though a response exists, so
                                    // callers cannot rely on statusCode being set on failures.
                                    val code = it.first
                                    ResponseResult(
                                        ResponseStatusKtor(
                                            StatusOrInt.StatusObject(
                                                Status(
                                                    it.second,
                                                    code,
                                                    null,
                                                    "ClientRequestException"
                                                ),
                                            ),
                                        ),
                                        false,
                                        response,
                                        code,
                                    )
                                }
                            }
                            // if status code is in range of server errors (5xx)
                            in 500..599 -> {
                                // Same mapping as the 4xx branch; only the error label differs.
                                when (status.status) {
                                    is StatusOrInt.StatusObject -> {
                                        Pair<Int?, String>(
                                            (status.status as StatusOrInt.StatusObject).status.code,
                                            "${(status.status as StatusOrInt.StatusObject).status.code}: ${(status.status as StatusOrInt.StatusObject).status.message}",
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair<Int?, String>(
                                            (status.status as StatusOrInt.IntStatus).value,
                                            "${(status.status as StatusOrInt.IntStatus).value}: ${status.error}: ${status.message}",
                                        )
                                    }
                                    else -> {
                                        Pair<Int?, String>(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}",
                                        )
                                    }
                                }.let {
                                    val code = it.first
                                    ResponseResult(
                                        ResponseStatusKtor(
                                            StatusOrInt.StatusObject(
                                                Status(
                                                    it.second,
                                                    code,
                                                    null,
                                                    "ServerResponseException"
                                                ),
                                            ),
                                        ),
                                        false,
                                        response,
                                        code,
                                    )
                                }
                            }
                            // else status code is in range of another HTTP status
                            else -> {
                                // Same mapping as the 4xx branch, applied to statuses outside
                                // 400..599.
                                when (status.status) {
                                    is StatusOrInt.StatusObject -> {
                                        "${(status.status as StatusOrInt.StatusObject).status.code}: ${(status.status as StatusOrInt.StatusObject).status.message}".let {
                                            Pair<Int?, String>((status.status as StatusOrInt.StatusObject).status.code, it)
                                        }
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair<Int?, String>(
                                            (status.status as StatusOrInt.IntStatus).value,
                                            "${(status.status as StatusOrInt.IntStatus).value}: ${status.error}: ${status.message}",
                                        )
                                    }
                                    else -> {
                                        Pair<Int?, String>(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}",
                                        )
                                    }
                                }.let {
                                    val code = it.first
                                    ResponseResult(
                                        ResponseStatusKtor(
                                            StatusOrInt.StatusObject(
                                                Status(
                                                    it.second,
                                                    code,
                                                    null,
                                                    "ResponseException"
                                                ),
                                            ),
                                        ),
                                        false,
                                        response,
                                        code,
                                    )
                                }
                            }
                        }
                    }
                }
            },
            onFailure = { exception ->
                when (exception) {
                    // handling exception, when we have an invalid argument
                    is ArgumentException -> {
                        // Keeps the HTTP status code but leaves httpResponse null, unlike the
                        // other decoding failure below.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        null,
                                        null,
                                        "ResponseException"
                                    ),
                                ),
                            ),
                            false,
                            null,
                            response.status.value,
                        )
                    }
                    // handling all other exceptions, which we did not handle
                    else -> {
                        // The message again comes from the cause and is null without one. The
                        // "FailureException" label marks a body that could not be decoded, as
                        // opposed to an HTTP error status.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        exception.cause?.message,
                                        response.status.value,
                                        null,
                                        "FailureException"
                                    ),
                                ),
                            ),
                            false,
                            response,
                            response.status.value,
                        )
                    }
                }
            },
        )
    }
}
