package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicalinfo.api.MedicalInfoSuggestionResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Fetches medical info suggestions: sends the request, reads the reply,
// and maps any failure or error status to a response result.
class AllergySuggestionsFetcher(
    private val httpClient: HttpClient,
) : MedicalInfoSuggestionDataSource {

    /**
     * Every path returns a ResponseResult, and failures are reported through isSuccess false
     * rather than thrown.
     */
    override suspend fun fetchSuggestions(query: String): ResponseResult {
        val apiRequest = AllergiesLookUpRequest(query = query)
        val call = ApiCallImpl(apiRequest)
        val client = httpClient

        // Any throw while building or executing the request returns from fetchSuggestions at once,
        // so a failed call never reaches body decoding. An unreachable host is reported as 503, an
        // ArgumentException with no code, and anything else with its cause's message.
        val httpResponse = runCatching {
            val block = call.block
            val environment = requestEnvironment(client)
            val builder = HttpRequestBuilder()
            // Configured headers are written before the call's block runs, so the block can still
            // change them.
            configureRequest(environment.attributes, RequestConfig.instance, apiRequest, builder.headers)
            block(builder)
            // The method is set after the call's block runs, so whatever method the block sets is
            // always overridden by the default.
            builder.method = RequestDefaults.DEFAULT_METHOD
            HttpStatement(builder, client).execute()
        }.getOrElse { e ->
            return when (e) {
                is UnknownHostException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                is ArgumentException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                else -> ResponseResult(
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

        // A body that fails to decode is mapped in onFailure, and still keeps the HTTP status
        // code.
        return runCatching { httpResponse.body<MedicalInfoSuggestionResponse>() }.fold(
            onSuccess = { response ->
                if (!httpResponse.status.isSuccess() && !ResponseStatusHelper.hasStatus(response)) {
                    // Only a non-2xx reply whose body has no status of its own lands here. The
                    // reply is then sorted by HTTP range, and every branch keeps the raw response.
                    val statusValue = httpResponse.status.value
                    if (statusValue in 400 until 500) {
                        // statusCode comes from the body status when there is one, so it can
                        // differ from the HTTP code or be null when the status object has no code.
                        val (code, message) = errorDetails(response, httpResponse)
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ClientRequestException"
                                    ),
                                ),
                            ),
                            false,
                            httpResponse,
                            code,
                        )
                    } else if (statusValue in 500 until 600) {
                        // 5xx replies are tagged ServerResponseException. For example, with no
                        // body status, a 503 yields "503: Service Unavailable".
                        val (code, message) = errorDetails(response, httpResponse)
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    ),
                                ),
                            ),
                            false,
                            httpResponse,
                            code,
                        )
                    } else {
                        // Covers any other non-2xx code, such as 1xx or 3xx, since isSuccess
                        // accepts only 200 to 299.
                        val (code, message) = errorDetails(response, httpResponse)
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ResponseException"
                                    ),
                                ),
                            ),
                            false,
                            httpResponse,
                            code,
                        )
                    }
                } else {
                    // This branch is also reached on a non-2xx reply whose body carries its own
                    // status, and it still reports isSuccess true with the raw HTTP code.
                    response.status = ResponseStatusHelper.resolveStatus(response.status, httpResponse)
                    ResponseResult(
                        response,
                        true,
                        httpResponse,
                        httpResponse.status.value,
                    )
                }
            },
            onFailure = { e ->
                if (e is ArgumentException) {
                    // Here rawResponse is null even though a response was received; only its
                    // status code is kept.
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
                        httpResponse.status.value,
                    )
                } else {
                    // Any other decode failure is tagged FailureException, carrying the cause's
                    // message and the HTTP code.
                    val statusValue = httpResponse.status.value
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    statusValue,
                                    null,
                                    "FailureException"
                                ),
                            ),
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value,
                    )
                }
            },
        )
    }

    // Picks the error code and text from the response status, falling back to the HTTP status line.
    private fun errorDetails(response: ResponseStatusKtor, httpResponse: HttpResponse): Pair<Int?, String> =
        when (response.status) {
            is StatusOrInt.StatusObject ->
                (response.status as StatusOrInt.StatusObject).status.code to
                    "${(response.status as StatusOrInt.StatusObject).status.code}: ${(response.status as StatusOrInt.StatusObject).status.message}"
            is StatusOrInt.IntStatus ->
                (response.status as StatusOrInt.IntStatus).value to
                    "${(response.status as StatusOrInt.IntStatus).value}: ${response.error}: ${response.message}"
            else ->
                httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
        }
}
