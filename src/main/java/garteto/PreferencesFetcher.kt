package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.notificationsettings.models.network.response.NotificationPrefResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

import java.net.UnknownHostException

/**
 * Turns every outcome of the notification preferences request into an ApiResult instead of
 * throwing.
 */
class PreferencesFetcher(val client: HttpClient) : ApiService2 {
    override suspend fun fetchPreferences(): ApiResult {
        // Any throwable from the request is caught here, so no response exists to report a code or
        // meta from.
        val response = try {
            client.get(ApiRequestRoute.V6.Me.getNotifications.path())
        } catch (throwable: Throwable) {
            // Host lookup failures and NetworkException get the fixed support message. Other
            // errors use the cause's message, which is null when there is no cause.
            val message = when(throwable) {
                is UnknownHostException, is NetworkException -> "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
                else -> throwable.cause?.message
            }

            // The code is 503 only for UnknownHostException and null for all other errors,
            // including NetworkException.
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ),
                false,
                null,
                when(throwable) {
                    is UnknownHostException -> HttpStatusCode.ServiceUnavailable.value
                    else -> null
                })
        }

        // A body that cannot be read or parsed is captured as a failure rather than thrown.
        val ktorResponse = runCatching { response.body<NotificationPrefResponse>() }
        return ktorResponse.fold(
            // Failure is returned when the response body cannot be read or parsed
            onFailure = { ex ->
                ResponseStatusKtor(
                    status = when (ex) {
                        is NetworkException -> StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )

                        else -> StatusOrInt.StatusObject(
                            Status(
                                ex.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    }
                ).run {
                    // The HTTP status is kept as the code. The response is attached as meta except
                    // for NetworkException.
                    ApiResult(
                        this,
                        false,
                        if (ex is NetworkException) null else response,
                        response.status.value
                    )
                }
            },

            // Success is returned when the response body was parsed; the HTTP status and
            // the parsed status then decide the result
            onSuccess = { ktorResponseObject ->
                when {
                    // 2xx response, or a body whose status marks it as successful
                    response.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(ktorResponseObject) ->
                        ktorResponseObject.apply {
                            // This branch is also taken for a non-2xx status when the body reports
                            // success, so the status is resolved against the response before it is
                            // returned.
                            status = ResponseStatusUtils.resolveStatus(
                                status = status,
                                meta = response
                            )
                        }.run {
                            // Only this branch reports isSuccessful as true.
                            ApiResult(
                                this,
                                true,
                                response,
                                response.status.value
                            )
                        }

                    // Client error 4xx response handler
                    response.status.value in HttpStatusCode.BadRequest.value until HttpStatusCode.InternalServerError.value -> {
                        // The code and message come from the body's status when it has one. For a
                        // StatusObject with code 404 and message "Not found", the message is "404:
                        // Not found". For an IntStatus of 422, it is "422: <error>: <message>".
                        // Otherwise the HTTP status is used, e.g. "400: Bad Request".
                        val (code, message) = when (ktorResponseObject.status) {
                            is StatusOrInt.StatusObject -> (ktorResponseObject.status as StatusOrInt.StatusObject).status.code to "${(ktorResponseObject.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseObject.status as StatusOrInt.StatusObject).status.message}"
                            is StatusOrInt.IntStatus -> ((ktorResponseObject.status as StatusOrInt.IntStatus).value to "${(ktorResponseObject.status as StatusOrInt.IntStatus).value}: ${ktorResponseObject.error}: ${ktorResponseObject.message}"
                                    )

                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }

                        // Reached for HTTP 400 to 499, as the upper bound 500 is excluded.
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        ).run {
                            // The code here is taken from the body when present, so it can differ
                            // from the HTTP status.
                            ApiResult(
                                this,
                                false,
                                response,
                                code
                            )
                        }
                    }

                    // Server error 5xx response handler
                    response.status.value in HttpStatusCode.InternalServerError.value until HttpStatusCode.fromValue(
                        600
                    ).value -> {
                        // Same code and message rules as the 4xx branch, applied to HTTP 500 to
                        // 599.
                        val (code, message) = when (ktorResponseObject.status) {
                            is StatusOrInt.StatusObject -> (ktorResponseObject.status as StatusOrInt.StatusObject).status.code to "${(ktorResponseObject.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseObject.status as StatusOrInt.StatusObject).status.message}"
                            is StatusOrInt.IntStatus -> ((ktorResponseObject.status as StatusOrInt.IntStatus).value to "${(ktorResponseObject.status as StatusOrInt.IntStatus).value}: ${ktorResponseObject.error}: ${ktorResponseObject.message}"
                                    )

                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }

                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        ).run {
                            ApiResult(
                                this,
                                false,
                                response,
                                code
                            )
                        }
                    }

                    // Any other status code
                    else -> {
                        // Covers any status that is not 2xx, 4xx or 5xx and whose body did not
                        // report success, such as 1xx or 3xx.
                        val (code, message) = when (ktorResponseObject.status) {
                            is StatusOrInt.StatusObject -> (ktorResponseObject.status as StatusOrInt.StatusObject).status.code to "${(ktorResponseObject.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseObject.status as StatusOrInt.StatusObject).status.message}"
                            is StatusOrInt.IntStatus -> ((ktorResponseObject.status as StatusOrInt.IntStatus).value to "${(ktorResponseObject.status as StatusOrInt.IntStatus).value}: ${ktorResponseObject.error}: ${ktorResponseObject.message}"
                                    )

                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }

                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ).run {
                            // As in the error branches above, the result is a failure and carries
                            // the response as meta.
                            ApiResult(
                                this,
                                false,
                                response,
                                code
                            )
                        }
                    }
                }
            }
        )
    }
}
