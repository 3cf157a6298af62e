/*
 * Sends four registration HTTP calls through one Ktor HttpClient and turns every outcome into a
 * ResponseResult, so callers branch on values and not on exceptions. Each method runs the same
 * two-phase flow: the request runs inside runCatching and any failure returns early with no
 * response. Otherwise the body is parsed inside a second runCatching, and the HTTP status is kept
 * even when parsing fails. A parsed body is passed through when the HTTP status or the body
 * reports success. Otherwise its status fields are reshaped into a Status whose type string
 * separates 4xx, 5xx and other replies. The client is the only shared state, and the methods do
 * not depend on one another's calls or their order.
 */
package garteto

import kotlinx.serialization.SerializationException
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.registration.models.CheckUserNameResponseModel
import com.ixrilix.modules.registration.models.DetailsRequestModel
import com.ixrilix.modules.registration.models.DetailsResponseModel
import com.ixrilix.modules.registration.models.RegisterAccRequestModel
import com.ixrilix.modules.registration.models.RegisterAccResponseModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import garteto.KoinComponent
import java.net.UnknownHostException

/**
 * Every call here returns a ResponseResult and does not throw for request or parse failures. The
 * arguments are, in order: a ResponseStatusKtor describing the outcome, a flag that is true only
 * when the parsed body is passed through, the raw response (null if none was received or SerializationException was
 * caught), and a numeric code (null when nothing supplies one).
 */
