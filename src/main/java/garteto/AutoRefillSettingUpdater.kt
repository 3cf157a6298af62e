package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.net.UnknownHostException

class AutoRefillSettingUpdater(
    val client: HttpClient
) : ApiService2 {

    /**
     * Update auto refill
     * @param body update auto refill request
     * @return [UpdateAutoRefillResult]
     */
    override suspend fun updateAutoRefill(body: UpdateAutoRefillRequest): UpdateAutoRefillResult {
        // Relative path "auto-refill", so the client's configured base URL decides the full
        // address; the body is sent as JSON.
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            url("auto-refill")
            contentType(ContentType.parse("application/json"))
            setBody(body)
        }
        RequestSpec(requestBlock, null, null)
        val client = this.client
        // return@run leaves this block with the finished ResponseResult, and result.success drives
        // the final mapping.
        val result: ResponseResult<ResponseStatusKtor> = run {
            // Transport failures are captured here instead of being thrown, so the exception
            // checks below can map them to results.
            val httpResult = runCatching {
                client.post {
                    method = HttpMethod.Post
                    // The block does not set the method, so the request stays a POST.
                    requestBlock()
                }
            }
            // The request itself failed: no HTTP response is available.
            val requestError = httpResult.exceptionOrNull()
            if (requestError != null) {
                return@run when (requestError) {
                    is UnknownHostException -> {
                        // No response arrived, yet httpCode is set to 503 so callers treat an
                        // unresolved host like an unavailable server.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        """We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.""".trimIndent(),
                                        null,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ),
                            false,
                            null,
                            503
                        )
                    }
                    is ArgumentException -> {
                        // Same user-facing text as the host failure, but httpCode stays null.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        """We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.""".trimIndent(),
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
                        // The message comes from the exception's cause and is null when there is
                        // no cause.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        requestError.cause?.message,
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
            // This cannot throw, because the failure case returned above.
            val httpResponse = httpResult.getOrThrow()
            val exceptionOrNull = runCatching {
                httpResponse.body<UpdateAutoRefillResponse>()
            }.let { bodyResult ->
                val bodyError = bodyResult.exceptionOrNull()
                if (bodyError == null) {
                    // UpdateAutoRefillResponse is read as a ResponseStatusKtor, so the status
                    // fields below come straight from the decoded body.
                    val value: ResponseStatusKtor = bodyResult.getOrThrow()
                    // A 2xx status counts as success, and so does any status when the body carries
                    // no status of its own. In that case the body status is replaced with one
                    // derived from the HTTP response.
                    return@run if (httpResponse.status.isSuccess() || ResponseStatusHelper.isStatusMissing(value)) {
                        value.status = ResponseStatusHelper.withHttpStatus(value.status, httpResponse)
                        ResponseResult(
                            value,
                            true,
                            httpResponse,
                            httpResponse.status.value
                        )
                    } else if (httpResponse.status.value in 400..499) {
                        // For a StatusObject body, e.g. code 404 and message "Not found", this
                        // gives code 404 and "404: Not found". The code comes from the body, so it
                        // can differ from the HTTP status.
                        val (code, message) = if (value.status is StatusOrInt.StatusObject) {
                            (value.status as StatusOrInt.StatusObject).status.let { status ->
                                Pair(
                                    status.code,
                                    """${status.code}: ${status.message}"""
                                )
                            }
                        } else if (value.status is StatusOrInt.IntStatus) {
                            // For an IntStatus body, the text is "<int>: <error>: <message>", e.g.
                            // "409: Conflict: Already enrolled".
                            Pair(
                                (value.status as StatusOrInt.IntStatus).value,
                                """${(value.status as StatusOrInt.IntStatus).value}: ${value.error}: ${value.message}"""
                            )
                        } else {
                            // With no body status, this falls back to the HTTP status, e.g. 400
                            // and "400: Bad Request".
                            Pair(
                                httpResponse.status.value,
                                """${httpResponse.status.value}: ${httpResponse.status.description}"""
                            )
                        }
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
                            httpResponse,
                            code
                        )
                    } else if (httpResponse.status.value in 500..599) {
                        val (code, message) = if (value.status is StatusOrInt.StatusObject) {
                            (value.status as StatusOrInt.StatusObject).status.let { status ->
                                Pair(
                                    status.code,
                                    """${status.code}: ${status.message}"""
                                )
                            }
                        } else if (value.status is StatusOrInt.IntStatus) {
                            Pair(
                                (value.status as StatusOrInt.IntStatus).value,
                                """${(value.status as StatusOrInt.IntStatus).value}: ${value.error}: ${value.message}"""
                            )
                        } else {
                            Pair(
                                httpResponse.status.value,
                                """${httpResponse.status.value}: ${httpResponse.status.description}"""
                            )
                        }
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
                            httpResponse,
                            code
                        )
                    } else {
                        // Non-success statuses outside 400..599, such as 3xx, land here and are
                        // tagged "ResponseException".
                        val (code, message) = if (value.status is StatusOrInt.StatusObject) {
                            (value.status as StatusOrInt.StatusObject).status.let { status ->
                                Pair(
                                    status.code,
                                    """${status.code}: ${status.message}"""
                                )
                            }
                        } else if (value.status is StatusOrInt.IntStatus) {
                            Pair(
                                (value.status as StatusOrInt.IntStatus).value,
                                """${(value.status as StatusOrInt.IntStatus).value}: ${value.error}: ${value.message}"""
                            )
                        } else {
                            Pair(
                                httpResponse.status.value,
                                """${httpResponse.status.value}: ${httpResponse.status.description}"""
                            )
                        }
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
                            httpResponse,
                            code
                        )
                    }
                }
                // Every branch above exits through return@run when the body decodes, so this line
                // is reached only when decoding failed, and bodyError is non-null here.
                bodyError
            }
            // Reading the response body failed.
            val response = when (exceptionOrNull) {
                is ArgumentException -> {
                    // httpResponse is null here even though a response was received; only its
                    // status code is kept.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    """We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.""".trimIndent(),
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        httpResponse.status.value
                    )
                }
                else -> {
                    // Decode failures other than ArgumentException keep the response and its HTTP
                    // status and are tagged "FailureException".
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    exceptionOrNull.cause?.message,
                                    httpResponse.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value
                    )
                }
            }
            response
        }
        if (result.success) {
            // The cast holds because success is true only on the decoded-body path, where value is
            // the UpdateAutoRefillResponse read from the response.
            return UpdateAutoRefillResult(result.value as UpdateAutoRefillResponse)
        }
        // Every failure ends here: the status, code and message built above are dropped, and
        // callers get a default-constructed response.
        return UpdateAutoRefillResult(UpdateAutoRefillResponse())
    }
}
