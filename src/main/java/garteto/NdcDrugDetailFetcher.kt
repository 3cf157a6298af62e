package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.drugsearch.api.NdcDrugDetailResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Fetches an NDC drug detail over HTTP and turns the outcome, including every kind of failure,
// into an ApiResult.
class NdcDrugDetailFetcher(val client: HttpClient) : ApiService {

    suspend fun fetchNdcDrugDetail(ndc: String): ApiResult {
        // Only the request itself is guarded here; body and status failures are handled below.
        val response: HttpResponse = try {
            client.get {
                url(ndc = ndc)
            }
        }
        catch (unknownHostException: UnknownHostException) {
            // An unresolved host is reported as 503 even though no response exists.
            return ApiResult(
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
        catch (networkException: NetworkException) {
            // A network failure before any response has no status code to report.
            return ApiResult(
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
        catch (t: Throwable) {
            // This catches everything left after the two handlers above, so the more specific
            // catches must stay first. The message is taken from the cause and is null when there
            // is none.
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            t.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        }
        // Body decoding failures are captured here rather than thrown, so they reach the branches
        // below.
        val result = runCatching {
            response.body<NdcDrugDetailResponse>()
        }
        when {
            result.isSuccess -> {
                // The decoded body is read as a ResponseStatusKtor so the shared status, error and
                // message fields can be used whatever the endpoint returns.
                val status: ResponseStatusKtor =
                    (result.getOrThrow()) as ResponseStatusKtor
                return when {
                    // A response counts as success when either the HTTP status is 2xx or the body
                    // reports ok, so a 4xx whose body says ok is still returned as a success.
                    response.status.isSuccess() || status.isOk() -> {
                        // The body status is replaced with one built from the HTTP response before
                        // it is handed back.
                        status.status = status.status.respond(response)
                        ApiResult(status, true, response, response.status.value)
                    }

                    response.status.value in 400..499 -> {
                        // The code and message come from the body's status when it has one. For
                        // example, IntStatus 404 with error "Not Found" and message "x" gives
                        // "404: Not Found: x". Any other status falls back to the HTTP status,
                        // such as "404: Not Found".
                        val (code, message) = when (val s = status.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                s.status.code,
                                "${s.status.code}: ${s.status.message}"
                            )

                            is StatusOrInt.IntStatus -> Pair(
                                s.value,
                                "${s.value}: ${status.error}: ${status.message}"
                            )

                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ApiResult(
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

                    // Server errors use the same code and message mapping as client errors and
                    // differ only in errorCode.
                    response.status.value in 500..599 -> {
                        val (code, message) = when (val s = status.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                s.status.code,
                                "${s.status.code}: ${s.status.message}"
                            )

                            is StatusOrInt.IntStatus -> Pair(
                                s.value,
                                "${s.value}: ${status.error}: ${status.message}"
                            )

                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ApiResult(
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
                        // This covers every remaining non-success status, such as 1xx or 3xx, and
                        // uses the generic errorCode.
                        val (code, message) = when (val s = status.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                s.status.code,
                                "${s.status.code}: ${s.status.message}"
                            )

                            is StatusOrInt.IntStatus -> Pair(
                                s.value,
                                "${s.value}: ${status.error}: ${status.message}"
                            )

                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ApiResult(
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
            }

            // A network failure while reading the body keeps the HTTP status code but drops the
            // response.
            result.exceptionOrNull() is NetworkException -> {
                return ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, response.status.value
                )
            }

            else -> {
                // The message is the cause's message, so it is null when the decoding exception
                // has no cause.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                result.exceptionOrNull()?.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ), false, response, response.status.value
                )
            }
        }
    }
}
