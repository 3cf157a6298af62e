package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.medicalinfo.api.MedicalInfoSuggestionResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

internal class NamedMedicalInfoSuggestionsFetcher(
    private val client: HttpClient
) : ApiService2 {

    // Fetches medical info suggestions for the given name and maps the response, or any failure, to an ApiResult.
    override suspend fun fetchSuggestions2(name:String): ApiResult {
        // Each catch returns early, so code below only runs with a received response. The order
        // matters: the specific exceptions must precede Throwable or they would never match.
        val response: HttpResponse = try {
            client.get {
                url {
                    // The name is sent as a query parameter, and the URL encodes it.
                    parameter("name", name)
                }
            }
        } catch (e: UnknownHostException) {
            // An unresolvable host is reported as 503 with the generic support message, although
            // no response was received.
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, 503
            )
        } catch (e: NetworkException) {
            // Unlike the unknown-host case, statusCode stays null here.
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )

        } catch (e: Throwable) {
            // The message is taken from the cause, so it is null when the throwable has no cause.
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusObject(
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

        // Deserialization failures are captured here rather than thrown, so a malformed body still
        // yields an ApiResult.
        val result: Result<ResponseStatusKtor> = runCatching {
            response.body<MedicalInfoSuggestionResponse>()
        }

        // An error result is built only when both the HTTP status and the parsed body report
        // failure; if either one says success, the success branch runs. When the body can't be
        // parsed, the elvis fallback maps the parse exception instead, still keeping the HTTP
        // status value as statusCode.
        return result.getOrNull()?.let { response2 ->
            if (!response.status.isSuccess() && !response2.isSuccessful()) {
                // 4xx maps to ClientRequestException and 5xx to ServerResponseException. Any other
                // failing code, such as 3xx, falls through as ResponseException.
                when (response.status.value) {
                    in 400..499 -> {
                        // The code and message come from the body's own status when it has one.
                        // For example, IntStatus 42 gives "42: <error>: <message>". Otherwise they
                        // come from the HTTP status, so a 404 with neither form gives "404: Not
                        // Found".
                        val (code, message) = when (val status = response2.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${response2.error}: ${response2.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ), false, response, code
                        )
                    }

                    in 500..599 -> {
                        val (code, message) = when (val status = response2.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${response2.error}: ${response2.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ), false, response, code
                        )
                    }

                    else -> {
                        val (code, message) = when (val status = response2.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${response2.error}: ${response2.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ), false, response, code
                        )
                    }
                }
            } else {
                // This overwrites the parsed body's status in place before it is returned, so
                // callers see the status combined with the HTTP response rather than the raw body
                // value.
                response2.status = response2.status.withStatus(response)
                ApiResult(
                    response2, true, response, response.status.value
                )
            }
        } ?: result.exceptionOrNull()
            .let { handleFailure ->
                when (handleFailure) {
                    is NetworkException -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, response.status.value
                    )

                    else -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    handleFailure?.cause?.message,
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
