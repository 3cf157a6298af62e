package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.home.models.IhrDataResponse
import com.ixrilix.modules.home.models.IhrRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.UnknownHostException

// Fetches IHR data: builds the request, calls the HTTP client, reads the body, and maps any failure into an ApiResult.
class IhrDataFetcher(
    val client: HttpClient,
) : gk3 {

    /**
     * Calls the IHR endpoint and reads the body as [IhrDataResponse].
     * Non-success HTTP statuses without a status in the body are mapped by status range
     * (4xx, 5xx, other); transport and body failures are mapped to a failed [ApiResult].
     */
    suspend fun fetchIhrData(): ApiResult {
        // Each attribute must be set on the client beforehand. Ktor's Attributes getter throws
        // when a key is missing, and these reads sit outside runCatching, so that error reaches
        // the caller.
        val clientAccountCode: String = client.attributes[ConfigKeys.clientAccountCode]
        val memberNo: String = client.attributes[ConfigKeys.memberNo]
        val personCode: String = client.attributes[ConfigKeys.personCode]
        val ihrRequest = IhrRequest(
            clientAccountCode = clientAccountCode,
            memberNo = memberNo,
            personCode = personCode,
        )
        val requestAttempt = runCatching {
            client.post {
                method = HttpMethod.Post
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            // The whole request is sent as one JSON string in the multipart form
                            // field "data".
                            append("data", Json.encodeToString(ihrRequest))
                        },
                    )
                )
            }
        }

        // A non-null response means the post succeeded, and every path inside this block returns.
        // Only a failed post reaches the exception handling after the block, which is why the
        // trailing !! there cannot see null.
        requestAttempt.getOrNull()?.let { response ->
            val responseAttempt: Result<ResponseStatusKtor> =
                runCatching {
                    // A failure to read or deserialize the body goes to onFailure below, even when
                    // the HTTP status was a success.
                    response.body<IhrDataResponse>()
                }

            // Error mapping applies only when the HTTP status is outside 200..299 and the body has
            // no status of its own. A non-2xx body that carries a status goes to the success
            // branch and is returned with true.
            return responseAttempt.fold(
                onSuccess = { data ->
                    if (!response.status.isSuccess() && !ResponseStatusUtils.hasStatus(data)) {
                        // The three ranges build the same result and differ only in the exception
                        // label. For example, 404 gives "ClientRequestException", 503 gives
                        // "ServerResponseException", and 1xx or 3xx gives "ResponseException".
                        when (response.status.value) {
                            in 400..499 -> {
                                // A status object in the body gives its own code and "code:
                                // message". An int status gives "value: error: message". Anything
                                // else falls back to the HTTP status, e.g. 404 with "404: Not
                                // Found".
                                val statusData = data.status
                                val (code, message) =
                                    when (statusData) {
                                        is StatusOrInt.StatusObject -> statusData.status.code to "${statusData.status.code}: ${statusData.status.message}"
                                        is StatusOrInt.IntStatus -> statusData.value to "${statusData.value}: ${data.error}: ${data.message}"
                                        else -> response.status.value to "${response.status.value}: ${response.status.description}"
                                    }
                                ApiResult(
                                    ResponseStatusKtor(
                                        status =
                                            StatusOrInt.StatusObject(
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
                                    code,
                                )
                            }

                            in 500..599 -> {
                                val statusData = data.status
                                val (code, message) =
                                    when (statusData) {
                                        is StatusOrInt.StatusObject -> statusData.status.code to "${statusData.status.code}: ${statusData.status.message}"
                                        is StatusOrInt.IntStatus -> statusData.value to "${statusData.value}: ${data.error}: ${data.message}"
                                        else -> response.status.value to "${response.status.value}: ${response.status.description}"
                                    }
                                ApiResult(
                                    ResponseStatusKtor(
                                        status =
                                            StatusOrInt.StatusObject(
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
                                    code,
                                )
                            }

                            else -> {
                                val statusData = data.status
                                val (code, message) =
                                    when (statusData) {
                                        is StatusOrInt.StatusObject -> statusData.status.code to "${statusData.status.code}: ${statusData.status.message}"
                                        is StatusOrInt.IntStatus -> statusData.value to "${statusData.value}: ${data.error}: ${data.message}"
                                        else -> response.status.value to "${response.status.value}: ${response.status.description}"
                                    }
                                ApiResult(
                                    ResponseStatusKtor(
                                        status =
                                            StatusOrInt.StatusObject(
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
                                    code,
                                )
                            }
                        }
                    } else {
                        // The body's status is normalized against the response before returning.
                        // The last argument is always the HTTP status code, not the code from the
                        // body.
                        data.status = data.status.normalize(response)
                        ApiResult(data, true, response, response.status.value)
                    }
                },
                onFailure = { throwable ->
                    when (throwable) {
                        is NetworkException -> {
                            // A NetworkException while reading the body drops the response (null)
                            // but still reports the HTTP status code.
                            ApiResult(
                                ResponseStatusKtor(
                                    status =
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
                                response.status.value,
                            )
                        }

                        else -> {
                            // The message comes from the cause, so it is null when the throwable
                            // has no cause or the cause has no message.
                            ApiResult(
                                ResponseStatusKtor(
                                    status =
                                        StatusOrInt.StatusObject(
                                            Status(
                                                throwable.cause?.message,
                                                response.status.value,
                                                null,
                                                "FailureException"
                                            )
                                        )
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

        // ── No-response path: UnknownHostException / NetworkException / generic ──

        return requestAttempt.exceptionOrNull()?.let { throwable ->
            when (throwable) {
                is UnknownHostException -> {
                    // An unknown host yields no response, and the fixed code 503 is reported in
                    // its place.
                    ApiResult(
                        ResponseStatusKtor(
                            status =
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
                        503,
                    )
                }

                is NetworkException -> {
                    // No response and no status code are available, so both are null.
                    ApiResult(
                        ResponseStatusKtor(
                            status =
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
                        null,
                    )
                }

                else -> {
                    // Any other request failure also reports null for the response and the code.
                    // The message comes from the cause and may be null.
                    ApiResult(
                        ResponseStatusKtor(
                            status =
                                StatusOrInt.StatusObject(
                                    Status(
                                        throwable.cause?.message,
                                        null,
                                        null,
                                        "ResponseException"
                                    )
                                )
                        ),
                        false,
                        null,
                        null,
                    )
                }
            }
        }!!
    }
}
