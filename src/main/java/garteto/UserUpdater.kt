package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.home.models.UserUpdateRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class UserUpdater(val client: HttpClient) : DrugPriceRepository {

    // Sends a user update request, reads the response and maps any outcome to a ResponseResult.
    suspend fun updateUser(userUpdateRequest: UserUpdateRequest): ResponseResult {
        // This only catches failures while sending. Body-reading failures are caught by the inner
        // runCatching, so each failure path maps to its own result.
        return runCatching {
            client
                .patch {
                    // The JSON content type is what lets setBody serialize the request object as
                    // JSON.
                    contentType(ContentType.Application.Json)
                    setBody(userUpdateRequest)
                }
        }.fold(
            onSuccess = { response ->
                runCatching { response.body<ResponseStatusKtor>() }.fold(
                    onSuccess = { body ->
                        when {
                            // The error mapping below runs only when the HTTP status is not a
                            // success and ResponseStatusHelper.hasStatusError reports no error in
                            // the body. A non-success response whose body carries its own status
                            // error falls through to the success branch, keeps that body, and
                            // reports isSuccess = true.
                            !response.status.isSuccess() && !ResponseStatusHelper.hasStatusError(
                                body
                            ) -> {
                                when {
                                    // The range is half-open, so it covers 400 through 499.
                                    response.status.value in 400..<500 -> {
                                        // Client error
                                        val (code, errorMessage) = when {
                                            // A status in the body wins over the HTTP status, so
                                            // the returned code may not be an HTTP code. For
                                            // example, HTTP 404 with an IntStatus of 1001, error
                                            // "E" and message "M" yields code 1001 and message
                                            // "1001: E: M".
                                            body.status is StatusObject -> {
                                                // Status object in the body.
                                                (body.status as StatusObject).value.code to "${(body.status as StatusObject).value.code}: ${(body.status as StatusObject).value.message}"
                                            }

                                            body.status is IntStatus -> {
                                                // Integer status in the body.
                                                ((body.status as IntStatus).value) to "${(body.status as IntStatus).value}: ${body.error}: ${body.message}"
                                            }

                                            else -> {
                                                // Fall back to the HTTP status.
                                                response.status.value to "${response.status.value}: ${response.status.description}"
                                            }
                                        }
                                        // The result's code is the one chosen above, so it matches
                                        // the code inside the returned Status.
                                        ResponseResult(
                                            ResponseStatusKtor(
                                                    status = StatusObject(
                                                        Status(
                                                            errorMessage,
                                                            code,
                                                            null,
                                                            "ClientRequestException"
                                                        )
                                                    )
                                                ),
                                            false,
                                            response,
                                            code
                                        )
                                    }

                                    // This covers 500 through 599. Other non-success codes, such
                                    // as 1xx or 3xx, fall to the general branch.
                                    response.status.value in 500..<600 -> {
                                        // Server error
                                        val (code, errorMessage) = when {
                                            body.status is StatusObject -> {
                                                // Status object in the body.
                                                (body.status as StatusObject).value.code to "${(body.status as StatusObject).value.code}: ${(body.status as StatusObject).value.message}"
                                            }

                                            body.status is IntStatus -> {
                                                // Integer status in the body.
                                                ((body.status as IntStatus).value) to "${(body.status as IntStatus).value}: ${body.error}: ${body.message}"
                                            }

                                            else -> {
                                                // Fall back to the HTTP status.
                                                response.status.value to "${response.status.value}: ${response.status.description}"
                                            }
                                        }
                                        ResponseResult(
                                            ResponseStatusKtor(
                                                    status = StatusObject(
                                                        Status(
                                                            errorMessage,
                                                            code,
                                                            null,
                                                            "ServerResponseException"
                                                        )
                                                    )
                                                ),
                                            false,
                                            response,
                                            code
                                        )
                                    }

                                    else -> {
                                        // General error
                                        val (code, errorMessage) = when {
                                            // This uses the same code and message choice as the
                                            // 4xx and 5xx branches. Only the exception label
                                            // differs.
                                            body.status is StatusObject -> {
                                                // Status object in the body.
                                                (body.status as StatusObject).value.code to "${(body.status as StatusObject).value.code}: ${(body.status as StatusObject).value.message}"
                                            }

                                            body.status is IntStatus -> {
                                                // Integer status in the body.
                                                ((body.status as IntStatus).value) to "${(body.status as IntStatus).value}: ${body.error}: ${body.message}"
                                            }

                                            else -> {
                                                // Fall back to the HTTP status.
                                                response.status.value to "${response.status.value}: ${response.status.description}"
                                            }
                                        }
                                        ResponseResult(
                                            ResponseStatusKtor(
                                                    status = StatusObject(
                                                        Status(
                                                            errorMessage,
                                                            code,
                                                            null,
                                                            "ResponseException"
                                                        )
                                                    )
                                                ),
                                            false,
                                            response,
                                            code
                                        )
                                    }
                                }
                            }

                            else -> {
                                // Success
                                body.status =
                                    ResponseStatusHelper.mergeStatus(body.status, response)
                                // Unlike the error branches, the returned code here is always the
                                // HTTP status, not any code from the body. The body's status is
                                // first merged with the response by
                                // ResponseStatusHelper.mergeStatus.
                                ResponseResult(
                                    body,
                                    true,
                                    response,
                                    (response.status.value)
                                )
                            }
                        }
                    },
                    onFailure = {
                        when (it) {
                            is ArgumentException -> {
                                // This message is shown in place of the error details, so no
                                // exception text reaches the body.
                                val errorMessage =
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

                                // If the body cannot be read with ArgumentException, httpResponse
                                // is null but the HTTP status code is still returned. Callers
                                // cannot rely on a non-null code meaning a response is attached.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        status = StatusObject(
                                            Status(
                                                errorMessage,
                                                null,
                                                null,
                                                "ResponseException"
                                            )
                                        )
                                    ),
                                    false,
                                    null,
                                    response.status.value
                                )
                            }

                            else -> {
                                // Any other body-reading failure keeps the response and its HTTP
                                // status. The message comes from the failure's cause, so it is
                                // null when the exception has no cause.
                                ResponseResult(
                                    ResponseStatusKtor(
                                            status = StatusObject(
                                                Status(
                                                    it.cause?.message,
                                                    response.status.value,
                                                    null,
                                                    "FailureException"
                                                )
                                            )
                                        ),
                                    false,
                                    response,
                                    response.status.value
                                )
                            }
                        }
                    }
                )
            },
            onFailure = { e ->
                when (e) {
                    is UnknownHostException -> {
                        // An unresolved host is reported as 503 Service Unavailable even though no
                        // response exists. This gives callers a code to branch on.
                        val errorMessage =
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
                        ResponseResult(
                            ResponseStatusKtor(status = StatusObject(Status(errorMessage, null, null, "ResponseException"))),
                            false,
                            null,
                            HttpStatusCode.ServiceUnavailable.value
                        )
                    }

                    is ArgumentException -> {
                        // This uses the same generic message as the UnknownHostException case, but
                        // there is no status code to report.
                        val errorMessage =
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

                        // An ArgumentException while sending gives a null code, unlike
                        // UnknownHostException, which gets 503.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        errorMessage,
                                        null,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ),
                            false,
                            null,
                            null
                        )
                    }

                    else -> {
                        // Any other send failure returns no response and a null code. The message
                        // is the cause's message and may be null.
                        ResponseResult(
                            ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            e.cause?.message,
                                            null,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ),
                            false,
                            null,
                            null
                        )
                    }
                }
            }
        )
    }


}
