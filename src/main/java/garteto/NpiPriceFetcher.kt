package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.Member
import com.ixrilix.modules.dpc.api.NpiPriceResponsePayload
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class NpiPriceFetcher(val client: HttpClient) : DrugPriceRepository {

    /**
     * Transport and body-decoding failures, and every HTTP outcome, are returned as an ApiResult
     * with _isSuccess set accordingly. None of them are thrown.
     */
    override suspend fun fetchNpiPrice(request: DrugPriceRequest?): ApiResult {
        // When a pharmacy input is present, dob is added, and dcin is added only if
        // isFutureBenefitOn is set; otherwise dcin stays null. Each profile attribute is cast to
        // String outside runCatching, so a non-String value throws to the caller instead of
        // becoming an ApiResult.
        val request1 = when {
            request?.pharmacyInput != null -> {
                request.copy(
                    member = Member(
                        memberId = client.attributes[ProfileFields.MEMBER_ID] as String,
                        firstName = client.attributes[ProfileFields.FIRST_NAME] as String,
                        lastName = client.attributes[ProfileFields.LAST_NAME] as String,
                        dob = client.attributes[ProfileFields.DOB] as String,
                        dcin = if (request.isFutureBenefitOn) client.attributes[ProfileFields.DCIN] as String else null
                    )
                )
            }
            // Without a pharmacy input the member carries only id and names. A null request is
            // posted with a null body.
            request != null -> {
                request.copy(
                    member = Member(
                        memberId = client.attributes[ProfileFields.MEMBER_ID] as String,
                        firstName = client.attributes[ProfileFields.FIRST_NAME] as String,
                        lastName = client.attributes[ProfileFields.LAST_NAME] as String
                    )
                )
            }
            else -> null
        }
        val configure: HttpRequestBuilder.() -> Unit = { setBody(request1) }
        DrugPriceEndpoint(configure, null, null)
        val response = runCatching {
            client.post {
                method = HttpMethod.Post
                configure()
            }
        }
        // onFailure is inline, so each return here leaves fetchNpiPrice itself. Execution
        // continues past this block only when the post succeeded.
        response.onFailure {
            when (it) {
                is UnknownHostException -> {
                    // An unresolvable host is reported as 503 even though no response was
                    // received.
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
                        ),
                        false,
                        null,
                        503
                    )
                }
                is NetworkException -> {
                    // No response exists here, so there is no HTTP code to report.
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
                        ),
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The message is taken from the cause, so it is null when the throwable has no
                    // cause.
                    return ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    it.cause?.message,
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
        // This cannot throw, because every failure already returned above.
        val data = response.getOrThrow()
        val responseObj = runCatching {
            data.body<NpiPriceResponsePayload>()
        }
        // A response arrived but its body did not decode, so the HTTP status is still reported.
        responseObj.onFailure { throwable ->
            when (throwable) {
                is NetworkException -> {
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
                        ),
                        false,
                        null,
                        data.status.value
                    )
                }
                else -> return ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                throwable.cause?.message,
                                data.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false,
                    data,
                    data.status.value
                )
            }
        }
        val obj = responseObj.getOrThrow()
        when {
            // Success when either the HTTP status or the status in the body says so.
            data.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(obj) -> {
                // The status is resolved against the HTTP response before the payload is handed
                // back.
                obj.status = ResponseStatusUtils.resolveStatus(obj.status, data)
                return ApiResult(
                    obj,
                    true,
                    data,
                    data.status.value
                )
            }
            // The pair is (code, message). An IntStatus of 404 gives "404: <error>: <message>".
            // With neither body status type, the HTTP status is used, e.g. "404: Not Found". A
            // StatusObject supplies its own code, so resultCode can differ from the HTTP status.
            data.status.value in 400..499 -> {
                val pair = when (val status = obj.status) {
                    is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                    is StatusOrInt.IntStatus -> status.value to "${status.value}: ${obj.error}: ${obj.message}"
                    else -> data.status.value to "${data.status.value}: ${data.status.description}"
                }
                return ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                pair.second,
                                pair.first,
                                null,
                                "ClientRequestException"
                            )
                        )
                    ),
                    false,
                    data,
                    pair.first
                )
            }
            // This is built the same way as the 4xx case, but typed as ServerResponseException.
            data.status.value in 500..599 -> {
                val pair = when (val status = obj.status) {
                    is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                    is StatusOrInt.IntStatus -> status.value to "${status.value}: ${obj.error}: ${obj.message}"
                    else -> data.status.value to "${data.status.value}: ${data.status.description}"
                }
                return ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                pair.second,
                                pair.first,
                                null,
                                "ServerResponseException"
                            )
                        )
                    ),
                    false,
                    data,
                    pair.first
                )
            }
            else -> {
                // This catches any remaining non-success status outside 400..599, such as a 3xx.
                val pair = when (val status = obj.status) {
                    is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                    is StatusOrInt.IntStatus -> status.value to "${status.value}: ${obj.error}: ${obj.message}"
                    else -> data.status.value to "${data.status.value}: ${data.status.description}"
                }
                return ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                pair.second,
                                pair.first,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    data,
                    pair.first
                )
            }
        }
    }
}
