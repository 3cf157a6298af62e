package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.pharmacylocator.model.MemberIdent
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Fetches the pharmacy list for a request and maps any failure or HTTP status error into an ApiResult.
class PharmacyListFetcher(
    val client: HttpClient
) : ApiService {
    override suspend fun fetchPharmacyList(data: PharmacyLocatorRequestData): ApiResult {
        // The member identity always comes from the client attributes and replaces whatever
        // memberIdent the caller passed. These reads sit outside runCatching, so a missing
        // attribute throws out of this method. The future benefit start date is read only when
        // isFutureBenefitOn is set.
        val hc = MemberIdent(
            client.attributes[ConfigKeys.memberNo],
            client.attributes[ConfigKeys.personCode],
            client.attributes[ConfigKeys.clientAccountCode],
            futureBenefitStartDate = if (data.isFutureBenefitOn) client.attributes[ConfigKeys.futureBenefitStartDate] else null
        )
        // The body is attached through this builder lambda, which is applied inside client.post.
        val request: HttpRequestBuilder.() -> Unit = {
            setBody(data.copy(memberIdent = hc))
        }
        RequestLauncher(request, null, null)
        val response = runCatching {
            client.post {
                method = HttpMethod.Post
                request()
            }
        }.getOrElse {
            // The return inside getOrElse leaves fetchPharmacyList itself, because getOrElse is
            // inline. An unreachable host is reported as 503 with no response.
            return when (it) {
                is UnknownHostException -> ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, 503)
                is NetworkException -> ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null)
                else -> ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                it.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null)
            }
        }
        val responseParsedData = runCatching {
            response.body<PharmacyListResponse>()
        }.getOrElse {
            // Once the body fails to parse, the HTTP status is known, so it is reported. Only the
            // generic case keeps the raw response for the caller.
            return when (it) {
                is NetworkException -> ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, response.status.value)
                else -> ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                it.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ), false, response, response.status.value)
            }
        }
        // Only a non-2xx status whose parsed body fails hasStatusError is treated as a failure; a
        // non-2xx body that passes hasStatusError goes to the success branch below.
        val failure = !response.status.isSuccess() && !hasStatusError(responseParsedData)
        return if (failure) {
            if (response.status.value in 400..499) {
                // The code and message come from the body when it has one. A StatusObject gives
                // "code: message", an IntStatus gives "value: error: message", and anything else
                // falls back to the HTTP status, e.g. 404 gives "404: Not Found".
                val res = when (responseParsedData.status) {
                    is StatusOrInt.StatusObject -> ((responseParsedData.status as StatusOrInt.StatusObject).status.code to "${(responseParsedData.status as StatusOrInt.StatusObject).status.code}: ${(responseParsedData.status as StatusOrInt.StatusObject).status.message}")
                    is StatusOrInt.IntStatus -> ((responseParsedData.status as StatusOrInt.IntStatus).value to "${(responseParsedData.status as StatusOrInt.IntStatus).value}: ${responseParsedData.error}: ${responseParsedData.message}")
                    else -> (response.status.value to "${response.status.value}: ${response.status.description}")
                }
                // httpStatusCode is the code from the body, so it can differ from the real HTTP
                // status.
                ApiResult(ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(res.second, res.first, null, "ClientRequestException")
                    )
                ), false, response, res.first)
            } else if (response.status.value in 500..599) {
                val res = when (responseParsedData.status) {
                    is StatusOrInt.StatusObject -> ((responseParsedData.status as StatusOrInt.StatusObject).status.code to "${(responseParsedData.status as StatusOrInt.StatusObject).status.code}: ${(responseParsedData.status as StatusOrInt.StatusObject).status.message}")
                    is StatusOrInt.IntStatus -> ((responseParsedData.status as StatusOrInt.IntStatus).value to "${(responseParsedData.status as StatusOrInt.IntStatus).value}: ${responseParsedData.error}: ${responseParsedData.message}")
                    else -> (response.status.value to "${response.status.value}: ${response.status.description}")
                }
                ApiResult(ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(res.second, res.first, null, "ServerResponseException")
                    )
                ), false, response, res.first)
            } else {
                // Any non-2xx status outside 400..599, such as a 3xx, is reported as a plain
                // ResponseException.
                val res = when (responseParsedData.status) {
                    is StatusOrInt.StatusObject -> ((responseParsedData.status as StatusOrInt.StatusObject).status.code to "${(responseParsedData.status as StatusOrInt.StatusObject).status.code}: ${(responseParsedData.status as StatusOrInt.StatusObject).status.message}")
                    is StatusOrInt.IntStatus -> ((responseParsedData.status as StatusOrInt.IntStatus).value to "${(responseParsedData.status as StatusOrInt.IntStatus).value}: ${responseParsedData.error}: ${responseParsedData.message}")
                    else -> (response.status.value to "${response.status.value}: ${response.status.description}")
                }
                ApiResult(ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(res.second, res.first, null, "ResponseException")
                    )
                ), false, response, res.first)
            }
        } else {
            // Even on success the parsed status is replaced by mergeStatus before returning.
            // httpStatusCode here is the raw HTTP status.
            responseParsedData.status = mergeStatus(responseParsedData.status, response)
            ApiResult(responseParsedData, true, response, response.status.value)
        }
    }

}
