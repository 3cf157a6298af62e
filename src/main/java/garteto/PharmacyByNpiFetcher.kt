package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.dpc.api.Member
import com.ixrilix.modules.pharmacylocator.model.PharmacyByNpiRequestData
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.net.UnknownHostException

private const val REQUEST_FAILED_MESSAGE =
    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

// Pharmacy-by-NPI fetch: sends the request, parses the response and maps any failure to a ResponseResult.
class PharmacyByNpiFetcher(private val tailwindHttpClient: TailwindHttpClient) : gk3 {

    /**
     * Fetches pharmacies
     */
    suspend fun fetchPharmacyByNpi(requestData: PharmacyByNpiRequestData): ResponseResult {
        // The member comes from stored profile values, not from the caller, and replaces whatever
        // member requestData already carried.
        val member = prepareMember(tailwindHttpClient.preferenceStore)
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            setBody(requestData.copy(member = member))
        }
        ApiRequestInfo<PharmacyByNpiRequestData>(requestBlock, null, null)
        val fetchedResponse: HttpResponse
        // Any throwable from sending the request is turned into a failed ResponseResult with no
        // response attached, so callers never see the exception itself.
        fetchedResponse = try {
            tailwindHttpClient.post {
                requestBlock()
            }
        } catch (e: Throwable) {
            // Only an unreachable host reports an HTTP code, 503, even though no response arrived;
            // the other send failures leave the code null.
            return if (e is UnknownHostException) {
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(Status(
                            REQUEST_FAILED_MESSAGE,
                            null,
                            null,
                            "ResponseException"
                        ))
                    ),
                    false,
                    null,
                    HttpStatusCode.ServiceUnavailable.value
                )
            } else if(e is ArgumentException) {
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(Status(
                            REQUEST_FAILED_MESSAGE,
                            null,
                            null,
                            "ResponseException"
                        ))
                    ),
                    false,
                    null,
                    null
                )
            } else {
                // The message is the cause's message, which is null when the throwable has no
                // cause.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(Status(
                            e.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        ))
                    ),
                    false,
                    null,
                    null
                )
            }
        }

        var parsedResponse: ResponseStatusKtor? = null
        // Parsing errors are captured instead of thrown; parsedResponse stays null whenever
        // thrownException is non-null, so the later !! is only reached after a successful parse.
        val thrownException = kotlin.runCatching {
            parsedResponse = fetchedResponse.body<PharmacyListResponse>()
        }.exceptionOrNull()

        return if (thrownException == null) {
            // A non-empty HTTP status with a body that passes the validity check is reported as
            // unsuccessful; every other parsed response goes to the success branch.
            if (!ResponseUtils.isEmptyStatus(fetchedResponse.status) && !ResponseStatusUtils.isInvalid(parsedResponse!!)) {
                val statusCode = fetchedResponse.status.value
                // 4xx becomes ClientRequestException, 5xx ServerResponseException, and any other
                // code ResponseException, all with wasSuccessfulNetworkRequest false.
                if (statusCode in 400..499) {
                    // The code is taken from the parsed status when present. For example, an
                    // IntStatus of 404 with error "E" and message "M" gives Pair(404, "404: E:
                    // M"). Otherwise the HTTP status is used.
                    val codeMessage = parsedResponse!!.getCodeMessageForStatus(fetchedResponse)
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    codeMessage.second,
                                    codeMessage.first,
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        ),
                        false,
                        fetchedResponse,
                        codeMessage.first
                    )
                } else if (statusCode in 500..599) {
                    val codeMessage = parsedResponse!!.getCodeMessageForStatus(fetchedResponse)
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    codeMessage.second,
                                    codeMessage.first,
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        ),
                        false,
                        fetchedResponse,
                        codeMessage.first
                    )
                } else {
                    val codeMessage = parsedResponse!!.getCodeMessageForStatus(fetchedResponse)
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    codeMessage.second,
                                    codeMessage.first,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        fetchedResponse,
                        codeMessage.first
                    )
                }
            } else {
                // The status is resolved against the HTTP response before it is returned, so
                // callers get the resolved value rather than the raw parsed one.
                parsedResponse!!.status = ResponseStatusUtils.resolveStatus(parsedResponse!!.status, fetchedResponse)
                ResponseResult(
                    parsedResponse!!,
                    true,
                    fetchedResponse,
                    fetchedResponse.status.value
                )
            }
        } else if(thrownException is ArgumentException) {
            // An ArgumentException while parsing drops the response but keeps its HTTP code and
            // shows the generic message.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(Status(
                        REQUEST_FAILED_MESSAGE,
                        null,
                        null,
                        "ResponseException"
                    ))
                ),
                false,
                null,
                fetchedResponse.status.value
            )
        } else {
            // Other parse failures keep both the response and its HTTP code; the message is the
            // cause's message and may be null.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(Status(
                        thrownException.cause?.message,
                        fetchedResponse.status.value,
                        null,
                        "FailureException"
                    ))
                ),
                false,
                fetchedResponse,
                fetchedResponse.status.value
            )
        }
    }

}

/**
 * The four profile fields are read on every call, so a change to the preference store affects the
 * next request.
 */
private inline fun prepareMember(preferenceStore: PreferenceStore): Member {
    return Member(
        masterPersonId = preferenceStore.get(ProfileFields.masterPersonId),
        clientCode = preferenceStore.get(ProfileFields.clientAccountCode),
        memberId = preferenceStore.get(ProfileFields.memberNo),
        patientCode = preferenceStore.get(ProfileFields.personCode)
    )
}

// Picks the error code and a "code: message" text from the parsed status, falling back to the HTTP status.
private inline fun ResponseStatusKtor.getCodeMessageForStatus(response: HttpResponse): Pair<Int?, String> =
    when (status) {
        is StatusObject -> Pair(
            (status as StatusObject).status.code,
            "${(status as StatusObject).status.code}: ${(status as StatusObject).status.message}"
        )
        is StatusOrInt.IntStatus -> Pair(
            (status as StatusOrInt.IntStatus).value,
            "${(status as StatusOrInt.IntStatus).value}: $error: $message"
        )
        else -> Pair(
            response.status.value,
            "${response.status.value}: ${response.status.description}"
        )
    }
