package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.Member
import com.ixrilix.modules.dpc.api.MoreDrugImagesResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Turns every outcome of the images call into a ResponseResult, so callers read isSuccess and
 * httpStatusCode instead of catching exceptions.
 */
class DrugPriceFetcher(val client: HttpClient) : gk3 {

    /**
     * A null request stays null and is still passed to DrugPriceEndpoint; only a non-null request
     * with a pharmacy gets member details.
     */
    suspend fun fetchMoreDrugImages(drugPriceRequest: DrugPriceRequest?): ResponseResult {

        // Profile values are read from the client's attributes on each call, so the request
        // carries whatever profile is stored at that moment.
        val store = client.attributes

        // Attach the member details when a pharmacy is given; the future benefit start date only when that flag is on
        val modifiedRequest = drugPriceRequest?.let {
            val request = if (it.pharmacyInput != null) {
                // copy keeps every other field but replaces member wholesale, so any member
                // already on the request is dropped.
                it.copy(
                    member = Member(
                        clientAccountCode = store.get(ProfileFields.clientAccountCode),
                        memberNo = store.get(ProfileFields.memberNo),
                        personCode = store.get(ProfileFields.personCode),
                        masterPersonId = store.get(ProfileFields.masterPersonId),
                        futureBenefitStartDate = it.takeIf { its ->
                            its.isFutureBenefitOn
                        }?.let {
                            // Read only when isFutureBenefitOn is true; otherwise
                            // futureBenefitStartDate is null.
                            store.get(ProfileFields.futureBenefitStartDate)
                        }
                    )
                )

            } else {
                // Without a pharmacy the request goes out unchanged, including its own member.
                drugPriceRequest
            }
            request
        }

        val requestBlock = DrugPriceEndpoint(modifiedRequest)
        // Constructed but not used further
        RequestSpec(requestBlock, null, null)

        // Every failure branch below returns, so execution continues past this block only when the
        // call succeeded.
        val apiResponse = runCatching {
            client.get(requestBlock)

        }.onFailure { exception ->

            when (exception) {
                is UnknownHostException -> {
                    // This exception occurs when the user is trying to access the endpoint and they don't have network connectivity.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    ktorErrorType = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        503
                    )
                }

                is ArgumentException -> {
                    // Same user-facing message as the no-network case, but with no HTTP code since
                    // no response was received.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    ktorErrorType = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }

                else -> {
                    // The message is the cause's message, which is null when the exception has no
                    // cause.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = exception.cause?.message,
                                    ktorErrorType = "ResponseException"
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

        // getOrNull cannot be null here because every failure above has already returned.
        val response = apiResponse.getOrNull() as HttpResponse

        // Decoding failures are reported apart from network failures: the HTTP status is known at
        // this point.
        val responseResult = runCatching {
            response.body<MoreDrugImagesResponse>()

        }.onFailure { e ->
            when (e) {
                is ArgumentException -> {
                    // Keeps the HTTP status code but drops the raw response.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    ktorErrorType = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        response.status.value
                    )
                }

                else -> {
                    // FailureException keeps the raw response and its status so the caller can
                    // inspect the undecoded body.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    code = response.status.value,
                                    message = e.cause?.message,
                                    ktorErrorType = "FailureException"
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

        // As above, any decoding failure has returned, so getOrNull yields the decoded body.
        val result = responseResult.getOrNull() as ResponseStatusKtor

        // Shadowed by the statusCode values in the error branches, which prefer the code reported
        // in the body.
        val statusCode = response.status.value

        // Either signal is enough, so a non-2xx reply whose body reports success is still returned
        // as a success.
        if (response.status.isSuccess() || result.hasSuccessStatus()) {

            result.status = result.status.applyStatus(response)

            return ResponseResult(result, true, response, statusCode)

        } else {

            // 4xx maps to ClientRequestException, 5xx to ServerResponseException, and any other
            // code, such as 3xx, to ResponseException.
            when (response.status.value) {

                in 400..499 -> {

                    // The code and message come from the body when it has a status; for example,
                    // an IntStatus of 404 with error "Not Found" and message "m" gives "404: Not
                    // Found: m".
                    val (statusCode, errMessage) = when (result.status) {
                        is StatusOrInt.StatusObject -> {
                            Pair(
                                (result.status as StatusOrInt.StatusObject).status.code,
                                "${(result.status as StatusOrInt.StatusObject).status.code}: ${(result.status as StatusOrInt.StatusObject).status.message}"
                            )
                        }

                        is StatusOrInt.IntStatus -> {
                            Pair(
                                (result.status as StatusOrInt.IntStatus).value,
                                "${(result.status as StatusOrInt.IntStatus).value}: ${result.error}: ${result.message}"
                            )
                        }

                        else -> {
                            // With no usable body status, the HTTP status is used, such as "400:
                            // Bad Request".
                            Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                    }

                    // httpStatusCode here is the body's code, which may differ from the actual
                    // HTTP status.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    code = statusCode,
                                    message = errMessage,
                                    ktorErrorType = "ClientRequestException"
                                )
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )
                }

                in 500..599 -> {

                    // Same derivation as the 4xx branch; only the error type differs.
                    val (statusCode, errMessage) = when (result.status) {
                        is StatusOrInt.StatusObject -> {
                            Pair(
                                (result.status as StatusOrInt.StatusObject).status.code,
                                "${(result.status as StatusOrInt.StatusObject).status.code}: ${(result.status as StatusOrInt.StatusObject).status.message}"
                            )
                        }

                        is StatusOrInt.IntStatus -> {
                            Pair(
                                (result.status as StatusOrInt.IntStatus).value,
                                "${(result.status as StatusOrInt.IntStatus).value}: ${result.error}: ${result.message}"
                            )
                        }

                        else -> {
                            Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                    }

                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    code = statusCode,
                                    message = errMessage,
                                    ktorErrorType = "ServerResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )

                }

                else -> {

                    // Same derivation again, tagged ResponseException for codes outside 400..599.
                    val (statusCode, errMessage) = when (result.status) {
                        is StatusOrInt.StatusObject -> {
                            Pair(
                                (result.status as StatusOrInt.StatusObject).status.code,
                                "${(result.status as StatusOrInt.StatusObject).status.code}: ${(result.status as StatusOrInt.StatusObject).status.message}"
                            )
                        }

                        is StatusOrInt.IntStatus -> {
                            Pair(
                                (result.status as StatusOrInt.IntStatus).value,
                                "${(result.status as StatusOrInt.IntStatus).value}: ${result.error}: ${result.message}"
                            )
                        }

                        else -> {
                            Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                    }

                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    code = statusCode,
                                    message = errMessage,
                                    ktorErrorType = "ResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )

                }
            }
        }
    }

}
