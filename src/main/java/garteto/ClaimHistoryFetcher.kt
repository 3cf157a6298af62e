package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.claimhistory.models.ClaimHistoryResponseData
import com.ixrilix.modules.claimhistory.models.ClaimMemberDetails
import java.net.UnknownHostException
import kotlin.reflect.typeOf

/**
 * Implements gk3 and sends the claim history request through client, turning each outcome into a
 * ResponseResult.
 */
class ClaimHistoryFetcher(
    pricePageScrapper: PricePageScrapper,
    val client: i43
) : gk3 {

    /**
     * Transport failures, error statuses and body decode failures all come back as a
     * ResponseResult instead of being thrown.
     */
    suspend fun fetchClaimHistory(requestBody: ClaimHistoryRequestData): ResponseResult {
        val preferenceUtils = client.y
        // The member identity comes from the stored profile fields, not from requestBody.
        val memberNo = preferenceUtils.e<String>(ProfileFields.memberNo)
        val clientNo = preferenceUtils.e<String>(ProfileFields.clientAccountCode)
        val eciNumber = preferenceUtils.e<String>(ProfileFields.personCode)
        val memberDetails = ClaimMemberDetails(
            clientId = clientNo,
            memberNo = memberNo,
            eciNum = eciNumber
        )
        // Fills the request with the claim history body and member details
        val requestBlock: x53.() -> Unit = {
            applyClaimHistoryRequest(requestBody, memberDetails)
        }
        qm5(requestBlock, null, null)

        // The return inside onFailure leaves the whole function with the mapped error, so
        // getOrThrow below is reached only after a successful send.
        return runCatching {
            val requestBuilder = x53()
            requestBuilder.c(h53.c)
            requestBuilder.requestBlock()
            // This is assigned after requestBlock runs, so any value the block sets for b is
            // replaced by h53.c.
            requestBuilder.b = h53.c
            ou1(requestBuilder, client).C()
        }.onFailure { exception ->
            return when (exception) {
                is UnknownHostException -> {  // Host could not be resolved
                    // An unresolved host gets a generic message and a fixed status code of 503,
                    // since no response exists.
                    ResponseResult(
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
                is ArgumentException -> {
                    ResponseResult(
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
                    // Only the cause's message is used, so an exception with no cause gives a null
                    // message.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(exception.cause?.message, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        }.getOrThrow().let { linearHttpResponse ->
            runCatching {
                val responseCall = linearHttpResponse.b()
                // If typeOf throws, decoding goes ahead with only the class and a null type.
                val responseType = try {
                    typeOf<ClaimHistoryResponseData>()
                } catch (e: Throwable) {
                    null
                }
                // A failed cast or decode is caught by the runCatching above and handled in
                // onFailure.
                responseCall.a(hv6(ClaimHistoryResponseData::class, responseType)) as ClaimHistoryResponseData
            }.fold(
                onSuccess = { responseData ->
                    if (!lk1.u(linearHttpResponse.g()) && !isSuccessStatus(responseData)) {
                        // This is reached only when lk1.u on the response is false and the body
                        // status is not a success. Either check alone sends the response down the
                        // success branch.
                        val responseCode = linearHttpResponse.g().q
                        if (responseCode in 400..499) {
                            // Client errors (400-499)
                            val (code, errorMessage) = when (val error = responseData.status) {
                                is StatusOrInt.StatusObject -> {
                                    // The code is taken from the body, not the HTTP status. An
                                    // HTTP 404 whose body status has code 7 and message "x" gives
                                    // statusCode 7 and the message "7: x".
                                    val code = error.status.code
                                    code to "${error.status.code}: ${error.status.message}"
                                }

                                is StatusOrInt.IntStatus -> {
                                    val code = error.value
                                    // An integer status has no message of its own, so the body's
                                    // error and message fields are appended, as in "7: error:
                                    // message".
                                    code to "${error.value}: ${responseData.error}: ${responseData.message}"
                                }

                                else -> {
                                    // With neither status form in the body, the HTTP status code
                                    // and the r value of g() are used.
                                    val code = linearHttpResponse.g().q
                                    code to "${linearHttpResponse.g().q}: ${linearHttpResponse.g().r}"
                                }
                            }

                            val errorStatus = ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(errorMessage, code, null, "ClientRequestException")
                                )
                            )
                            // The apiResponse is kept so callers can still inspect the raw
                            // response.
                            ResponseResult(errorStatus, false, linearHttpResponse, code)
                        } else if (responseCode in 500..599) {
                            // Server errors (500-599)
                            val (code, errorMessage) = when (val error = responseData.status) {
                                is StatusOrInt.StatusObject -> {
                                    val code = error.status.code
                                    code to "${error.status.code}: ${error.status.message}"
                                }

                                is StatusOrInt.IntStatus -> {
                                    val code = error.value
                                    code to "${error.value}: ${responseData.error}: ${responseData.message}"
                                }

                                else -> {
                                    val code = linearHttpResponse.g().q
                                    code to "${linearHttpResponse.g().q}: ${linearHttpResponse.g().r}"
                                }
                            }

                            val errorStatus = ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(errorMessage, code, null, "ServerResponseException")
                                )
                            )
                            ResponseResult(errorStatus, false, linearHttpResponse, code)
                        } else {
                            // Default: Handle unexpected response codes
                            val (code, errorMessage) = when (val error = responseData.status) {
                                is StatusOrInt.StatusObject -> {
                                    val code = error.status.code
                                    code to "${error.status.code}: ${error.status.message}"
                                }

                                is StatusOrInt.IntStatus -> {
                                    val code = error.value
                                    code to "${error.value}: ${responseData.error}: ${responseData.message}"
                                }

                                else -> {
                                    val code = linearHttpResponse.g().q
                                    code to "${linearHttpResponse.g().q}: ${linearHttpResponse.g().r}"
                                }
                            }

                            val errorStatus = ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(errorMessage, code, null, "ResponseException")
                                )
                            )
                            // Codes outside 400..599 that still fail both checks end up here.
                            ResponseResult(errorStatus, false, linearHttpResponse, code)
                        }
                    } else {
                        // In case of success
                        responseData.status = resolveStatus(responseData.status, linearHttpResponse)
                        // The status is rewritten by resolveStatus first. Only this path sets
                        // isAuthenticatedError to true; every error result sets it false.
                        ResponseResult(responseData, true, linearHttpResponse, linearHttpResponse.g().q)
                    }
                },
                onFailure = { exception ->
                    // In case of failure
                    if (exception is ArgumentException) {
                        // The HTTP status code is kept but the response is dropped, unlike the
                        // other decode failure below.
                        ResponseResult(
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
                            linearHttpResponse.g().q
                        )
                    } else {
                        // Other decode failures keep the response and use the HTTP code, with the
                        // message taken from the exception's cause.
                        val responseCode = linearHttpResponse.g().q
                        val errorStatus = ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(exception.cause?.message, responseCode, null, "FailureException")
                            )
                        )
                        ResponseResult(errorStatus, false, linearHttpResponse, linearHttpResponse.g().q)
                    }
                }
            )
        }
    }

}
