package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.notificationsettings.models.network.response.TimeZoneResponse
import java.net.UnknownHostException

class MedicalInfoSuggestionFetcher(
    private val client: HttpClient
) : IMedicalInfoSuggestionFetcher {

    /**
     * Never throws to the caller for request, decode or HTTP failures. Every outcome becomes a
     * ResponseResult with a success flag, the raw response when one exists, and a status code.
     * Each map entry is sent as a query parameter, and no URL is set in this builder.
     */
    override suspend fun fetchTimeZone(map: Map<String, Any?>): ResponseResult<TimeZoneResponse> {
        val response: HttpResponse = try {
            client.get {
                map.forEach { (key, value) -> parameter(key, value) }
            }
        } catch (t: Throwable) {
            // A failure here means no HttpResponse exists. Each branch returns from the function
            // at once, with a null response.
            return when (t) {
                is UnknownHostException -> {
                    // A host lookup failure is reported as 503 even though no server replied, so
                    // callers can treat it like an unavailable service.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                status = Status(
                                    message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    type = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        503
                    )
                }
                is ArgumentException -> {
                    // Same generic message as the host failure, but with no status code, because
                    // nothing was received.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                status = Status(
                                    message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    type = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The message comes from the cause and is null when the throwable has no
                    // cause.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                status = Status(
                                    message = t.cause?.message,
                                    type = "ResponseException"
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
        // Decode failures are kept as a value instead of being rethrown, so the HTTP status of the
        // response that did arrive can still be reported. preResponse is either the decoded body
        // or the Throwable.
        val preResponse: Any = try {
            response.receive<TimeZoneResponse>()
        } catch (t: Throwable) {
            t
        }

        return when (preResponse) {
            is Throwable -> {
                when (preResponse) {
                    is ArgumentException -> {
                        // The HTTP status is kept, but the response object is passed as null here.
                        // The other decode failure below passes it on.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    status = Status(
                                        message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        type = "ResponseException"
                                    )
                                )
                            ),
                            false,
                            null,
                            response.status.value
                        )
                    }
                    else -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                status = Status(
                                    message = preResponse.cause?.message,
                                    code = response.status.value,
                                    type = "FailureException"
                                )
                            )
                        ),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
            else -> {
                preResponse as ResponseStatusKtor
                // Order matters: the success test runs before the range checks, so a 4xx or 5xx
                // status only reaches those branches when the body does not report success.
                // Statuses outside 2xx, 4xx and 5xx fall to the generic ResponseException branch.
                when {
                    // Either signal is enough for success. A 4xx or 5xx whose body reports
                    // isSuccess() still returns true, and a 2xx with a failing body also returns
                    // true.
                    response.status.isSuccessful() || preResponse.isSuccess() -> {
                        // The decoded object is changed in place before it is handed back, so the
                        // returned status is the resolved one, not the raw body value.
                        preResponse.status =
                            resolveStatus(preResponse.status, response)
                        ResponseResult(
                            preResponse,
                            true,
                            response,
                            response.status.value
                        )
                    }
                    // The code comes from the body's own status when it is a StatusObject or
                    // IntStatus, and from HTTP only otherwise. The returned code can therefore
                    // differ from response.status.value. For example, HTTP 400 with IntStatus 404
                    // yields code 404 and a message starting "404: ", followed by the body's error
                    // and message.
                    response.status.value in 400..499 -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                status = Status(
                                    message = when (preResponse.status) {
                                        is StatusObject -> {
                                            "${(preResponse.status as StatusObject).status.code}: ${(preResponse.status as StatusObject).status.message}"
                                        }
                                        is IntStatus -> {
                                            "${(preResponse.status as IntStatus).value}: ${preResponse.error}: ${preResponse.message}"
                                        }
                                        else -> "${response.status.value}: ${response.status.description}"
                                    },
                                    code = when (preResponse.status) {
                                        is StatusObject -> {
                                            (preResponse.status as StatusObject).status.code
                                        }
                                        is IntStatus -> {
                                            (preResponse.status as IntStatus).value
                                        }
                                        else -> response.status.value
                                    },
                                    type = "ClientRequestException"
                                )
                            )
                        ),
                        false,
                        response,
                        when (preResponse.status) {
                            is StatusObject -> {
                                (preResponse.status as StatusObject).status.code
                            }
                            is IntStatus -> {
                                (preResponse.status as IntStatus).value
                            }
                            else -> response.status.value
                        }
                    )
                    // Same mapping as the 4xx branch, so a 503 whose body holds StatusObject code
                    // 1001 reports 1001. Only the type differs.
                    response.status.value in 500..599 -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                status = Status(
                                    message = when (preResponse.status) {
                                        is StatusObject -> {
                                            "${(preResponse.status as StatusObject).status.code}: ${(preResponse.status as StatusObject).status.message}"
                                        }
                                        is IntStatus -> {
                                            "${(preResponse.status as IntStatus).value}: ${preResponse.error}: ${preResponse.message}"
                                        }
                                        else -> "${response.status.value}: ${response.status.description}"
                                    },
                                    code = when (preResponse.status) {
                                        is StatusObject -> {
                                            (preResponse.status as StatusObject).status.code
                                        }
                                        is IntStatus -> {
                                            (preResponse.status as IntStatus).value
                                        }
                                        else -> response.status.value
                                    },
                                    type = "ServerResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        when (preResponse.status) {
                            is StatusObject -> {
                                (preResponse.status as StatusObject).status.code
                            }
                            is IntStatus -> {
                                (preResponse.status as IntStatus).value
                            }
                            else -> response.status.value
                        }
                    )
                    else -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                status = Status(
                                    message = when (preResponse.status) {
                                        is StatusObject -> {
                                            "${(preResponse.status as StatusObject).status.code}: ${(preResponse.status as StatusObject).status.message}"
                                        }
                                        is IntStatus -> {
                                            "${(preResponse.status as IntStatus).value}: ${preResponse.error}: ${preResponse.message}"
                                        }
                                        else -> "${response.status.value}: ${response.status.description}"
                                    },
                                    code = when (preResponse.status) {
                                        is StatusObject -> {
                                            (preResponse.status as StatusObject).status.code
                                        }
                                        is IntStatus -> {
                                            (preResponse.status as IntStatus).value
                                        }
                                        else -> response.status.value
                                    },
                                    type = "ResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        when (preResponse.status) {
                            is StatusObject -> {
                                (preResponse.status as StatusObject).status.code
                            }
                            is IntStatus -> {
                                (preResponse.status as IntStatus).value
                            }
                            else -> response.status.value
                        }
                    )
                }
            }
        }
    }
}