class RegistrationApi(val httpClient: HttpClient) : KoinComponent {
    /**
     * This posts the details as JSON and parses the reply as DetailsResponseModel. Failures fall
     * into four groups, handled in this order: no host, SerializationException while sending, any other send failure,
     * and failures while reading the body. Each group yields a result and none is rethrown.
     */
    suspend fun submitDetails(model: DetailsRequestModel?): ResponseResult {

        // The send is wrapped so that anything thrown while building, encoding or sending the
        // request becomes a value that the branches below can map, instead of leaving the
        // coroutine.
        val requestResult = runCatching {
            httpClient.post {
                method = HttpMethod.Post
                // The path is relative, so the full address depends on how httpClient was
                // configured where it was built.
                url("api/cim/memberLookup")
                contentType(ContentType.Application.Json)
                // Because this call runs inside runCatching, an exception raised while the model
                // is encoded as JSON ends up in requestResult like any network failure.
                setBody(model)
            }
        }
        // The checks go from most to least specific. If the generic return were placed first, the
        // 503 and SerializationException cases would never be reached.
        requestResult.exceptionOrNull()?.let {
            // UnknownHostException comes from java.net when the host name cannot be resolved. No
            // reply exists then, so the response argument is null, and 503 is passed as the code
            // instead of a received status.
            if (it is UnknownHostException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, 503
                )
            }
            // SerializationException gets the same fixed message as a missing host, but with no code, because no
            // status is invented for it.
            if (it is SerializationException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
            }
            // Any other Throwable from the request phase ends here. Its text comes from the
            // exception's cause, not from the exception itself, and both response and code are
            // null because no HTTP status was received.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            it.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        }
        // This cannot throw: every request failure has already returned from inside the let block
        // above, so requestResult holds a response.
        val response = requestResult.getOrThrow()
        // Parsing is wrapped separately from sending, so a reply that arrives but cannot be read
        // as DetailsResponseModel still reports its HTTP status in the result.
        val callResponse = runCatching {
            response.body<DetailsResponseModel>()
        }
        // A null error sends control to the mapping branch. A SerializationException goes to the
        // fixed-message branch, and any other parse failure goes to the FailureException branch.
        val error = callResponse.exceptionOrNull()
        return if (error == null) {
            // This cannot fail because error is null. Typing the parsed DetailsResponseModel as
            // ResponseStatusKtor is what lets the same status mapping serve every method here.
            val httpResponse: ResponseStatusKtor = callResponse.getOrThrow()
            // The error path needs both checks to fail. A 2xx HTTP status alone, or a body whose
            // hasSuccessStatus() is true alone, leads to the pass-through branch. For example,
            // HTTP 404 with a body reporting success is passed through, while HTTP 404 with a
            // failing body is mapped below.
            if (!response.status.isSuccess() && !httpResponse.hasSuccessStatus()) {
                // The HTTP status only picks the type string: 400-499 gives
                // ClientRequestException, 500-599 gives ServerResponseException, and any other
                // non-2xx status gives ResponseException.
                when (response.status.value) {
                    in 400..499 -> {
                        // The body's own status is preferred over the HTTP status. The explicit
                        // casts are needed because status is a mutable property and Kotlin will
                        // not smart-cast it. Example: a StatusObject with code 1001 and message
                        // "No match" yields code 1001 and "1001: No match". An IntStatus of 404
                        // with error "not_found" and message "No match" yields "404: not_found: No
                        // match".
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // The response is kept, and the code is the one chosen above, so it can
                        // differ from response.status.value when the body carries its own code.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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

                    in 500..599 -> {
                        // The selection is the same as for 4xx. If the body status is neither
                        // variant, HTTP 503 yields code 503 and the message "503: Service
                        // Unavailable".
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // This result differs from the 4xx one only in its ServerResponseException
                        // type string. It still keeps the response and uses the chosen code.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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
                        // This branch is reached only for non-2xx statuses outside 400-599, such
                        // as a 304 reply whose body does not report success. The code and message
                        // are chosen the same way.
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // The generic ResponseException type is the same string used for request
                        // failures. The type alone therefore does not show whether a reply
                        // arrived; the non-null response argument does.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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
            } else {
                // On the pass-through path, the parsed object's status is replaced in place with
                // what resolveStatus derives from it and the response. The caller receives this
                // modified object, not the raw parse.
                httpResponse.status = httpResponse.status.resolveStatus(response)
                // The code here is always the HTTP status value, even when the body holds a code
                // of its own, unlike the mapped error results above.
                ResponseResult(httpResponse, true, response, response.status.value)
            }
        } else if (error is SerializationException) {
            // SerializationException during body parsing gets the same fixed message as SerializationException during the request.
            // Unlike that case, the HTTP status value is known and is passed as the code, while
            // the response itself is not kept.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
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
                response.status.value
            )
        } else {
            // Unlike the SerializationException branch, this one keeps the response and puts the
            // HTTP status both inside the Status and in the result. A 200 reply whose body could
            // not be read therefore shows 200 in both places.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            error.cause?.message,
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

    /**
     * This follows the same flow as submitDetails, but posts a RegisterAccRequestModel as JSON to
     * api/cim/accounts and reads the reply as RegisterAccResponseModel. A null model is handed to
     * setBody as it is.
     */
    suspend fun registerAccount(model: RegisterAccRequestModel?): ResponseResult {
        // As in submitDetails, the whole send runs inside runCatching, so encoding and network
        // failures both end up in requestResult.
        val requestResult = runCatching {
            httpClient.post {
                method = HttpMethod.Post
                url("api/cim/accounts")
                contentType(ContentType.Application.Json)
                setBody(model)
            }
        }
        // The checks keep the same order as in submitDetails: the two specific exception types
        // come before the generic return that catches everything else.
        requestResult.exceptionOrNull()?.let {
            // An unresolved host returns 503 as the code with no response, without any HTTP status
            // ever being read.
            if (it is UnknownHostException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, 503
                )
            }
            // Here the code stays null, unlike the unresolved-host case just above, even though
            // the message text is the same.
            if (it is SerializationException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
            }
            // Every other Throwable caught while sending lands here, with its cause's message, a
            // null response and a null code.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            it.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        }
        // This cannot throw, because all failures returned above.
        val response = requestResult.getOrThrow()
        // A reply that cannot be read as RegisterAccResponseModel is captured here rather than
        // thrown, and its HTTP status is still reported below.
        val callResponse = runCatching {
            response.body<RegisterAccResponseModel>()
        }
        val error = callResponse.exceptionOrNull()
        // The three outcomes are, in order: mapped or passed-through status,
        // SerializationException, and any other parse failure.
        return if (error == null) {
            val httpResponse: ResponseStatusKtor = callResponse.getOrThrow()
            // Example: HTTP 200 whose body reports a failing status still takes the pass-through
            // branch, because isSuccess() is already true.
            if (!response.status.isSuccess() && !httpResponse.hasSuccessStatus()) {
                // The status ranges decide only the type string. The code and message always come
                // from the selection inside each branch.
                when (response.status.value) {
                    in 400..499 -> {
                        // If the body status is neither StatusObject nor IntStatus, HTTP 409 falls
                        // back to code 409 and the message "409: Conflict".
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // The chosen code appears twice, inside the Status and as the result code,
                        // and the response is kept for the caller.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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

                    in 500..599 -> {
                        // This is the same selection as the 4xx branch. Only the result's type
                        // string changes.
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // ServerResponseException marks the 500-599 range. The code comes from the
                        // body when it has one.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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
                        // This covers non-2xx statuses outside 400-599 whose body did not report
                        // success.
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // ResponseException is used here too, but a non-null response tells this
                        // case apart from the request-failure results.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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
            } else {
                // The resolved status is written back into the parsed model before it is returned,
                // so the caller never sees the status as first parsed.
                httpResponse.status = httpResponse.status.resolveStatus(response)
                // The HTTP status value is the code here, not any code the body carries.
                ResponseResult(httpResponse, true, response, response.status.value)
            }
        } else if (error is SerializationException) {
            // The response is dropped, but its status value is still reported as the code, for
            // example 500 for a 500 reply whose body could not be read.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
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
                response.status.value
            )
        } else {
            // FailureException appears only in this branch of each method: a parse failure other
            // than SerializationException, with the response kept.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            error.cause?.message,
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

    /**
     * This follows the same flow with a GET to the given path. No content type or body is set, and
     * the reply is read as CheckUserNameResponseModel. The path is used as given, so anything the
     * request needs must already be part of it.
     */
    suspend fun checkUserName(path: String): ResponseResult {
        val requestResult = runCatching {
            // Only the url is set on this request, so any exception from resolving or sending it
            // is what runCatching captures.
            httpClient.get { url(path) }
        }
        // The request-failure handling matches the other methods, with the specific types checked
        // before the generic return.
        requestResult.exceptionOrNull()?.let {
            // No HTTP status exists for an unresolved host, so 503 is supplied as the code and the
            // response is null.
            if (it is UnknownHostException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, 503
                )
            }
            // Unlike the unresolved-host case above, this result carries no code.
            if (it is SerializationException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
            }
            // The message comes from the cause, so a Throwable without a cause produces a Status
            // with a null message.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            it.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        }
        // This cannot throw, since any failure returned above.
        val response = requestResult.getOrThrow()
        // Parsing is wrapped on its own so the HTTP status survives a body that cannot be read as
        // CheckUserNameResponseModel.
        val callResponse = runCatching {
            response.body<CheckUserNameResponseModel>()
        }
        val error = callResponse.exceptionOrNull()
        // When error is null, the parsed model is mapped; otherwise one of the two parse-failure
        // results is built.
        return if (error == null) {
            // This cannot fail here because error is null; the model is handled through its
            // ResponseStatusKtor type.
            val httpResponse: ResponseStatusKtor = callResponse.getOrThrow()
            // Example: HTTP 400 whose body reports success still takes the pass-through branch
            // with code 400, because only one of the two checks has to succeed.
            if (!response.status.isSuccess() && !httpResponse.hasSuccessStatus()) {
                // The three branches differ only in the type string they attach.
                when (response.status.value) {
                    in 400..499 -> {
                        // An IntStatus of 422 with error "taken" and message "Name in use" yields
                        // code 422 and the message "422: taken: Name in use".
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // The response is kept alongside the 4xx mapping.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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

                    in 500..599 -> {
                        // This is the same selection as the 4xx branch, applied to 500-599
                        // replies.
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // This builds the ServerResponseException result with the chosen code.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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
                        // This covers other non-2xx statuses whose body did not report success.
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // This builds the ResponseException result, keeping the response.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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
            } else {
                // The status on the parsed model is replaced with what resolveStatus returns
                // before the model is handed back.
                httpResponse.status = httpResponse.status.resolveStatus(response)
                // The code is the HTTP status value.
                ResponseResult(httpResponse, true, response, response.status.value)
            }
        } else if (error is SerializationException) {
            // Here the response argument is null while the HTTP status is still passed as the
            // code.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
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
                response.status.value
            )
        } else {
            // The cause's message is used, and the HTTP status fills both the Status code and the
            // result code.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            error.cause?.message,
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

    /**
     * This posts to the given path with a form-encoded content type and no body set, and reads the
     * reply directly as ResponseStatusKtor instead of a module-specific model. It then maps the
     * result exactly like the other three methods.
     */
    suspend fun requestStatus(path: String): ResponseResult {
        // The send is wrapped so that a failure in building or sending becomes a value instead of
        // an exception.
        val requestResult = runCatching {
            httpClient.post {
                contentType(ContentType.Application.FormUrlEncoded)
                method = HttpMethod.Post
                url(path)
            }
        }
        // The same three request-failure groups are checked in the same order as in the other
        // methods.
        requestResult.exceptionOrNull()?.let {
            // This returns 503 with no response when the host cannot be resolved.
            if (it is UnknownHostException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, 503
                )
            }
            // This uses the same fixed message as the unresolved-host case, but with a null code.
            if (it is SerializationException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
            }
            // Any other send failure keeps the cause's message and has neither a response nor a
            // code.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            it.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        }
        // This cannot throw, because failures returned above.
        val response = requestResult.getOrThrow()
        // The base ResponseStatusKtor is the parse target, so the success check and status mapping
        // below work on it directly.
        val callResponse = runCatching {
            response.body<ResponseStatusKtor>()
        }
        val error = callResponse.exceptionOrNull()
        // This branches on whether the body could be parsed.
        return if (error == null) {
            // This cannot fail because error is null.
            val httpResponse: ResponseStatusKtor = callResponse.getOrThrow()
            // The error mapping applies only when neither the HTTP status nor the body reports
            // success.
            if (!response.status.isSuccess() && !httpResponse.hasSuccessStatus()) {
                // The ranges here match the other methods: 400-499, 500-599, and everything else.
                when (response.status.value) {
                    in 400..499 -> {
                        // The body's code is preferred when present. Only if the status is neither
                        // variant does the HTTP status and its description, for example "401:
                        // Unauthorized", fill in.
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // This is the 4xx result, with the response kept.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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

                    in 500..599 -> {
                        // This uses the same code and message selection for server errors.
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // This is the 5xx result, tagged ServerResponseException.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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
                        // This handles the remaining non-2xx statuses.
                        val (code, message) = when (httpResponse.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (httpResponse.status as StatusOrInt.StatusObject).status.code,
                                "${(httpResponse.status as StatusOrInt.StatusObject).status.code}: ${(httpResponse.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (httpResponse.status as StatusOrInt.IntStatus).value,
                                "${(httpResponse.status as StatusOrInt.IntStatus).value}: ${httpResponse.error}: ${httpResponse.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // This is the generic ResponseException result for those statuses.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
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
            } else {
                // The parsed status is replaced via resolveStatus before the object is passed
                // through.
                httpResponse.status = httpResponse.status.resolveStatus(response)
                // The pass-through result uses the HTTP status value as the code.
                ResponseResult(httpResponse, true, response, response.status.value)
            }
        } else if (error is SerializationException) {
            // The response is dropped while its status value is still reported as the code.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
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
                response.status.value
            )
        } else {
            // A parse failure other than SerializationException keeps the response and uses its HTTP status as the
            // code. The message comes from the exception's cause and is null when there is none.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            error.cause?.message,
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
