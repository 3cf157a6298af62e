package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import java.util.HashMap
import java.util.Locale

/**
 * Turns a caller-supplied context into vaccine configuration query parameters and folds every
 * outcome, including thrown exceptions, into an ApiResult, so nothing propagates to the caller.
 */
class VaccineConfigFetcher(@JvmField val client: HttpClient) : gk3 {

    //    For Fetching vaccine configuration
    suspend fun fetchVaccineConfig(context: String?): ApiResult {
        val config = client.y
        // Only the listed spellings are matched; any other context leaves both entityCode and
        // entityLevel null.
        val entityCode = when (context) {
            "hq", "HQ" -> config.e(ConfigKeys.hqCode) as String?
            "org", "ORG" -> "acmeorg"
            "header", "HEADER" -> (config.e(ConfigKeys.headerCode) as String?)?.lowercase(Locale.getDefault())
            "groupdivison", "GROUPDIVISION" -> config.e(ConfigKeys.groupDivisionCode) as String?
            else -> null
        }
        val entityLevel = when (context) {
            "hq","HQ" -> "3"
            "org","ORG" -> "1"
            "header","HEADER" -> "2"
            "groupdivison", "GROUPDIVISION" -> "4"
            else -> null
        }

        // Ktor's parameter() skips null values, so a null entityCode or entityLevel is left out of
        // the query instead of being sent empty.
        val params = HashMap<String, String?>()
        params.put("entityCode", entityCode)
        params.put("entityLevel", entityLevel)

        val requestBlock: HttpRequestBuilder.() -> Unit = {
            params.forEach { (key, value) -> parameter(key, value) }
        }
        ApiRequestBuilder(requestBlock, null, null)

        val responseResult = runCatching {
            client.get(requestBlock)
        }

        // Failures of the request itself carry no response
        val requestError = responseResult.exceptionOrNull()
        // Only an unresolved host gets a status code (503); other request failures return a null
        // code, and the generic branch's message is the cause's message, which may be null.
        if (requestError != null) {
            return when (requestError) {
                is UnknownHostException -> {
                    val status = Status(
                        "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                        false,
                        null,
                        503
                    )

                }

                is NetworkException -> {
                    val status = Status(
                        "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                        false,
                        null,
                        null
                    )
                }

                else -> {
                    val status = Status(
                        requestError.cause?.message,
                        null,
                        null,
                        "ResponseException"
                    )
                    ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                        false,
                        null,
                        null
                    )
                }
            }
        }
        // Cannot throw here, because every failure has already returned above.
        val response = responseResult.getOrThrow()

        // Parsing the body is wrapped separately so a malformed body becomes a result instead of
        // an exception, while the HTTP response stays available.
        val bodyResult = runCatching<ResponseStatusKtor> {
            response.body<VaccineConfigDetailResponse>()
        }
        val error = bodyResult.exceptionOrNull()

        val result: ApiResult
        when {
            error == null -> {
                val data = bodyResult.getOrThrow()
                // A not-found response is passed on like a successful one
                if (response.status.isSuccess() || data.isNotFound()) {
                    data.status = data.status.toStatusOrInt(response)
                    result = ApiResult(data, true, response, response.status.value)
                } else if (response.status.value in 400..499) {
                    val (statusCode, errorMessage) = when (data.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (data.status as StatusOrInt.StatusObject).status.code,
                            "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (data.status as StatusOrInt.IntStatus).value,
                            "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    val status = Status(
                        errorMessage,
                        statusCode,
                        null,
                        "ClientRequestException"
                    )
                    result = ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                        false, response, statusCode
                    )
                } else if (response.status.value in 500..599) {
                    val (statusCode, errorMessage) = when (data.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (data.status as StatusOrInt.StatusObject).status.code,
                            "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (data.status as StatusOrInt.IntStatus).value,
                            "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    val status = Status(
                        errorMessage,
                        statusCode,
                        null,
                        "ServerResponseException"
                    )
                    result = ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                        false, response, statusCode
                    )
                } else {
                    val (statusCode, errorMessage) = when (data.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (data.status as StatusOrInt.StatusObject).status.code,
                            "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (data.status as StatusOrInt.IntStatus).value,
                            "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    val status = Status(
                        errorMessage,
                        statusCode,
                        null,
                        "ResponseException"
                    )
                    result = ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                        false, response, statusCode
                    )
                }
            }
            // A network failure while reading the body drops the response but keeps its status
            // code.
            error is NetworkException -> {
                val status = Status(
                    "We are unable to process your request at this time. Please try again later." +
                            "If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                )
                result = ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                    false, null, response.status.value
                )
            }

            else -> {
                result = ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                error.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ), false, response, response.status.value
                )
            }
        }
        return result
    }

}
