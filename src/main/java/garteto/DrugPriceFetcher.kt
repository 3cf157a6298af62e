package garteto

import io.ktor.client.call.HttpClientCall
import io.ktor.util.reflect.TypeInfo
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import com.ixrilix.modules.medicinechest.model.request.MCUpdateRefillCount
import com.ixrilix.modules.medicinechest.model.response.CalendarSummaryResponse
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import com.ixrilix.modules.drugsearch.api.DrugInfoData
import com.ixrilix.modules.drugsearch.api.DrugInfoResponse
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import io.ktor.client.plugins.resources.get
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.eob.model.EOBLettersRequest
import com.ixrilix.modules.eob.model.EOBLettersResponse
import io.ktor.client.request.request
import java.net.HttpURLConnection
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineResponse
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import java.util.HashMap
import garteto.KoinComponent
import org.koin.core.component.inject
import com.ixrilix.modules.document.api.DMRUploadResponse
import com.ixrilix.modules.document.api.DocMetaData
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.header
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.defaultForFilePath
import java.io.File
import com.ixrilix.modules.home.models.IhrDataResponse
import com.ixrilix.modules.home.models.IhrRequest
import io.ktor.client.request.forms.MultiPartFormDataContent
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.ixrilix.modules.home.models.UserUpdateRequest
import io.ktor.client.request.patch
import io.ktor.http.HttpStatusCode
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.resources.href
import kotlinx.serialization.KSerializer
import kotlin.reflect.typeOf
import com.ixrilix.modules.medicinechest.model.response.GraphDetailResponse
import com.ixrilix.modules.prescriptions.models.network.PrescriptionListDto
import com.ixrilix.modules.prescriptions.models.network.PrescriptionRequest
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.Member
import io.ktor.client.statement.HttpStatement
import com.ixrilix.modules.dpc.api.RightFaxTransferUpdateRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsUpdateResponse
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import com.ixrilix.modules.myletter.model.DocumentContentResponse
import com.ixrilix.modules.myletter.model.PADenialLetterRequest
import com.ixrilix.modules.myletter.model.PADenialLetterResponse
import com.ixrilix.modules.taxreports.models.TaxReportRequest
import com.ixrilix.modules.taxreports.models.TaxReportResponse
import com.ixrilix.modules.drugsearch.api.NdcDrugDetailResponse
import com.ixrilix.modules.alertsnotification.models.NextStepsRequest
import com.ixrilix.modules.prescriptions.models.network.OrderDetailsResponse
import com.ixrilix.modules.cart.network.response.OrderCartListResponse
import com.ixrilix.modules.document.api.DependentPersonCodeResponse
import java.util.LinkedHashMap
import com.ixrilix.modules.pharmacylocator.model.GetMyPharmacyResponseModel
import com.ixrilix.modules.pharmacylocator.model.MemberIdent
import com.ixrilix.modules.pharmacylocator.model.MemberIdentRequestModel
import com.ixrilix.modules.pharmacylocator.model.PharmacyByNpiRequestData
import com.ixrilix.modules.pharmacylocator.model.SetMyPharmacyRequestModel
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import com.ixrilix.modules.dpcnew.api.GetSavingsRequest
import com.ixrilix.modules.savings.models.network.request.DrugAlternatePricingRequest
import com.ixrilix.modules.savings.models.network.response.DrugAlternatePricingResponseUpdated
import com.ixrilix.modules.dpcnew.api.MemberIdent as DpcMemberIdent
import com.ixrilix.modules.dpcnew.api.SavingsOpportunityResponse
import io.ktor.http.URLProtocol
import com.ixrilix.modules.dashboard.api.DashboardSettingResponse
import com.ixrilix.modules.prescriptions.models.network.PhysicianDetailsResponseForTransferRx
import io.ktor.http.parametersOf
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import io.ktor.client.request.delete
import io.ktor.client.request.put
import com.ixrilix.modules.pillidentifier.api.PillIdentifierResponse
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxAddUpdateResponse
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxRequest
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse
import com.ixrilix.modules.priorauth.models.PriorAuthRequestModel
import com.ixrilix.modules.priorauth.models.PriorAuthResponseModel
import com.ixrilix.modules.alertsnotification.models.NextStepsUpdateRequest
import io.ktor.client.plugins.resources.delete
import com.ixrilix.modules.deleteaccount.model.network.DeleteResponseModel
import com.ixrilix.modules.eob.model.ClarityId
import com.ixrilix.modules.eob.model.DownloadPdfResponse
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsResponse
import com.ixrilix.modules.priorauth.models.PrescriberFindRequestModel
import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxDetailsGetResponse
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import java.util.Locale
import com.ixrilix.modules.dpc.api.MoreDrugImagesResponse
import com.ixrilix.modules.vaccine.models.network.VaccineMediaResponse
import java.util.concurrent.ConcurrentLinkedQueue
import com.ixrilix.modules.benefitcard.models.BenefitCardRequestData
import com.ixrilix.modules.benefitcard.models.BenefitCardResponseData
import org.koin.core.qualifier.qualifier
import com.ixrilix.modules.login.network.response.AuthRefreshTokenResponse
import com.ixrilix.modules.dashboard.bean.BenefitHighlightsReqBody
import com.ixrilix.modules.dashboard.network.response.GetBenefitHighlightsResponse
import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.claimhistory.models.ClaimHistoryResponseData
import com.ixrilix.modules.claimhistory.models.ClaimMemberDetails
import com.ixrilix.modules.document.api.DMRSubmitRequest
import com.ixrilix.modules.document.api.DMRSubmitResponse
import io.ktor.http.Url
import com.ixrilix.modules.dpc.api.NpiPriceResponsePayload
import com.ixrilix.modules.medicinechest.model.request.MCReschedulePillRequest
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.accept
import com.ixrilix.modules.feedback.network.FeedbackRequest
import com.ixrilix.modules.feedback.network.FeedbackResponse
import io.ktor.http.appendPathSegments
import com.ixrilix.modules.dpc.api.TransferRequestPayload
import com.ixrilix.modules.dpc.api.TransferResponsePayload
import com.ixrilix.modules.priorauth.models.SubmitPriorAuthRequestModel
import com.ixrilix.modules.priorauth.models.SubmitPriorAuthResponseModel
import com.ixrilix.modules.document.api.PDFGenerateModel
import com.ixrilix.modules.document.api.PDFGenerateResponse
import org.koin.core.component.get
import com.ixrilix.modules.dpc.api.DrugImageResponse
import com.ixrilix.modules.alertsnotification.models.UpdateAlertsRequest
import com.ixrilix.modules.notificationsettings.models.network.response.UpdateAlertsResponse
import com.ixrilix.modules.drugsearch.api.DrugInteractionResponse
import com.ixrilix.modules.alertsnotification.models.NdcGcnConfigRequest
import com.ixrilix.modules.alertsnotification.models.NotificationNdc
import io.ktor.http.takeFrom
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

private const val REQUEST_FAILED_MESSAGE =
    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

// The medicine chest's drug path (addDrug). path chosen here: not given in the tree
private const val BASE_URL_V1 = "api/user/v1"

// path chosen here: not given in the tree
private const val ENDPOINT = "medicinechest"
// The chest's delete goes to the chest itself (DELETE with the drug in the body); no other path is given.
private const val QUANTITY_ENDPOINT = ""

/** The HTTP status of a failed call's exception (Ktor's ResponseException), null for any other failure. */
private fun Exception.statusCode(): Int? = (this as? io.ktor.client.plugins.ResponseException)?.response?.status?.value

private const val SERVICE_UNAVAILABLE_MESSAGE =
    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."


/**
 * Turns every outcome of the suggestions request into a ResponseResult, with status false on
 * failure, so callers check fields rather than catch exceptions.
 */
class DrugPriceFetcher(
    @JvmField val client: HttpClient,
) : DrugPriceDataSource, DrugSearchRepository, KoinComponent, DrugPriceRepository, ApiService, UserInfoRepository, ServiceComponent, PrescriptionsRepository, DocumentApi, MedicineChestRepository, RemoteRepository, AlertsNotificationRepository, UserInfoSource, DrugPriceApi, AlertsRemoteDataSource, DrugPriceFetcherInterface {
    /**
     * Failures while sending the request or decoding the body are returned as results, not thrown.
     */
    suspend fun fetchSuggestions(
        searchQuery: String,
        isRefined: Boolean
    ): ResponseResult {
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            parameter("query", searchQuery)
            parameter("refined", isRefined)
        }

        // No HTTP response exists on this path, so httpResponse is always null. An unknown host is
        // reported as 503 with the generic message. An ArgumentException gets the generic message
        // with no code. Any other exception uses its cause's message, which may be null.
        val response = runCatching {
            client.get(requestBlock)
        }.getOrElse { exception ->
            return when (exception) {
                is UnknownHostException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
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
                is SerializationException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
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
                else -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(exception.cause?.message, null, null, "ResponseException")
                        )
                    ),
                    false,
                    null,
                    null
                )
            }
        }

        return runCatching<ResponseStatusKtor> {
            response.body<DrugSuggestionsResponse>()
        }.fold(
            onSuccess = { body ->
                // The call only fails when neither the HTTP status nor the body status reports success.
                if (!response.status.isSuccess() && !hasSuccessStatus(body)) {
                    val httpStatusCode = response.status.value
                    // The error type follows the HTTP status range: 404 gives
                    // ClientRequestException, 503 gives ServerResponseException, and anything
                    // else, such as 302, gives ResponseException.
                    val errorType = when {
                        httpStatusCode in 400 until 500 -> "ClientRequestException"
                        httpStatusCode in 500 until 600 -> "ServerResponseException"
                        else -> "ResponseException"
                    }
                    // The body's own status wins over the HTTP status. An IntStatus of 7 yields
                    // "7: error: message". With neither body form, the HTTP status is used, for
                    // example "500: Internal Server Error".
                    val (statusCode, statusMessage) = when (val bodyStatus = body.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            bodyStatus.status.code,
                            "${bodyStatus.status.code}: ${bodyStatus.status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            bodyStatus.value,
                            "${bodyStatus.value}: ${body.error}: ${body.message}"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(statusMessage, statusCode, null, errorType)
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )
                } else {
                    // The body status is rewritten from the response before return. statusCode is
                    // the HTTP code even when the body carries its own.
                    body.status = resolveStatus(body.status, response)
                    ResponseResult(
                        body,
                        true,
                        response,
                        response.status.value
                    )
                }
            },
            onFailure = { exception ->
                if (exception is SerializationException) {
                    // Decoding failed with ArgumentException, so the generic message is shown. The
                    // HTTP code is kept but the response is not.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                        response.status.value
                    )
                } else {
                    // Other decoding failures keep the response and are tagged FailureException.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(exception.cause?.message, response.status.value, null, "FailureException")
                            )
                        ),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        )
    }


    /**
     * Used when the request never produced a response. The message is the cause's message, or null
     * if there is no cause, and both the response and the code are null.
     */
    private fun handleGenericException(e: Throwable?): ResponseResult {

        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        e?.cause?.message,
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

    /**
     * Reports a fixed user-facing message together with the HTTP code. The response is left null
     * even though one was received.
     */
    private fun handleArgumentException(responseCode: Int): ResponseResult {
        val errorMsg =
            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        errorMsg,
                        null,
                        null,
                        "ResponseException"
                    )
                )
            ),
            false,
            null,
            responseCode
        )
    }

    /**
     * Same fixed message, with a code the caller may leave null. A 503 is passed when the host
     * cannot be resolved.
     */
    private fun handleException(responseCode: Int?): ResponseResult {
        val errorMsg =
            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details."

        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        errorMsg,
                        null,
                        null,
                        "ResponseException"
                    )
                )
            ),
            false,
            null,
            responseCode
        )
    }




    /**
     * Turns every outcome of the vaccine update PUT into a ResponseResult: send failures and
     * body-decoding failures come back as failed results instead of being thrown.
     */
    /**
     * This function will handle user's vaccine updating.
     * @param request - request containing fields to update users vaccine.
     * @return response containing result of updating process.
     */
    suspend fun updateUserVaccine(request: UpdateUserVaccineRequest): ResponseResult {
        // try to update user vaccine
        val response = try {
            // Any Throwable raised while sending is caught below, so a failed send always ends the
            // call with isSuccessful = false and no httpResponse.
            client.request {
                method = HttpMethod.Put
                RequestBuilderLambda(21, request).invoke(this)
            }
        } catch (e: Throwable) {
            // This return leaves the whole function, so the decoding step further down only runs
            // once a response has arrived.
            return when (e) {
                // this exception is throwed when there is no internet connection
                is UnknownHostException -> {
                    // No HTTP response exists here, yet 503 is reported as the status code so
                    // callers can tell an unreachable host from other send failures, which report
                    // null.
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
                        503,
                    )
                }

                // handling exception, when we have an invalid argument
                is SerializationException -> {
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
                        null,
                    )
                }

                // handling all other exceptions which we did not handle
                else -> {
                    // The message comes from the throwable's cause, not the throwable itself, so
                    // it is null when there is no cause.
                    ResponseResult(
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
        }

        // Decoding is wrapped so that a body that cannot be read as UpdateUserVaccineResponse goes
        // to onFailure, where the HTTP status is still available.
        return runCatching {
            response.body<UpdateUserVaccineResponse>()
        }.fold(
            onSuccess = { status ->
                // check, if response is successful OR status is missing
                if (response.status.isSuccess() || ResponseStatusUtils.isStatusMissing(status)) {
                    // if status is missing, then resolve it by the HttpResponse
                    status.status = ResponseStatusUtils.resolveStatus(
                        responseStatus = status.status,
                        httpResponse = response,
                    )
                    // Success is reported for a 2xx status, and also for any status when the body
                    // carries no status of its own; in that case statusCode can be non-2xx while
                    // isSuccessful is true. The decoded body's status is overwritten by the
                    // resolved one before it is returned.
                    ResponseResult(
                        status,
                        true,
                        response,
                        response.status.value,
                    )
                } else {
                    // Reached only for a non-2xx response whose body carries a status. The three
                    // ranges build the same result and differ only in the error label:
                    // ClientRequestException for 4xx, ServerResponseException for 5xx,
                    // ResponseException for anything else, such as 3xx.
                    response.status.value.let { statusCode ->
                        when (statusCode) {
                            // if status code is in range of client errors (4xx)
                            in 400..499 -> {
                                // The reported code comes from the body's status when it has one,
                                // not from the status line. For example, HTTP 404 with a body
                                // status code of 1002 yields statusCode 1002.
                                when (status.status) {
                                    is StatusOrInt.StatusObject -> {
                                        // A null code in the status object prints as "null" in the
                                        // message, for example "null: Not allowed".
                                        Pair<Int?, String>(
                                            (status.status as StatusOrInt.StatusObject).status.code,
                                            "${(status.status as StatusOrInt.StatusObject).status.code}: ${(status.status as StatusOrInt.StatusObject).status.message}",
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        // The message also carries the body's top-level error and
                                        // message, for example "400: BadRequest: Invalid dose".
                                        Pair<Int?, String>(
                                            (status.status as StatusOrInt.IntStatus).value,
                                            "${(status.status as StatusOrInt.IntStatus).value}: ${status.error}: ${status.message}",
                                        )
                                    }
                                    else -> {
                                        // With no usable body status, the status line is used, for
                                        // example "404: Not Found".
                                        Pair<Int?, String>(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}",
                                        )
                                    }
                                }.let {
                                    // This code may be null even though a response exists, so
                                    // callers cannot rely on statusCode being set on failures.
                                    val code = it.first
                                    ResponseResult(
                                        ResponseStatusKtor(
                                            StatusOrInt.StatusObject(
                                                Status(
                                                    it.second,
                                                    code,
                                                    null,
                                                    "ClientRequestException"
                                                ),
                                            ),
                                        ),
                                        false,
                                        response,
                                        code,
                                    )
                                }
                            }
                            // if status code is in range of server errors (5xx)
                            in 500..599 -> {
                                // Same mapping as the 4xx branch; only the error label differs.
                                when (status.status) {
                                    is StatusOrInt.StatusObject -> {
                                        Pair<Int?, String>(
                                            (status.status as StatusOrInt.StatusObject).status.code,
                                            "${(status.status as StatusOrInt.StatusObject).status.code}: ${(status.status as StatusOrInt.StatusObject).status.message}",
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair<Int?, String>(
                                            (status.status as StatusOrInt.IntStatus).value,
                                            "${(status.status as StatusOrInt.IntStatus).value}: ${status.error}: ${status.message}",
                                        )
                                    }
                                    else -> {
                                        Pair<Int?, String>(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}",
                                        )
                                    }
                                }.let {
                                    val code = it.first
                                    ResponseResult(
                                        ResponseStatusKtor(
                                            StatusOrInt.StatusObject(
                                                Status(
                                                    it.second,
                                                    code,
                                                    null,
                                                    "ServerResponseException"
                                                ),
                                            ),
                                        ),
                                        false,
                                        response,
                                        code,
                                    )
                                }
                            }
                            // else status code is in range of another HTTP status
                            else -> {
                                // Same mapping as the 4xx branch, applied to statuses outside
                                // 400..599.
                                when (status.status) {
                                    is StatusOrInt.StatusObject -> {
                                        "${(status.status as StatusOrInt.StatusObject).status.code}: ${(status.status as StatusOrInt.StatusObject).status.message}".let {
                                            Pair<Int?, String>((status.status as StatusOrInt.StatusObject).status.code, it)
                                        }
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair<Int?, String>(
                                            (status.status as StatusOrInt.IntStatus).value,
                                            "${(status.status as StatusOrInt.IntStatus).value}: ${status.error}: ${status.message}",
                                        )
                                    }
                                    else -> {
                                        Pair<Int?, String>(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}",
                                        )
                                    }
                                }.let {
                                    val code = it.first
                                    ResponseResult(
                                        ResponseStatusKtor(
                                            StatusOrInt.StatusObject(
                                                Status(
                                                    it.second,
                                                    code,
                                                    null,
                                                    "ResponseException"
                                                ),
                                            ),
                                        ),
                                        false,
                                        response,
                                        code,
                                    )
                                }
                            }
                        }
                    }
                }
            },
            onFailure = { exception ->
                when (exception) {
                    // handling exception, when we have an invalid argument
                    is SerializationException -> {
                        // Keeps the HTTP status code but leaves httpResponse null, unlike the
                        // other decoding failure below.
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
                            response.status.value,
                        )
                    }
                    // handling all other exceptions, which we did not handle
                    else -> {
                        // The message again comes from the cause and is null without one. The
                        // "FailureException" label marks a body that could not be decoded, as
                        // opposed to an HTTP error status.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        exception.cause?.message,
                                        response.status.value,
                                        null,
                                        "FailureException"
                                    ),
                                ),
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

    // Sends drug price requests and turns the response, or any failure, into a result; the
    // brand/generic indicator of the located drug is also stored as a preference.
    // The constructor of this part took private val drugInfoFetcher: DrugInfoFetcher; the class is built from the one client.
    // The constructor of this part took private val drugAlternativeFetcher: DrugAlternativeFetcher; the class is built from the one client.
    // The constructor of this part took val client: DrugPriceHttpClient; the class is built from the one client (its client.httpClient is httpClient here).
    /**
     * Read on each use, so building this class never touches the preference store (the stored
     * profile fields are the client's attributes, HttpClientAttributes.kt).
     */
    private val preferences: Attributes get() = client.preferences

    /**
     * Failures come back as a ResponseResult with success false rather than being thrown. The DAW
     * preference is written on every path before returning.
     */
    suspend fun fetchDrugPrice(searchBody: HashMap<*, *>): ResponseResult {
        // Any throwable from the request, including DNS or connection errors, is captured here, so
        // nothing below has to catch it.
        val token = runCatching {
            httpClient.post {
                url(DrugPriceRoutes.FindDrugEndPoints.DRUG_PRICE)
                setBody(searchBody)
            }
        }
        val result: ResponseResult
        if (token.exceptionOrNull() != null) {
            val exception = token.exceptionOrNull()
            // An unresolvable host means no HTTP exchange happened, so the result carries no
            // response, the fixed user-facing message and status code 503.
            result = if (exception is UnknownHostException) {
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
                    ), false, null, 503
                )
            } else if (exception is SerializationException) {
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
                    ), false, null, null
                )
            } else {
                // The message comes from the exception's cause, so an exception without a cause
                // yields a status with a null message.
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(exception?.cause?.message, null, null, "ResponseException")
                        )
                    ), false, null, null
                )
            }
        } else {
            // Cannot throw here, because the failure case was handled above.
            val response: HttpResponse = token.getOrThrow()
            // Body decoding is caught on its own so the HTTP status code can still be reported
            // when the payload cannot be read.
            val value = runCatching {
                response.body<DrugPriceResponse>()
            }

            val valueException = value.exceptionOrNull()
            if (valueException == null) {
                // Relies on DrugPriceResponse being a ResponseStatusKtor; any other type would
                // throw ClassCastException here.
                val responseStatus = value.getOrNull() as ResponseStatusKtor
                result = when {
                    // Checked before the error ranges, so a body carrying a response status counts
                    // as success even with a 4xx or 5xx code. The status is resolved against the
                    // response before being wrapped.
                    response.status.isSuccess() || responseStatus.hasSuccessStatus() -> {
                        responseStatus.status = responseStatus.status.resolveStatus(response)
                        ResponseResult(responseStatus, true, response, response.status.value)
                    }
                    // The code and message come from the body's status when it has one, falling
                    // back to the HTTP line. For example, IntStatus 404 with error "Not Found" and
                    // message "x" gives "404: Not Found: x"; the fallback gives "404: Not Found".
                    response.status.value in 400..499 -> {
                        val (errorCode, message) = when (val responseStatusObject = responseStatus.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseStatus.status as StatusOrInt.StatusObject).status.code,
                                "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseStatus.status as StatusOrInt.IntStatus).value,
                                "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // The extracted code is used both as the status code and as the result's
                        // code, so the two always match.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        errorCode,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ), false,
                            response, errorCode
                        )
                    }

                    // Same extraction as the 4xx branch, labelled ServerResponseException.
                    response.status.value in 500..599 -> {
                        val (serverErrorCode, message) = when (val responseStatusObject = responseStatus.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseStatus.status as StatusOrInt.StatusObject).status.code,
                                "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseStatus.status as StatusOrInt.IntStatus).value,
                                "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        serverErrorCode,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            response, serverErrorCode
                        )
                    }
                    else -> {
                        // Covers any other code without a body response status, such as 3xx or a
                        // 2xx that is not 204, labelled ResponseException.
                        val (errorCode, message) = when (val responseStatusObject = responseStatus.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseStatus.status as StatusOrInt.StatusObject).status.code,
                                "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseStatus.status as StatusOrInt.IntStatus).value,
                                "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(message, errorCode, null, "ResponseException")
                                )
                            ), false,
                            response, errorCode
                        )
                    }
                }
            } else {
                // A decoding ArgumentException keeps the HTTP code but drops the response. Any
                // other decoding error keeps both and takes its message from the cause.
                result = when (valueException) {
                    is SerializationException -> ResponseResult(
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
                    else -> ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    valueException.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false, response, response.status.value
                    )
                }
            }
        }

        // Brand ("B") is stored as 2, generic ("G") as 0, anything else or a failure as -1
        when {
            // Success is only set in the response-status branch, whose value is the decoded
            // DrugPriceResponse, so this cast holds. Missing data or a missing located drug stores
            // -1.
            result.isSuccess -> {
                preferences.put(
                    ProfileFields.dawCodeFindDrug, when ((result.response as DrugPriceResponse).data?.locatedDrug?.brandGenericIndicator) {
                        "B" -> 2
                        "G" -> 0
                        else -> -1
                    }
                )
            }
            else -> preferences.put(
                ProfileFields.dawCodeFindDrug, -1)
        }
        return result
    }



    // Sends a user update request, reads the response and maps any outcome to a ResponseResult.
    suspend fun updateUser(userUpdateRequest: UserUpdateRequest): ResponseResult {
        // This only catches failures while sending. Body-reading failures are caught by the inner
        // runCatching, so each failure path maps to its own result.
        return runCatching {
            client
                .patch {
                    // The JSON content type is what lets setBody serialize the request object as
                    // JSON.
                    contentType(ContentType.Application.Json)
                    setBody(userUpdateRequest)
                }
        }.fold(
            onSuccess = { response ->
                runCatching { response.body<ResponseStatusKtor>() }.fold(
                    onSuccess = { body ->
                        when {
                            // The error mapping below runs only when the HTTP status is not a
                            // success and ResponseStatusHelper.hasStatusError reports no error in
                            // the body. A non-success response whose body carries its own status
                            // error falls through to the success branch, keeps that body, and
                            // reports isSuccess = true.
                            !response.status.isSuccess() && !ResponseStatusHelper.hasStatusError(
                                body
                            ) -> {
                                when {
                                    // The range is half-open, so it covers 400 through 499.
                                    response.status.value in 400..<500 -> {
                                        // Client error
                                        val (code, errorMessage) = when {
                                            // A status in the body wins over the HTTP status, so
                                            // the returned code may not be an HTTP code. For
                                            // example, HTTP 404 with an IntStatus of 1001, error
                                            // "E" and message "M" yields code 1001 and message
                                            // "1001: E: M".
                                            body.status is StatusObject -> {
                                                // Status object in the body.
                                                (body.status as StatusObject).value.code to "${(body.status as StatusObject).value.code}: ${(body.status as StatusObject).value.message}"
                                            }

                                            body.status is IntStatus -> {
                                                // Integer status in the body.
                                                ((body.status as IntStatus).value) to "${(body.status as IntStatus).value}: ${body.error}: ${body.message}"
                                            }

                                            else -> {
                                                // Fall back to the HTTP status.
                                                response.status.value to "${response.status.value}: ${response.status.description}"
                                            }
                                        }
                                        // The result's code is the one chosen above, so it matches
                                        // the code inside the returned Status.
                                        ResponseResult(
                                            ResponseStatusKtor(
                                                    status = StatusObject(
                                                        Status(
                                                            errorMessage,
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

                                    // This covers 500 through 599. Other non-success codes, such
                                    // as 1xx or 3xx, fall to the general branch.
                                    response.status.value in 500..<600 -> {
                                        // Server error
                                        val (code, errorMessage) = when {
                                            body.status is StatusObject -> {
                                                // Status object in the body.
                                                (body.status as StatusObject).value.code to "${(body.status as StatusObject).value.code}: ${(body.status as StatusObject).value.message}"
                                            }

                                            body.status is IntStatus -> {
                                                // Integer status in the body.
                                                ((body.status as IntStatus).value) to "${(body.status as IntStatus).value}: ${body.error}: ${body.message}"
                                            }

                                            else -> {
                                                // Fall back to the HTTP status.
                                                response.status.value to "${response.status.value}: ${response.status.description}"
                                            }
                                        }
                                        ResponseResult(
                                            ResponseStatusKtor(
                                                    status = StatusObject(
                                                        Status(
                                                            errorMessage,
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
                                        // General error
                                        val (code, errorMessage) = when {
                                            // This uses the same code and message choice as the
                                            // 4xx and 5xx branches. Only the exception label
                                            // differs.
                                            body.status is StatusObject -> {
                                                // Status object in the body.
                                                (body.status as StatusObject).value.code to "${(body.status as StatusObject).value.code}: ${(body.status as StatusObject).value.message}"
                                            }

                                            body.status is IntStatus -> {
                                                // Integer status in the body.
                                                ((body.status as IntStatus).value) to "${(body.status as IntStatus).value}: ${body.error}: ${body.message}"
                                            }

                                            else -> {
                                                // Fall back to the HTTP status.
                                                response.status.value to "${response.status.value}: ${response.status.description}"
                                            }
                                        }
                                        ResponseResult(
                                            ResponseStatusKtor(
                                                    status = StatusObject(
                                                        Status(
                                                            errorMessage,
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

                            else -> {
                                // Success
                                body.status =
                                    ResponseStatusHelper.mergeStatus(body.status, response)
                                // Unlike the error branches, the returned code here is always the
                                // HTTP status, not any code from the body. The body's status is
                                // first merged with the response by
                                // ResponseStatusHelper.mergeStatus.
                                ResponseResult(
                                    body,
                                    true,
                                    response,
                                    (response.status.value)
                                )
                            }
                        }
                    },
                    onFailure = {
                        when (it) {
                            is SerializationException -> {
                                // This message is shown in place of the error details, so no
                                // exception text reaches the body.
                                val errorMessage =
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

                                // If the body cannot be read with ArgumentException, httpResponse
                                // is null but the HTTP status code is still returned. Callers
                                // cannot rely on a non-null code meaning a response is attached.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        status = StatusObject(
                                            Status(
                                                errorMessage,
                                                null,
                                                null,
                                                "ResponseException"
                                            )
                                        )
                                    ),
                                    false,
                                    null,
                                    response.status.value
                                )
                            }

                            else -> {
                                // Any other body-reading failure keeps the response and its HTTP
                                // status. The message comes from the failure's cause, so it is
                                // null when the exception has no cause.
                                ResponseResult(
                                    ResponseStatusKtor(
                                            status = StatusObject(
                                                Status(
                                                    it.cause?.message,
                                                    response.status.value,
                                                    null,
                                                    "FailureException"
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
                )
            },
            onFailure = { e ->
                when (e) {
                    is UnknownHostException -> {
                        // An unresolved host is reported as 503 Service Unavailable even though no
                        // response exists. This gives callers a code to branch on.
                        val errorMessage =
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
                        ResponseResult(
                            ResponseStatusKtor(status = StatusObject(Status(errorMessage, null, null, "ResponseException"))),
                            false,
                            null,
                            HttpStatusCode.ServiceUnavailable.value
                        )
                    }

                    is SerializationException -> {
                        // This uses the same generic message as the UnknownHostException case, but
                        // there is no status code to report.
                        val errorMessage =
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

                        // An ArgumentException while sending gives a null code, unlike
                        // UnknownHostException, which gets 503.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        errorMessage,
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
                        // Any other send failure returns no response and a null code. The message
                        // is the cause's message and may be null.
                        ResponseResult(
                            ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            e.cause?.message,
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
        )
    }


    /**
     * T must be reified so body<T>() can pick the deserializer at each call site.
     */
    private suspend inline fun <reified T : ResponseStatusKtor> safeCall(call: () -> HttpResponse): ApiResult {

        val response = runCatching {
            call.invoke()
        }.onFailure {
            // Every branch returns from safeCall itself, so the getOrThrow below is reached only
            // when the call succeeded.
            when (it) {
                is UnknownHostException -> return@safeCall ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                is NetworkException -> return@safeCall ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                else -> return@safeCall ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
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
        }.getOrThrow()

        // Decoding happens in its own runCatching. A body that does not fit T is reported as a
        // failure with the received status, not thrown.
        return runCatching {
            response.body<T>()
        }.fold(onSuccess = {

            // Successful status or error envelope: keep the body with its status merged with the response
            if (response.status.isSuccess() || it.hasSuccessStatus()) {
                // An error envelope is returned with success = true even on a non-2xx status, so
                // callers must inspect errorStatus rather than trust success alone.
                it.status = it.status.mergeStatus(response)
                return ApiResult(
                    it,
                    true,
                    response,
                    response.status.value
                )
            }

            // Map the error by its HTTP status class
            when (response.status.value) {
                in 400..499 -> {
                    val errorMessage: String
                    val errorCode: Int?
                    if (it.status is StatusOrInt.StatusObject) {
                        // httpCode carries the body's own code, not the HTTP status. For example,
                        // an IntStatus of 7 on HTTP 404 gives httpCode 7 and the message "7:
                        // <error>: <message>". A StatusObject without a code gives null and the
                        // message "null: ...".
                        errorCode = (it.status as StatusOrInt.StatusObject).value.code
                        errorMessage = "$errorCode: ${(it.status as StatusOrInt.StatusObject).value.message}"
                    } else if (it.status is StatusOrInt.IntStatus) {
                        errorCode = (it.status as StatusOrInt.IntStatus).value
                        errorMessage = "$errorCode: ${it.error}: ${it.message}"
                    } else {
                        // The HTTP status is used only when the body status is neither form, e.g.
                        // "404: Not Found".
                        errorCode = response.status.value
                        errorMessage = "$errorCode: ${response.status.description}"
                    }
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    errorMessage,
                                    errorCode,
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        ),
                        false,
                        response,
                        errorCode
                    )
                }
                in 500..599 -> {
                    // This uses the same code and message derivation as 4xx, tagged as
                    // ServerResponseException.
                    val errorMessage: String
                    val errorCode: Int?
                    if (it.status is StatusOrInt.StatusObject) {
                        errorCode = (it.status as StatusOrInt.StatusObject).value.code
                        errorMessage = "$errorCode: ${(it.status as StatusOrInt.StatusObject).value.message}"
                    } else if (it.status is StatusOrInt.IntStatus) {
                        errorCode = (it.status as StatusOrInt.IntStatus).value
                        errorMessage = "$errorCode: ${it.error}: ${it.message}"
                    } else {
                        errorCode = response.status.value
                        errorMessage = "$errorCode: ${response.status.description}"
                    }
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    errorMessage,
                                    errorCode,
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        errorCode
                    )
                }
                else -> {
                    // Only non-4xx, non-5xx statuses reach this branch, such as 1xx and 3xx,
                    // because 2xx was handled above.
                    val errorCode: Int?
                    val errorMessage: String
                    if (it.status is StatusOrInt.StatusObject) {
                        errorCode = (it.status as StatusOrInt.StatusObject).value.code
                        errorMessage = "$errorCode: ${(it.status as StatusOrInt.StatusObject).value.message}"
                    } else if (it.status is StatusOrInt.IntStatus) {
                        errorCode = (it.status as StatusOrInt.IntStatus).value
                        errorMessage = "$errorCode: ${it.error}: ${it.message}"
                    } else {
                        errorCode = response.status.value
                        errorMessage = "$errorCode: ${response.status.description}"
                    }
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    errorMessage,
                                    errorCode,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        errorCode
                    )
                }
            }
        }, onFailure = {
            when (it) {
                is NetworkException -> {
                    // A network failure while reading the body drops responseData but still
                    // reports the HTTP status that had already arrived.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                        response.status.value
                    )
                }
                else -> {
                    // The message comes from the cause, so it is null when the exception has no
                    // cause. The real HTTP status is kept as both code and httpCode.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    it.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        })
    }

    // Posts one savings alternates search (SavingsAlternatesLoader); the body decodes as
    // DrugAlternatePricingResponseUpdated, and any failure comes back as a result with success false.
    suspend fun fetchDrugAlternatePricing(request: DrugAlternatePricingRequest): ApiResult =
        safeCall<DrugAlternatePricingResponseUpdated> {
            client.post {
                url(DRUG_ALTERNATE_PRICING)
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }

    suspend fun getSavingsOpportunity(
        requestHeaders: LinkedHashMap<String, String>,
        payload: GetSavingsRequest
    ): ResponseResult {
        // Each of these attributes may be absent, and then it is sent as null.
        val clientAccountCode: String? = client.attributes.getOrNull(ProfileFields.clientAccountCode)
        val memberNo: String? = client.attributes.getOrNull(ProfileFields.memberNo)
        val personCode: String? = client.attributes.getOrNull(ProfileFields.personCode)

        // personCode becomes null when it is missing or not a whole number. For example, "01"
        // gives 1 and "A1" gives null.
        val memberList = listOf(
            DpcMemberIdent(clientAccountCode, memberNo, personCode?.toIntOrNull())
        )

        val requestBlock: HttpRequestBuilder.() -> Unit = {
            url {
                // Only the protocol is set in this block; host and path are not set here.
                protocol = URLProtocol.HTTPS
            }
            contentType(ContentType.Application.Json)
            // The drug savings path (1): brand/generic, similar drug and dosage searches.
            SavingsRequestConfig(
                payload,
                memberList,
                requestHeaders,
                1
            ).invoke(this)
        }

        val response: HttpResponse = runCatching {
            client.post {
                method = HttpMethod.Post
                // The shared block runs after the method is set, and it adds the JSON content type
                // and the body to this POST.
                requestBlock()
            }
        }.getOrElse { error ->
            return when (error) {
                is UnknownHostException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                is SerializationException -> {
                    // Same user-facing text as the unknown-host case, but with no code.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                    // The message is taken from the error's cause, so it is null when the error
                    // has no cause, even if the error itself carries a message.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    error.cause?.message,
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

        // The body is parsed before the HTTP status is checked, so error replies must also decode
        // as SavingsOpportunityResponse. If one does not, the fallback below returns before the
        // status-range branches run.
        val parseResult = runCatching {
            response.body<SavingsOpportunityResponse>()
        }

        // A parse failure keeps the HTTP status code. Only the non-ArgumentException branch also
        // returns the raw response, and it labels the error FailureException.
        val ktorResponse: ResponseStatusKtor = parseResult.getOrElse { error ->
            return when (error) {
                is SerializationException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                        response.status.value
                    )
                }
                else -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    error.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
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

        // A non-2xx reply still counts as success when its parsed body has no status. In that case
        // callers get the parsed body and true.
        if (response.status.isSuccess() || ktorResponse.hasSuccessStatus()) {
            ktorResponse.status = ktorResponse.status.withResponse(response)
            return ResponseResult(ktorResponse, true, response, response.status.value)
        }

        // The error type follows the HTTP status range: 400–499 gives ClientRequestException,
        // 500–599 gives ServerResponseException, and anything else, such as a 3xx, gives
        // ResponseException.
        when (response.status.value) {
            in 400..499 -> {
                // The returned code comes from the body's status when it has one, so it can differ
                // from the HTTP status. For example, a 404 reply whose body status is IntStatus
                // 1001 returns 1001. Only the else branch uses the HTTP status and its
                // description.
                val (code, message) = when (ktorResponse.status) {
                    is StatusOrInt.StatusObject -> {
                        val status = ktorResponse.status as StatusOrInt.StatusObject
                        val code = status.status.code
                        code to StringFormatter.formatCodeAndMessage(status.status.code, ": ", status.status.message)
                    }
                    is StatusOrInt.IntStatus -> {
                        val status = ktorResponse.status as StatusOrInt.IntStatus
                        // For an IntStatus the message joins the value, the body's error and the
                        // body's message with ": " between them.
                        status.value to StringFormatter.formatStatusDetails(
                            status.value,
                            ": ",
                            ktorResponse.error,
                            ": ",
                            ktorResponse.message
                        )
                    }
                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }
                val errorResponse = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message,
                            code,
                            null,
                            "ClientRequestException"
                        )
                    )
                )
                // The original response is returned with false so callers can still read it.
                return ResponseResult(errorResponse, false, response, code)
            }
            in 500..599 -> {
                val (code, message) = when (ktorResponse.status) {
                    is StatusOrInt.StatusObject -> {
                        val status = ktorResponse.status as StatusOrInt.StatusObject
                        val code = status.status.code
                        code to StringFormatter.formatCodeAndMessage(status.status.code, ": ", status.status.message)
                    }
                    is StatusOrInt.IntStatus -> {
                        val status = ktorResponse.status as StatusOrInt.IntStatus
                        status.value to StringFormatter.formatStatusDetails(
                            status.value,
                            ": ",
                            ktorResponse.error,
                            ": ",
                            ktorResponse.message
                        )
                    }
                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }
                val errorResponse = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message,
                            code,
                            null,
                            "ServerResponseException"
                        )
                    )
                )
                return ResponseResult(errorResponse, false, response, code)
            }
            else -> {
                val (code, message) = when (ktorResponse.status) {
                    is StatusOrInt.StatusObject -> {
                        val status = ktorResponse.status as StatusOrInt.StatusObject
                        val code = status.status.code
                        code to StringFormatter.formatCodeAndMessage(status.status.code, ": ", status.status.message)
                    }
                    is StatusOrInt.IntStatus -> {
                        val status = ktorResponse.status as StatusOrInt.IntStatus
                        status.value to StringFormatter.formatStatusDetails(
                            status.value,
                            ": ",
                            ktorResponse.error,
                            ": ",
                            ktorResponse.message
                        )
                    }
                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }
                val errorResponse = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message,
                            code,
                            null,
                            "ResponseException"
                        )
                    )
                )
                return ResponseResult(errorResponse, false, response, code)
            }
        }
    }

    suspend fun fetchSavingsOpportunity(
            headers: LinkedHashMap<String, String>,
            request: GetSavingsRequest
    ): ResponseResult {
        // The request takes a list, but this always sends exactly one identity.
        val memberIdent = listOf(getMemberIdent())

        val response = kotlin.runCatching {
            client.post {
                applyConfig(request, memberIdent, headers)
            }
        }.onFailure {
            // Every branch here returns from fetchSavingsOpportunity itself, because onFailure is
            // inline. The getOrThrow below is therefore reached only after a successful post.
            when(it) {
                is UnknownHostException -> {
                    // An unknown host is reported as 503 even though no response was received. The
                    // generic user-facing message is used.
                    return ResponseResult(
                            ResponseStatusKtor(
                                    status = StatusObject(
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
                is SerializationException -> {
                    // No response exists here, so the code is left null.
                    return ResponseResult(
                            ResponseStatusKtor(
                                    status = StatusObject(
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
                    // Only the cause's message is kept. It is null when the exception has no
                    // cause.
                    return ResponseResult(
                            ResponseStatusKtor(
                                    status = StatusObject(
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
        }.getOrThrow()

        return kotlin.runCatching {
            // Decoding is wrapped separately so that a body that does not match still yields a
            // result carrying the HTTP code.
            response.body<SavingsOpportunityResponse>()
        }.fold(
                onSuccess = { ret ->
                    if(response.status.isSuccess() || hasSuccessStatus(ret)){
                        // The decoded body's status is replaced with one derived from the HTTP
                        // response before it is returned.
                        ret.status = ret.status.resolveStatus(response)
                        ResponseResult(ret, true, response, response.status.value)
                    } else if (response.status.value in 400..499) {
                        // The code and message come from the body's own status when it has one, so
                        // they can differ from the HTTP code. For example, an IntStatus of 404
                        // with error "E" and message "M" gives code 404 and "404: E: M". Any other
                        // status falls back to the HTTP code and its description.
                        val (code, message) = when (ret.status) {
                            is StatusObject -> Pair(
                                    (ret.status as StatusObject).status.code,
                                    "${(ret.status as StatusObject).status.code}: ${(ret.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                    (ret.status as IntStatus).value,
                                    "${(ret.status as IntStatus).value}: ${ret.error}: ${ret.message}"
                            )
                            else -> Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // Any 4xx is reported as a failure marked "ClientRequestException",
                        // carrying the code chosen above.
                        ResponseResult(
                                ResponseStatusKtor(
                                        status = StatusObject(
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
                    } else if (response.status.value in 500..599) {
                        // This uses the same code and message selection as the 4xx branch. Keep
                        // the three copies in step.
                        val (code, message) = when (ret.status) {
                            is StatusObject -> Pair(
                                    (ret.status as StatusObject).status.code,
                                    "${(ret.status as StatusObject).status.code}: ${(ret.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                    (ret.status as IntStatus).value,
                                    "${(ret.status as IntStatus).value}: ${ret.error}: ${ret.message}"
                            )
                            else -> Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // Any 5xx is reported as a failure marked "ServerResponseException".
                        ResponseResult(
                                ResponseStatusKtor(
                                        status = StatusObject(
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
                    } else {
                        // This is reached for codes outside 400..599, such as a 200 whose body is
                        // not empty. The result is still a failure.
                        val (code, message) = when (ret.status) {
                            is StatusObject -> Pair(
                                    (ret.status as StatusObject).status.code,
                                    "${(ret.status as StatusObject).status.code}: ${(ret.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                    (ret.status as IntStatus).value,
                                    "${(ret.status as IntStatus).value}: ${ret.error}: ${ret.message}"
                            )
                            else -> Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ResponseResult(
                                ResponseStatusKtor(
                                        status = StatusObject(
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
                },
                onFailure = {
                    when (it) {
                        is SerializationException -> {
                            // A decode failure of this type drops the response but keeps the HTTP
                            // code.
                            ResponseResult(
                                    ResponseStatusKtor(
                                            status = StatusObject(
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
                                    response.status.value
                            )
                        }
                        else -> {
                            // For other decode failures the response and HTTP code are kept. The
                            // message is that of the cause, so it is null when there is no cause.
                            ResponseResult(
                                    ResponseStatusKtor(
                                            status = StatusObject(
                                                    Status(
                                                            it.cause?.message,
                                                            response.status.value,
                                                            null,
                                                            "FailureException"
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
        )
    }

    /**
     * Builds the member identity from the client's attributes. A missing attribute becomes null,
     * and a personCode that is not a whole number also becomes null.
     */
    /** The pharmacy savings request (path 0: days supply, preferred and changed pharmacy) as JSON. */
    private fun HttpRequestBuilder.applyConfig(request: GetSavingsRequest, memberIdent: List<DpcMemberIdent>, headers: Map<String, String>) {
        contentType(ContentType.Application.Json)
        SavingsRequestConfig(request, memberIdent, headers, 0).invoke(this)
    }

    private fun getMemberIdent(): DpcMemberIdent {
        val clientAccountCode: String? = client.attributes.getOrNull(ProfileFields.clientAccountCode)
        val memberNo: String? = client.attributes.getOrNull(ProfileFields.memberNo)
        val personCode: String? = client.attributes.getOrNull(ProfileFields.personCode)
        return DpcMemberIdent(
                clientAccountCode = clientAccountCode,
                memberNumber = memberNo,
                personCode = personCode?.toIntOrNull()
        )
    }

    // Sends the Rx claim verification request, reads the response body,
    // and turns any failure into a ResponseResult.
    suspend fun verifyRxClaims(
        verifyRxClaims: VerifyRxClaims
    ): ResponseResult {
        // Every exception thrown while sending is captured here and turned into a failed
        // ResponseResult, so callers get a result object instead of an exception.
        val result = runCatching {
            client.request {
                // The claim verification builder sets the path and the body.
                RequestBuilderLambda(18, verifyRxClaims).invoke(this)
                method = HttpMethod.Post
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                timeout {
                    // The timeout applies to the whole request, so a slow server fails through the
                    // catch below rather than hanging the caller.
                    requestTimeoutMillis = NetworkMode.SLOW.value
                }
            }
        }
        val requestException = result.exceptionOrNull()
        if (requestException != null) {
            // An unresolvable host gets a fixed user-facing message and a 503 code even though no
            // HTTP response exists, so httpResponse stays null.
            if (requestException is UnknownHostException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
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
            // Same message as the unknown-host case, but statusCode stays null.
            if (requestException is NetworkException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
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
            // Any other send failure reports the cause's message, which is null when the exception
            // has no cause.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            requestException.cause?.message,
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
        // A send failure has already returned above, so a response is present here.
        val response = result.getOrThrow()
        // The request can succeed while decoding the body fails, for example when the body does
        // not match VerifyRxClaimResponse.
        val putResponse = runCatching { response.body<VerifyRxClaimResponse>() }
        val exception = putResponse.exceptionOrNull()
        if (exception != null) {
            // A decode failure that is not a NetworkException keeps the response and its HTTP code
            // so callers can still inspect it.
            if (exception !is NetworkException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false,
                    response,
                    response.status.value
                )
            }else{
                // A NetworkException while reading the body drops the response but keeps its HTTP
                // status code.
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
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
                    response.status.value
                )
            }
        } else {
            val responseBody = putResponse.getOrThrow()
            // Error mapping runs only when the status is not exempt and StatusUtils does not treat
            // the body as handled. Otherwise the body is returned as a success even for non-2xx
            // codes.
            if (!response.status.isSuccess() && !hasSuccessStatus(responseBody)) {
                // The status range only picks the type: ClientRequestException for 4xx,
                // ServerResponseException for 5xx, and ResponseException for anything else.
                return when (response.status.value) {
                    in 400..499 -> {
                        // A code in the body takes precedence over the HTTP code. For example,
                        // HTTP 404 with a status object of code 1001 and message "x" gives details
                        // "1001: x" and statusCode 1001. Other StatusOrInt variants fall back to
                        // the HTTP status and its description.
                        val (code, message) = when (val statusBody = responseBody.status) {
                            is StatusOrInt.StatusObject -> statusBody.status.code to "${statusBody.status.code}: ${statusBody.status.message}"
                            is StatusOrInt.IntStatus -> statusBody.value to "${statusBody.value}: ${responseBody.error}: ${responseBody.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ResponseResult(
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

                    in 500..599 -> {
                        val (code, message) = when (val statusBody = responseBody.status) {
                            is StatusOrInt.StatusObject -> statusBody.status.code to "${statusBody.status.code}: ${statusBody.status.message}"
                            is StatusOrInt.IntStatus -> statusBody.value to "${statusBody.value}: ${responseBody.error}: ${responseBody.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ResponseResult(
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
                        val (code, message) = when (val statusBody = responseBody.status) {
                            is StatusOrInt.StatusObject -> statusBody.status.code to "${statusBody.status.code}: ${statusBody.status.message}"
                            is StatusOrInt.IntStatus -> statusBody.value to "${statusBody.value}: ${responseBody.error}: ${responseBody.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ResponseResult(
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
            // The decoded body is changed in place, so its status reflects StatusUtils.withStatus
            // for this response before it is returned.
            val updatedData = responseBody.also {
                it.status = resolveStatus(it.status, response)
            }
            // This is the only path that sets isResponseSuccess to true.
            return ResponseResult(
                updatedData,
                true,
                response,
                response.status.value
            )
        }
    }

    /**
     * Sends the medicine chest request and always returns a ResponseResult, either successful or typed
     * by where it failed: while sending, while reading the body, or by status range.
     */
    // The constructor of this part took val client: i43; the class is built from the one client.
    /**
     * Requests the medicine chest list for the given zip code and maps the outcome,
     * success or failure, to a [ResponseResult]
     *
     * @param zipCode the zip code sent with the request
     *
     */
    suspend fun fetchMedicineChestList(zipCode: String): ResponseResult {
        // Every Throwable raised while building or sending the request is turned into a failed
        // ResponseResult with no response attached, so callers get a result instead of an
        // exception.
        val httpResponseBase: HttpResponse = try {
            // The list is asked for under the medicine chest's path with the zip code as a query
            // parameter. path and parameter name chosen here: not given in the tree
            client.get("$BASE_URL_V1/$ENDPOINT") {
                parameter("zipCode", zipCode)
            }
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        return handleResponse(httpResponseBase)
    }

    /**
     * Handles any failure before the response is fully received
     */
    private fun handleFailure(throwable: Throwable): ResponseResult {
        // An UnknownHostException gets code 503, a NetworkException gets a null code, and anything
        // else reports only throwable.cause?.message, which is null when the throwable has no
        // cause.
        return when (throwable) {
            is UnknownHostException -> ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
            is NetworkException -> ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
            else -> ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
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
                null
            )
        }
    }

    /**
     * Reads the body and handles the response status code
     */
    private suspend fun handleResponse(
        httpResponseBase: HttpResponse
    ): ResponseResult {
        val result = try {
            val call = httpResponseBase.call
            val type = MedicineChestListResponse::class
            // If typeOf throws, null is passed in its place rather than giving up on reading the
            // body.
            val kotlinType = try {
                typeOf<MedicineChestListResponse>()
            } catch (exception: Throwable) {
                null
            }
            // A body that cannot be read or cast to MedicineChestListResponse lands in
            // handleDataExtractionFailure, which still has the response for its code.
            call.bodyNullable(TypeInfo(type, kotlinType)) as MedicineChestListResponse
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, httpResponseBase)
        }
        return handleSuccessOrFailureResponses(result, httpResponseBase)
    }

    /**
     * Handles a response failure due to failure while extracting the response
     */
    private fun handleDataExtractionFailure(
        throwable: Throwable,
        httpResponseBase: HttpResponse
    ): ResponseResult {
        // A NetworkException keeps the code but drops the response. Any other failure keeps both
        // and is typed "FailureException".
        return when (throwable) {
            is NetworkException -> ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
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
                httpResponseBase.status.value
            )
            else -> ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            throwable.cause?.message,
                            httpResponseBase.status.value,
                            null,
                            "FailureException"
                        )
                    )
                ),
                false,
                httpResponseBase,
                httpResponseBase.status.value
            )
        }
    }

    /**
     * Handles response coming back from the server
     */
    private fun handleSuccessOrFailureResponses(
        result: Any?,
        httpResponseBase: HttpResponse
    ): ResponseResult {
        // The result must be a ResponseStatusKtor. This cast is not inside a try, so a mismatch
        // throws from here.
        val responseStatusData = (result as ResponseStatusKtor)
        // Either check alone is enough. A success status in the body makes the result successful
        // even when lk1.u returns false.
        return if (httpResponseBase.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(responseStatusData)
        ) {
            // This rewrites the status on the parsed object in place, so the caller sees the
            // updated status on the same instance.
            responseStatusData.status = ResponseStatusUtils.withResponseStatus(
                responseStatusData.status, httpResponseBase
            )
            ResponseResult(
                responseStatusData,
                true,
                httpResponseBase,
                httpResponseBase.status.value
            )
        } else {
            // For example, 404 goes to ClientRequestException and 503 to ServerResponseException.
            // Any other value, such as 302, is typed "ResponseException".
            when (httpResponseBase.status.value) {
                in 400..499 -> handle4xxResponse(responseStatusData, httpResponseBase)
                in 500..599 -> handle5xxResponse(responseStatusData, httpResponseBase)
                else -> handleUnspecifiedFailure(responseStatusData, httpResponseBase)
            }
        }
    }

    /**
     * Handles response if status code is neither `4xx` nor `5xx`.
     */
    private fun handleUnspecifiedFailure(
        responseStatusData: ResponseStatusKtor,
        httpResponseBase: HttpResponse
    ): ResponseResult {
        // The code comes from the body status when there is one, not from the response. For
        // example, StatusObject(code 42, message "x") gives (42, "42: x"). IntStatus 7 with error
        // "E" and message "M" gives (7, "7: E: M"). A null code prints as "null" in the text.
        val pair: Pair<Int?, String> = when (responseStatusData.status) {
            is StatusOrInt.StatusObject -> Pair(
                (responseStatusData.status as StatusOrInt.StatusObject).status.code,
                "${(responseStatusData.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusData.status as StatusOrInt.StatusObject).status.message}"
            )
            is StatusOrInt.IntStatus -> Pair(
                (responseStatusData.status as StatusOrInt.IntStatus).value,
                "${(responseStatusData.status as StatusOrInt.IntStatus).value}: ${responseStatusData.error}: ${responseStatusData.message}"
            )
            else -> Pair(
                httpResponseBase.status.value,
                "${httpResponseBase.status.value}: ${httpResponseBase.status.description}"
            )
        }
        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        pair.second,
                        pair.first,
                        null,
                        "ResponseException"
                    )
                )
            ),
            false,
            httpResponseBase,
            pair.first
        )
    }

    /**
     * Handles response if status code starts with `5`, eg. 500 to 599.
     */
    private fun handle5xxResponse(
        responseStatusData: ResponseStatusKtor,
        httpResponseBase: HttpResponse
    ): ResponseResult {
        // This uses the same mapping as handleUnspecifiedFailure. Only the type string differs.
        val pair: Pair<Int?, String> = when (responseStatusData.status) {
            is StatusOrInt.StatusObject -> Pair(
                (responseStatusData.status as StatusOrInt.StatusObject).status.code,
                "${(responseStatusData.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusData.status as StatusOrInt.StatusObject).status.message}"
            )
            is StatusOrInt.IntStatus -> Pair(
                (responseStatusData.status as StatusOrInt.IntStatus).value,
                "${(responseStatusData.status as StatusOrInt.IntStatus).value}: ${responseStatusData.error}: ${responseStatusData.message}"
            )
            else -> Pair(
                httpResponseBase.status.value,
                "${httpResponseBase.status.value}: ${httpResponseBase.status.description}"
            )
        }
        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(pair.second, pair.first, null, "ServerResponseException")
                )
            ),
            false,
            httpResponseBase,
            pair.first
        )
    }

    /**
     * Handles response if status code starts with `4`, eg. 400 to 499.
     */
    private fun handle4xxResponse(
        responseStatusData: ResponseStatusKtor,
        httpResponseBase: HttpResponse
    ): ResponseResult {
        // This uses the same mapping as handleUnspecifiedFailure. Only the type string differs.
        val pair: Pair<Int?, String> = when (responseStatusData.status) {
            is StatusOrInt.StatusObject -> Pair(
                (responseStatusData.status as StatusOrInt.StatusObject).status.code,
                "${(responseStatusData.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusData.status as StatusOrInt.StatusObject).status.message}"
            )
            is StatusOrInt.IntStatus -> Pair(
                (responseStatusData.status as StatusOrInt.IntStatus).value,
                "${(responseStatusData.status as StatusOrInt.IntStatus).value}: ${responseStatusData.error}: ${responseStatusData.message}"
            )
            else -> Pair(
                httpResponseBase.status.value,
                "${httpResponseBase.status.value}: ${httpResponseBase.status.description}"
            )
        }
        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(pair.second, pair.first, null, "ClientRequestException")
                )
            ),
            false,
            httpResponseBase,
            pair.first
        )
    }



    /**
     * Inline and reified so body<T>() can decode the concrete response type.
     */
    private suspend inline fun <reified T : ResponseStatusKtor> safeExecute(
        block: suspend HttpClient.() -> HttpResponse,
    ): ApiResult {
        val response = runCatching { client.block() }

        response.exceptionOrNull()?.let {
            // Transport failures carry no HttpResponse. Only an unknown host sets a code (503),
            // and the fallback message comes from the cause, so it may be null.
            return when (it) {
                is UnknownHostException -> ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, 503)
                is NetworkException -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
                else -> ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(it.cause?.message, null, null, "ResponseException"))), false, null, null)
            }
        }

        // The failure case has already returned, so this never throws.
        return handleResponse(response.getOrThrow())
    }

    @JvmName("handleTypedResponse")
    private suspend inline fun <reified T : ResponseStatusKtor> handleResponse(response: HttpResponse): ApiResult {
        // A failure here means the reply arrived but its body could not be read as T. Such
        // failures keep the HTTP status code.
        val responseWithKtor = runCatching { response.body<T>() }
        return when (val throwable = responseWithKtor.exceptionOrNull()) {
            null -> {
                // This cannot throw, because the exception was checked to be null.
                val statusObject: ResponseStatusKtor = responseWithKtor.getOrThrow()

                when {
                    // A non-2xx reply still counts as success when the decoded body reports
                    // success, so this check must stay ahead of the 400..499 and 500..599 ranges.
                    response.status.isSuccess() || statusObject.hasSuccessStatus() -> {
                        statusObject.status = statusObject.status.resolveStatus(response)
                        ApiResult(statusObject, true, response, response.status.value)
                    }
                    response.status.value in 400..499 -> {
                        // The code comes from the body's status when there is one, so it can
                        // differ from the HTTP status or be null. For example, HTTP 404 with a
                        // body code of 1001 gives the code 1001 and a message starting "1001: ".
                        val (code, message) = statusObject.getStatusInfo(response)
                        ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ClientRequestException"))), false, response, code)
                    }
                    response.status.value in 500..599 -> {
                        val (code, message) = statusObject.getStatusInfo(response)
                        ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ServerResponseException"))), false, response, code)
                    }
                    else -> {
                        // Covers any non-success status outside 400..599, such as 1xx or 3xx.
                        val (code, message) = statusObject.getStatusInfo(response)
                        ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ResponseException"))), false, response, code)
                    }
                }
            }

            is NetworkException -> ApiResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, response.status.value
            )

            else -> ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(throwable.cause?.message, response.status.value, null, "FailureException"))), false, response, response.status.value)
        }
    }

    // Pairs the error code with a readable message, taken from the body's status or else from the HTTP status.
    private inline fun ResponseStatusKtor.getStatusInfo(response: HttpResponse): Pair<Int?, String> =
        when (status) {
            is StatusOrInt.StatusObject -> Pair(
                (status as StatusOrInt.StatusObject).status.code,
                "${(status as StatusOrInt.StatusObject).status.code}: ${(status as StatusOrInt.StatusObject).status.message}"
            )
            is StatusOrInt.IntStatus -> Pair(
                (status as StatusOrInt.IntStatus).value,
                "${(status as StatusOrInt.IntStatus).value}: $error: $message"
            )
            else -> Pair(response.status.value, "${response.status.value}: ${response.status.description}")
        }

    // The prescription list of a session without a token (PrescriptionRepository2): the same
    // request through the same client.
    suspend fun fetchPrescriptions2(request: PrescriptionRequest): ResponseResult = fetchPrescriptions(request)

    // Sends the prescription request through the client, parses the response,
    // and maps any failure or error status to a ResponseResult.
    /**
     * Never throws for request or parse failures: each one becomes a ResponseResult with isSuccess
     * = false. Only when the HTTP status and the body both signal failure is an error built from
     * the parsed status.
     */
    suspend fun fetchPrescriptions(request: PrescriptionRequest): ResponseResult {
        // Assigned only inside the try, and every catch branch returns, so the code below always
        // has a response.
        val response: HttpResponse
        try {
            response = client.post {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        } catch (e: Throwable) {
            // Handles exceptions from the request
            return when (e) {
                is UnknownHostException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                ResponseException::class.simpleName
                            )
                        )
                    ), false, null, 503
                )
                is SerializationException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                ResponseException::class.simpleName
                            )
                        )
                    ), false, null, null
                )
                else -> {
                    // The message comes from the exception's cause, so it is null when the thrown
                    // exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    e.cause?.message,
                                    null,
                                    null,
                                    ResponseException::class.simpleName
                                )
                            )
                        ), false, null, null
                    )
                }
            }
        }
        // The body is parsed even for error statuses, because the error branches below read the
        // status fields from this DTO.
        val responseStatusKtor: PrescriptionListDto
        try {
            responseStatusKtor = response.body<PrescriptionListDto>()
        } catch (cause: Throwable) {
            // A response did arrive here, so unlike the request failures above, these results
            // carry its HTTP status code.
            return when (cause) {
                is SerializationException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                ResponseException::class.simpleName
                            )
                        )
                    ), false, null, response.status.value
                )
                else -> {
                    // The message is null when the parse exception has no cause. The raw response
                    // is attached so the caller can still inspect it.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    cause.cause?.message,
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

        // Handles the case where the response status is an error
        return when {
            // An error result needs both a non-2xx HTTP status and a body without success. A 2xx
            // response always takes the success branch, and so does a non-2xx one whose body
            // reports success.
            !response.status.isSuccess() && !responseStatusKtor.hasSuccessStatus() -> {
                // 4xx, 5xx and any other code (such as 3xx) produce the same result shape. Only
                // the type name differs.
                when (response.status.value) {
                    in 400..499 -> {
                        // The body's own status is preferred over the HTTP code. A StatusObject
                        // with code 1001 and message "Invalid" gives "1001: Invalid" with code
                        // 1001, not the HTTP 400.
                        val codeAndMessage: CodeAndMessage = if (responseStatusKtor.status is StatusObject) {
                            CodeAndMessage(
                                code = (responseStatusKtor.status as StatusObject).status.code,
                                message = "${(responseStatusKtor.status as StatusObject).status.code}: ${(responseStatusKtor.status as StatusObject).status.message}"
                            )
                        } else if (responseStatusKtor.status is IntStatus) {
                            // With an integer status, the message joins the value, error and
                            // message fields, e.g. "400: Bad Request: missing id".
                            CodeAndMessage(
                                code = (responseStatusKtor.status as IntStatus).value,
                                message = "${(responseStatusKtor.status as IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                            )
                        } else {
                            // With neither status form, the HTTP status is used, e.g. "404: Not
                            // Found".
                            CodeAndMessage(
                                code = response.status.value,
                                message = "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // statusCode is the chosen code, so it can differ from the HTTP status
                        // when the body supplies its own.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        codeAndMessage.message,
                                        codeAndMessage.code,
                                        null,
                                        ClientRequestException::class.simpleName
                                    )
                                )
                            ), false, response, codeAndMessage.code
                        )
                    }
                    in 500..599 -> {
                        // Same code and message choice as the 4xx branch.
                        val codeAndMessage: CodeAndMessage = if (responseStatusKtor.status is StatusObject) {
                            CodeAndMessage(
                                code = (responseStatusKtor.status as StatusObject).status.code,
                                message = "${(responseStatusKtor.status as StatusObject).status.code}: ${(responseStatusKtor.status as StatusObject).status.message}"
                            )
                        } else if (responseStatusKtor.status is IntStatus) {
                            CodeAndMessage(
                                code = (responseStatusKtor.status as IntStatus).value,
                                message = "${(responseStatusKtor.status as IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                            )
                        } else {
                            CodeAndMessage(
                                code = response.status.value,
                                message = "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        codeAndMessage.message,
                                        codeAndMessage.code,
                                        null,
                                        ServerResponseException::class.simpleName
                                    )
                                )
                            ), false, response, codeAndMessage.code
                        )
                    }
                    else -> {
                        // Same code and message choice as the 4xx branch, for codes outside
                        // 400..599.
                        val codeAndMessage: CodeAndMessage = if (responseStatusKtor.status is StatusObject) {
                            CodeAndMessage(
                                code = (responseStatusKtor.status as StatusObject).status.code,
                                message = "${(responseStatusKtor.status as StatusObject).status.code}: ${(responseStatusKtor.status as StatusObject).status.message}"
                            )
                        } else if (responseStatusKtor.status is IntStatus) {
                            CodeAndMessage(
                                code = (responseStatusKtor.status as IntStatus).value,
                                message = "${(responseStatusKtor.status as IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                            )
                        } else {
                            CodeAndMessage(
                                code = response.status.value,
                                message = "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        codeAndMessage.message,
                                        codeAndMessage.code,
                                        null,
                                        ResponseException::class.simpleName
                                    )
                                )
                            ), false, response, codeAndMessage.code
                        )
                    }
                }
            }
            else -> {
                // The parsed DTO is changed in place before it is returned, so callers see the
                // status from setErrorAndMessage rather than the parsed one.
                responseStatusKtor.status = responseStatusKtor.status.resolveStatus(response)
                // Unlike the error branches, statusCode here is always the HTTP status value.
                ResponseResult(
                    responseStatusKtor,
                    true,
                    response,
                    response.status.value
                )
            }
        }
    }




    // Fetches the order cart list: sends the request, reads the body
    // and turns every outcome into an ApiResult.
    suspend fun fetchOrderCartList(): ApiResult {
        // A failed request never throws out of this method. Each failure becomes an ApiResult with
        // success = false and no response.
        val response = try {
            client.get {
                // The order cart route of PatientApiRequest 2.
                url("api/user/v1/Patient/Ordercart")
                header(ProfileFields.masterPersonId.name, client.attributes[ProfileFields.masterPersonId])
            }
        } catch (e: Throwable) {
            // A host lookup failure has no response to take a status from, so 503 is set here by
            // hand.
            return if (e is UnknownHostException) {
                ApiResult(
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
            } else if (e is NetworkException) {
                ApiResult(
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
            } else {
                // The message comes from the cause, not from e itself. It is null when e has no
                // cause.
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                e.cause?.message,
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
        // This is read only in the exception == null branch, and that branch runs only when the
        // assignment below succeeded.
        lateinit var responseModel: OrderCartListResponse
        var exception: Throwable? = null
        // A body that fails to parse is kept in exception rather than rethrown, so the HTTP status
        // can still go into the result.
        try {
            responseModel = response.body<OrderCartListResponse>()
        } catch (e: Throwable) {
            exception = e
        }
        val statusLineCode = response.status.value
        return when {
            exception == null -> {
                val statusResponse = responseModel
                when {
                    // success is true here even when the status line is not acceptable, as long as
                    // the body reports a status error. The body's status is rewritten from the
                    // response before it is returned.
                    response.status.isAcceptable() || statusResponse.hasStatusError() -> {
                        statusResponse.status = statusResponse.status.updateStatus(response)
                        ApiResult(
                            statusResponse,
                            true,
                            response,
                            response.status.value
                        )
                    }

                    // The code and message prefer the body's own status over the status line. For
                    // example, IntStatus 7 with error "E" and message "M" gives code 7 and "7: E:
                    // M". If neither status form matches, the status line is used, so 404 gives
                    // "404: Not Found".
                    statusLineCode in 400..499 -> {
                        val (code, message) = when (val status = statusResponse.status) {
                            is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is StatusOrInt.IntStatus -> status.value to "${status.value}: ${statusResponse.error}: ${statusResponse.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ApiResult(
                            ResponseStatusKtor(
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
                            code
                        )
                    }

                    // This uses the same code and message rules as the 4xx branch, but errorType
                    // is ServerResponseException.
                    statusLineCode in 500..599 -> {
                        val (code, message) = when (val status = statusResponse.status) {
                            is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is StatusOrInt.IntStatus -> status.value to "${status.value}: ${statusResponse.error}: ${statusResponse.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ApiResult(
                            ResponseStatusKtor(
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
                            code
                        )
                    }

                    else -> {
                        // This catches any code outside 400..599 that the first branch did not
                        // accept.
                        val (code, message) = when (val status = statusResponse.status) {
                            is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is StatusOrInt.IntStatus -> status.value to "${status.value}: ${statusResponse.error}: ${statusResponse.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        ApiResult(
                            ResponseStatusKtor(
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
                            code
                        )
                    }
                }
            }
            // The body failed to parse because of a network error. The response is dropped, but
            // its status code is still reported.
            exception is NetworkException -> {
                ApiResult(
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
                    response.status.value
                )
            }

            else -> {
                // For any other parse failure, the message comes from the exception's cause and is
                // null without one. The code is taken from the status line.
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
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

    // Fetches order details over the network and turns the outcome into a response result.
    override suspend fun fetchOrderDetails(orderId: String): ResponseResult {

        // Ktor's Attributes.get throws when the key is missing, and this read sits outside the
        // try, so a client without a member id fails the call instead of returning a result.
        val memberId = client.attributes[ProfileFields.memberId]
        val requestParams = OrderDetailsResource(rxId = orderId, memberId = memberId)
        // A failure before any response arrives is turned into a failed result here rather than
        // thrown.
        val httpResponse: HttpResponse = try {
            client.get(requestParams)
        }  catch (e: Throwable){
            return when (e) {
                is UnknownHostException -> {
                    // A host lookup failure is reported as status code 503 even though no HTTP
                    // response was received.
                    ResponseResult(ResponseStatusKtor(status = StatusObject(Status("We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, 503)
                }
                is SerializationException -> {
                    ResponseResult(ResponseStatusKtor(status = StatusObject(Status("We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, null)
                }
                else -> {
                    // Only the cause's message is kept, so an exception without a cause gives a
                    // null message.
                    ResponseResult(ResponseStatusKtor(status = StatusObject(Status(e.cause?.message, null, null, "ResponseException"))), false, null, null)
                }
            }
        }

        // Decoding failures land in onFailure below, where the HTTP status is still known.
        return runCatching {
            httpResponse.body<OrderDetailsResponse>()
        }.fold(
            onSuccess = { result ->
            if (httpResponse.status.isSuccess() || result.hasSuccessStatus()) {
                    result.status = resolveStatus(result.status, httpResponse)
                    ResponseResult(result, true, httpResponse, httpResponse.status.value)
                }else{
                    // The range only picks the error label: 400–499 gives ClientRequestException,
                    // 500–599 gives ServerResponseException, and any other code gives
                    // ResponseException.
                    when (httpResponse.status.value) {
                        in 400..499 -> {
                            val status = result.status
                            // A status in the body wins over the HTTP status. With no body status,
                            // a 404 gives code 404 and a message like "404: Not Found". With a
                            // body status, statusCode is the body's code and can differ from the
                            // HTTP code.
                            val pair: Pair<Int?, String> = if(status is StatusObject) {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            } else if(status is IntStatus){
                                status.value to "${status.value}: ${result.error}: ${result.message}"
                            } else {
                                httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                            }
                            val errorResult = ResponseStatusKtor(
                                status = StatusObject(Status(pair.second, pair.first, null, "ClientRequestException"))
                            )
                            ResponseResult(errorResult, false, httpResponse, pair.first)
                        }
                        in 500..599 -> {
                            val status = result.status
                            val pair: Pair<Int?, String> = if(status is StatusObject) {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            } else if(status is IntStatus){
                                status.value to "${status.value}: ${result.error}: ${result.message}"
                            } else {
                                httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                            }
                            val errorResult = ResponseStatusKtor(
                                status = StatusObject(Status(pair.second, pair.first, null, "ServerResponseException"))
                            )
                            ResponseResult(errorResult, false, httpResponse, pair.first)
                        }
                        else -> {
                            val status = result.status
                            val pair: Pair<Int?, String> = if(status is StatusObject) {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            } else if(status is IntStatus){
                                status.value to "${status.value}: ${result.error}: ${result.message}"
                            } else {
                                httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                            }
                            val errorResult = ResponseStatusKtor(
                                status = StatusObject(Status(pair.second, pair.first, null, "ResponseException"))
                            )
                            ResponseResult(errorResult, false, httpResponse, pair.first)
                        }
                    }
                }
            },
            onFailure = { error ->
                when (error) {
                    is SerializationException -> {
                        // Keeps the HTTP status code but drops the response, unlike the branch
                        // below.
                        ResponseResult(ResponseStatusKtor(status = StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, httpResponse.status.value)
                    }
                    else -> {
                        ResponseResult(ResponseStatusKtor(status = StatusObject(Status(error.cause?.message, httpResponse.status.value, null, "FailureException"))), false, httpResponse, httpResponse.status.value)
                    }
                }
            }
        )
    }

    // Fetches an NDC drug detail over HTTP and turns the outcome, including every kind of failure,
    // into an ApiResult.
    suspend fun fetchNdcDrugDetail(ndc: String): ApiResult {
        // Only the request itself is guarded here; body and status failures are handled below.
        val response: HttpResponse = try {
            client.get {
                // The drug info builder sets the path and the ndc parameter.
                ApiRequestBuilder2(ndc, 6).invoke(this)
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
                    response.status.isSuccess() || status.hasSuccessStatus() -> {
                        // The body status is replaced with one built from the HTTP response before
                        // it is handed back.
                        status.status = status.status.resolveStatus(response)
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

    // Updates next steps: sends the request, reads the response body and maps any failure to a ResponseResult.
    @Suppress("MagicNumber")
    suspend fun updateNextSteps(
        requestBody: NextStepsUpdateRequest?,
    ): ResponseResult {
        val requestResult = kotlin.runCatching {
            client.post("alerts/medToMeCluster/nextSteps") {
                setBody(requestBody)
                contentType(ContentType.Application.Json)
            }
        }
        val requestError = requestResult.exceptionOrNull()
        if (requestError != null) {
            // Request-level failures carry no HttpResponse; only an unresolvable host gets a code,
            // reported as 503.
            return when (requestError) {
                is UnknownHostException -> {
                    unavailableResult(503)
                }

                is SerializationException -> {
                    unavailableResult(null)
                }

                else -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    requestError.cause?.message,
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
        }
        // Cannot throw here: any request failure has already returned above.
        val httpResponse: HttpResponse = requestResult.getOrThrow()

        val result = kotlin.runCatching {
            httpResponse.body<AlertsNotificationResponseData>()
        }
        val error = result.exceptionOrNull()
        return when {
            error == null -> {
                // The parsed AlertsNotificationResponseData is used as its ResponseStatusKtor
                // supertype.
                val responseData: ResponseStatusKtor = result.getOrThrow()
                // A failure is reported only when both the HTTP status and the body's own status
                // are unsuccessful; a non-2xx reply whose body reports success still counts as
                // success.
                if (!httpResponse.status.isSuccess() && !responseData.hasSuccessStatus()) {
                    errorResult(responseData, httpResponse)
                } else {
                    // The body's status is replaced by swapResponseStatus before returning, so
                    // callers see the swapped status, not the raw one.
                    responseData.status = resolveStatus(responseData.status, httpResponse)
                    ResponseResult(responseData, true, httpResponse, httpResponse.status.value)
                }
            }

            // A parse failure of this type keeps the real HTTP code but shows the generic
            // unavailable message.
            error is SerializationException -> {
                unavailableResult(httpResponse.status.value)
            }

            else -> {
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                error.cause?.message,
                                httpResponse.status.value,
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
        }
    }

    /**
     * Builds the request from profile values stored in the client's attributes and turns request and
     * parsing failures into an ApiResult.
     */
    // fetchNextSteps() API suspending method
    suspend fun fetchNextSteps(): ApiResult {
        // Create data
        val nextStepsRequest = NextStepsRequest(
            memberNumber = client.attributes[ProfileFields.memberNo],
            masterPersonId = client.attributes[ProfileFields.masterPersonId],
            userName = client.attributes[ProfileFields.userName],
            personcode = client.attributes[ProfileFields.personCode],
            hqcode = client.attributes[ProfileFields.clientAccountCode],
            userType = client.attributes[ProfileFields.userType]
        )

        // Send the request; a failure here never reaches the body parsing
        val requestResult = runCatching {
            // The attribute reads above are outside this runCatching. A missing key makes Ktor's
            // Attributes lookup throw from this method instead of producing an ApiResult.
            client.post {
                header(key = "Content-Type", value = "application/json")
                RequestBuilderLambda(9, nextStepsRequest).invoke(this)
            }
        }
        val requestError = requestResult.exceptionOrNull()
        if (requestError != null) {
            return when (requestError) {
                is UnknownHostException -> {
                    // No response exists here, yet the result reports 503 so callers see a
                    // service-unavailable code.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }

                is NetworkException -> {
                    // Unlike the unknown-host case, this result carries no status code.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                    // The message comes from the cause, so it is null when the exception has no
                    // cause.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    requestError.cause?.message,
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
        // Only reached when the post did not throw, so getOrNull returns the response and the cast
        // cannot see null.
        val response = requestResult.getOrNull() as HttpResponse

        // Code and message of a failed response, taken from the body status when it has one
        fun errorCodeAndMessage(body: ResponseStatusKtor): Pair<Int?, String> =
            when (val statusOrInt = body.status) {
                is StatusOrInt.StatusObject -> Pair(
                    statusOrInt.status.code,
                    "${statusOrInt.status.code}: ${statusOrInt.status.message}"
                )

                is StatusOrInt.IntStatus -> Pair(
                    statusOrInt.value,
                    "${statusOrInt.value}: ${body.error}: ${body.message}"
                )

                else -> Pair(
                    response.status.value,
                    "${response.status.value}: ${response.status.description}"
                )
            }

        // Get data result
        return runCatching {
            // The body is parsed for error statuses too, so an error body that does not fit
            // AlertsNotificationResponseData ends in onFailure instead of the status branches.
            response.body<AlertsNotificationResponseData>()
        }.fold(
            onSuccess = { body ->
                if (!response.status.isSuccess() && !hasSuccessStatus(body)) {
                    // Reached only when both the HTTP status and the parsed body status report
                    // failure; a non-2xx response whose body status counts as success takes the
                    // success branch.
                    val httpCode = response.status.value
                    if (httpCode in 400 until 500) {
                        // The returned code comes from the body status when there is one, so it
                        // can differ from httpCode. For example, an IntStatus of 404 with error
                        // "Not Found" and message "x" gives (404, "404: Not Found: x").
                        val (code, message) = errorCodeAndMessage(body)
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
                    } else if (httpCode in 500 until 600) {
                        // Covers HTTP codes 500 through 599.
                        val (code, message) = errorCodeAndMessage(body)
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
                    } else {
                        // Covers failing codes outside 400 through 599, such as 1xx or 3xx, which
                        // are reported with the generic type.
                        val (code, message) = errorCodeAndMessage(body)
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
                } else {
                    // The parsed body's status is overwritten in place before the body is returned
                    // as data.
                    body.status = resolveStatus(body.status, response)
                    ApiResult(
                        body,
                        true,
                        response,
                        response.status.value
                    )
                }
            },
            onFailure = { e ->
                if (e is NetworkException) {
                    // The body read failed, so no parsed data exists. rawResponse is left null
                    // here even though the HTTP code is still reported.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                        response.status.value
                    )
                } else ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                e.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false,
                    response,
                    response.status.value
                )
            }
        )
    }

    // Fetches a drug price over the HTTP client and turns the outcome, success or failure,
    // into a ResponseResult.
    override suspend fun fetchDrugPrice2(
        request: DrugPriceRequest?,
    ): ResponseResult {
        val attributes = client.attributes
        // Only a request with pharmacyInput has its member replaced by values from the client
        // attributes; a null request or one without pharmacyInput is sent as it is.
        val currentRequest =
            if (request?.pharmacyInput != null) {
                val apiRequest =
                    request.copy(
                        member =
                            Member(
                                clientAccountCode =
                                    attributes[ConfigKeys.clientAccountCode],
                                memberNumber =
                                    attributes[ConfigKeys.memberNo],
                                personCode =
                                    attributes[ConfigKeys.personCode],
                                masterPersonId =
                                    attributes[ConfigKeys.masterPersonId],
                                futureBenefitStartDate =
                                    if (request.isFutureBenefitOn) {
                                        // The future start date is sent only when the request has
                                        // the future-benefit flag on.
                                        attributes[ConfigKeys.futureBenefitStartDate]
                                    } else {
                                        null
                                    },
                            ),
                    )
                apiRequest
            } else {
                request
            }
        // The mail order price (POST api/drug/v1/portal/mailorder) with the request as its body.
        val requestBlock = DrugPriceEndpoint(currentRequest, 3)
        val output =
            runCatching {
                // The method is set both before and after the request block is applied.
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Post
                requestBlock.invoke(builder)
                // Setting the method again after the block keeps the call a POST even if the block
                // changes the method.
                builder.method = HttpMethod.Post
                HttpStatement(builder, client).execute()
            }
        val response =
            when {
                // Any throw while building or sending the request returns early through
                // failureResult, where no HTTP response exists to attach.
                output.isSuccess -> output.getOrNull()!!
                else -> return failureResult(output.exceptionOrNull()!!)
            }
        val result =
            runCatching {
                // Decoding runs in its own runCatching so that a body failure can still report the
                // HTTP response and its status code.
                response.call.body<DrugPriceResponse>()
            }
        return when {
            result.isSuccess ->
                handleResponse(
                    result.getOrNull()!!,
                    response,
                )

            else -> bodyFailureResult(result.exceptionOrNull()!!, response)
        }
    }

    /**
     * Only an unknown host gets a status code (503); an ArgumentException gets the generic text;
     * anything else uses its cause's message, which is null when the error has no cause.
     */
    private fun failureResult(error: Throwable): ResponseResult =
        when (error) {
            is UnknownHostException -> {
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                    503,
                )
            }

            is SerializationException -> {
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                    null,
                )
            }

            else ->
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                error.cause?.message,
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

    /**
     * An ArgumentException while decoding attaches no response but keeps its status code; any
     * other error attaches the response and is typed "FailureException".
     */
    private fun bodyFailureResult(
        error: Throwable,
        httpResponse: HttpResponse,
    ): ResponseResult =
        when (error) {
            is SerializationException ->
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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

            else ->
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                error.cause?.message,
                                httpResponse.status.value,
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

    private fun handleResponse(
        response: DrugPriceResponse,
        httpResponse: HttpResponse,
    ): ResponseResult {
        // Failure is reported only when both the HTTP status and the body status are unsuccessful,
        // so a non-2xx reply whose body carries a success status still takes the success branch.
        if (!httpResponse.status.isSuccess() && !hasSuccessStatus(response)) {
            val statusCode = httpResponse.status.value
            // The exception type follows the HTTP status range.
            val exceptionType =
                when {
                    // For example, 404 gives "ClientRequestException", 503 gives
                    // "ServerResponseException", and 302 or any other code outside 400–599 gives
                    // "ResponseException".
                    statusCode in 400 until 500 -> "ClientRequestException"
                    statusCode in 500 until 600 -> "ServerResponseException"
                    else -> "ResponseException"
                }
            val status = response.status
            // The body's own status takes precedence over the HTTP one: an object status yields
            // "code: message", an int status yields e.g. "400: error: message", and with neither
            // the HTTP status is used, e.g. "404: Not Found".
            val (code, message) =
                when (status) {
                    is StatusOrInt.StatusObject ->
                        Pair(
                            status.value.code,
                            "${status.value.code}: ${status.value.message}",
                        )

                    is StatusOrInt.IntStatus ->
                        Pair(
                            status.value,
                            "${status.value}: ${response.error}: ${response.message}",
                        )

                    else ->
                        Pair(
                            httpResponse.status.value,
                            "${httpResponse.status.value}: ${httpResponse.status.description}",
                        )
                }
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            message,
                            code,
                            null,
                            exceptionType
                        ),
                    ),
                ),
                false,
                httpResponse,
                code,
            )
        } else {
            // The response's status is overwritten in place before the response is returned as a
            // success.
            response.status = resolveStatus(response.status, httpResponse)
            return ResponseResult(
                response,
                true,
                httpResponse,
                httpResponse.status.value,
            )
        }
    }





    /**
     * Posts the member identity taken from the client's attributes and maps every outcome to a
     * ResponseResult. Only errors thrown while reading those attributes escape instead of being
     * mapped.
     */
    suspend fun fetchMemberIdentDetails(): ResponseResult {
        // These reads run outside runCatching. A missing attribute or a non-String value throws
        // straight to the caller instead of becoming a failed ResponseResult.
        val memberNo = client.attributes[ProfileFields.memberNo] as String
        val personCode = client.attributes[ProfileFields.personCode] as String
        val clientAccountCode = client.attributes[ProfileFields.clientAccountCode] as String
        val requestBody = MemberIdentRequestModel(
            MemberIdent(
                memberNumber = memberNo,
                personCode = personCode,
                clientAccountCode = clientAccountCode
            )
        )
        // Only failures to send the request or receive a reply land in onFailure. Every HTTP
        // status that arrives, including 4xx and 5xx, goes to handleSuccess.
        return runCatching {
            client.post {
                method = HttpMethod.Post
                RequestBuilderLambda(14, requestBody).invoke(this)
            }
        }.fold(
            onSuccess = { response ->
                handleSuccess(response)
            },
            onFailure = { exception ->
                handleFailure2(exception)
            }
        )
    }

    private suspend fun handleSuccess(response: HttpResponse): ResponseResult {
        // The body is read before the status is checked, so a non-2xx reply whose body cannot be
        // read as GetMyPharmacyResponseModel is reported by the onFailure branch below, not by the
        // status-range branches.
        val responseBody = runCatching {
            response.body<GetMyPharmacyResponseModel>()
        }
        return responseBody.fold(
            onSuccess = { body ->
                if (!response.status.isSuccess() && !ResponseStatusUtils.isSuccessful(body)) {
                    // The ranges are half-open: 400..499 are client errors and 500..599 are server
                    // errors. Anything else reaching here, such as 3xx, is reported as a generic
                    // ResponseException.
                    when (response.status.value) {
                        in 400 until 500 -> {
                            // httpStatus takes the code from the body when the body has one, so it
                            // can differ from the real HTTP status or be null. For example, HTTP
                            // 404 with a body code of 1002 reports 1002.
                            val (code, message) = errorCodeAndMessage(body, response)
                            ResponseResult(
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

                        in 500 until 600 -> {
                            val (code, message) = errorCodeAndMessage(body, response)
                            ResponseResult(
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
                            val (code, message) = errorCodeAndMessage(body, response)
                            ResponseResult(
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
                } else {
                    // The body's status is replaced in place before it is returned, so callers see
                    // the resolved status and not the raw one that was parsed.
                    body.status = ResponseStatusUtils.resolveStatus(body.status, response)
                    ResponseResult(
                        body,
                        true,
                        response,
                        response.status.value
                    )
                }
            },
            onFailure = { exception ->
                when (exception) {
                    is SerializationException -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                        response.status.value
                    )

                    else -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    exception.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        )
    }

    // Picks the error code and message from the body's status, falling back to the HTTP status line.
    private fun errorCodeAndMessage(body: ResponseStatusKtor, response: HttpResponse): Pair<Int?, String> =
        when (val status = body.status) {
            is StatusOrInt.StatusObject -> Pair(
                status.status.code,
                "${status.status.code}: ${status.status.message}"
            )

            is StatusOrInt.IntStatus -> Pair(
                status.value,
                "${status.value}: ${body.error}: ${body.message}"
            )

            else -> Pair(
                response.status.value,
                "${response.status.value}: ${response.status.description}"
            )
        }

    /**
     * This handles failures where no response exists, so httpResponse is always null here. Only an
     * unknown host gets a status, and it is reported as 503 so callers can treat it like an
     * unavailable server.
     */
    private fun handleFailure2(exception: Throwable): ResponseResult {
        return when (exception) {
            is UnknownHostException -> ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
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

            is SerializationException -> ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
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

            else -> ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            exception.cause?.message,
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

    /**
     * Sets or clears the member's pharmacy (ApiRequestBuilder 23 sets the path and the body with
     * the stored member). A failure to send or to read the body becomes a failed ResponseResult.
     */
    suspend fun setMyPharmacy(requestModel: SetMyPharmacyRequestModel?): ResponseResult {
        val member = prepareMember(client.preferenceStore)
        val httpResponseBase: HttpResponse = try {
            client.post {
                ApiRequestBuilder(23, requestModel, member).invoke(this)
            }
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        val result = try {
            httpResponseBase.body<ResponseStatusKtor>()
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, httpResponseBase)
        }
        return handleSuccessOrFailureResponses(result, httpResponseBase)
    }

    /**
     * The member's quantity and days supply limits (RequestBuilderLambda 26 sends the stored member
     * to the qsds path). A failure to send or to read the body becomes a failed ResponseResult.
     */
    suspend fun fetchQtyDays(): ResponseResult {
        val member = prepareMember(client.preferenceStore)
        val httpResponseBase: HttpResponse = try {
            client.post {
                RequestBuilderLambda(26, member).invoke(this)
            }
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        val result = try {
            httpResponseBase.body<QtyDaysResponse>()
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, httpResponseBase)
        }
        return handleSuccessOrFailureResponses(result, httpResponseBase)
    }

    /**
     * The session's token renew (ConfigLambda 21 names its path). On success the new access token
     * replaces the stored authorization that the requests carry, and its expiry is stored as
     * renewTokenExpireTime. A failure to send or to read the body becomes a failed ResponseResult.
     */
    suspend fun refreshAuthToken(): ResponseResult {
        val httpResponseBase: HttpResponse = try {
            client.get {
                ConfigLambda(21).invoke(this)
            }
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        val result = try {
            httpResponseBase.body<AuthRefreshTokenResponse>()
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, httpResponseBase)
        }
        val response = handleSuccessOrFailureResponses(result, httpResponseBase)
        if (response.isSuccess) {
            result.data?.accessToken?.let { client.attributes.put(ProfileFields.authorization, it) }
            result.data?.expires?.let { client.attributes.put(ProfileFields.renewTokenExpireTime, it) }
        }
        return response
    }

    /** The session's sign-out on the backend (ConfigLambda 23 names its path). */
    suspend fun logout(): ResponseResult {
        val httpResponseBase: HttpResponse = try {
            client.get {
                ConfigLambda(23).invoke(this)
            }
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        val result = try {
            httpResponseBase.body<ResponseStatusKtor>()
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, httpResponseBase)
        }
        return handleSuccessOrFailureResponses(result, httpResponseBase)
    }

    // Pharmacy-by-NPI fetch: sends the request, parses the response and maps any failure to a ResponseResult.
    private val tailwindHttpClient: HttpClient get() = client
    /**
     * Fetches pharmacies
     */
    suspend fun fetchPharmacyByNpi(requestData: PharmacyByNpiRequestData): ResponseResult {
        // The member comes from stored profile values, not from the caller, and replaces whatever
        // member requestData already carried.
        val member = prepareMember(tailwindHttpClient.preferenceStore)
        // The NPI search builder (ApiRequestBuilder 18) sets the path and the body with member.
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            ApiRequestBuilder(18, requestData, member).invoke(this)
        }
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
            } else if(e is SerializationException) {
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
        } else if(thrownException is SerializationException) {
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

    // Fetches the pharmacy list for a request and maps any failure or HTTP status error into an ApiResult.
    override suspend fun fetchPharmacyList(data: PharmacyLocatorRequestData): ApiResult {
        // The member identity always comes from the client attributes and replaces whatever
        // memberIdent the caller passed. These reads sit outside runCatching, so a missing
        // attribute throws out of this method. The future benefit start date is read only when
        // isFutureBenefitOn is set.
        val hc = MemberIdent(
            client.attributes[ConfigKeys.memberNo],
            client.attributes[ConfigKeys.personCode],
            client.attributes[ConfigKeys.clientAccountCode],
            effectiveDate = if (data.isFutureBenefitOn) client.attributes[ConfigKeys.futureBenefitStartDate] else null
        )
        // The pharmacy locate builder (ApiRequestBuilder 21) sets the path and the body with hc as
        // its member identity; it is applied inside client.post.
        val request: HttpRequestBuilder.() -> Unit = {
            ApiRequestBuilder(21, data, hc).invoke(this)
        }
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
        val failure = !response.status.isSuccess() && !hasSuccessStatus(responseParsedData)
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
            responseParsedData.status = resolveStatus(responseParsedData.status, response)
            ApiResult(responseParsedData, true, response, response.status.value)
        }
    }




    suspend fun updateDrugQuantity(
        request: MCDeleteMedicinesRequest,
    ): ResponseResult {
        // One try covers both sending and parsing. Unlike addDrug, a parse failure here cannot
        // report the response's status code and relies on the exception alone.
        try {
            // The request is sent as a DELETE with a JSON body. The content type is set explicitly
            // here, while addDrug sets none.
            val response: HttpResponse = client.delete {
                url("$BASE_URL_V1/$ENDPOINT$QUANTITY_ENDPOINT")
                contentType(ContentType.Application.Json)
                setBody(request)

            }
            val result: MedicineChestResponse = response.body()

            // As in addDrug, an error status is a failure only when the body is not empty, so a
            // 2xx reply whose body is empty is a success.
            return if(!response.status.isSuccess() && !ResponseStatusHelper.isEmptyResponse(result)) {
                when (response.status.value) {
                    in 400..499 -> {
                        val pair = when (val status = result.status){
                            is StatusOrInt.StatusObject -> {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            }
                            is StatusOrInt.IntStatus -> {
                                status.value to "${status.value}: ${result.error}: ${result.message}"
                            }
                            else -> {
                                response.status.value to "${response.status.value}: ${response.status.description}"
                            }
                        }

                        // This branch overwrites the status of the parsed body in place and
                        // returns that same object. addDrug builds a fresh ResponseStatusKtor
                        // instead, so other fields of the body survive only here.
                        ResponseResult(
                            result.apply {
                                status = StatusOrInt.StatusObject(
                                    com.ixrilix.common.network.models.Status(
                                        pair.second,
                                        pair.first,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            },
                            false,
                            response,
                            pair.first
                        )
                    }
                    in 500..599 -> {
                        val pair = when (val status = result.status){
                            is StatusOrInt.StatusObject -> {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            }
                            is StatusOrInt.IntStatus -> {
                                status.value to "${status.value}: ${result.error}: ${result.message}"
                            }
                            else -> {
                                response.status.value to "${response.status.value}: ${response.status.description}"
                            }
                        }

                        ResponseResult(
                            result.apply {
                                status = StatusOrInt.StatusObject(
                                    com.ixrilix.common.network.models.Status(
                                        pair.second,
                                        pair.first,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            },
                            false,
                            response,
                            pair.first
                        )
                    }
                    else -> {
                        val pair = when (val status = result.status){
                            is StatusOrInt.StatusObject -> {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            }
                            is StatusOrInt.IntStatus -> {
                                status.value to "${status.value}: ${result.error}: ${result.message}"
                            }
                            else -> {
                                response.status.value to "${response.status.value}: ${response.status.description}"
                            }
                        }

                        ResponseResult(
                            result.apply {
                                status = StatusOrInt.StatusObject(
                                    com.ixrilix.common.network.models.Status(
                                        pair.second,
                                        pair.first,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            },
                            false,
                            response,
                            pair.first
                        )
                    }
                }
            }
            else {
                ResponseResult(
                    result.apply {
                        status = ResponseStatusHelper.mergeStatus(status, response)
                    },
                    true,
                    response,
                    response.status.value
                )
            }
        } catch (e: Exception) {
            // Only Exception is caught, so Error subclasses propagate to the caller, whereas
            // addDrug catches every Throwable.
            return when (e) {
                is SerializationException -> {
                    // statusCode and httpResponse are not passed and keep whatever defaults
                    // ResponseResult declares.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            )
                        ),
                        false,
                        null,
                        null,
                    )
                }
                else -> {
                    // No response is in scope here, so the code is taken from the exception and
                    // used both in the status and as statusCode.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    e.statusCode(),
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        null,
                        e.statusCode(),
                    )
                }

            }
        }
    }

    /**
     * Every outcome, including transport and parsing failures, is returned as a ResponseResult rather
     * than thrown, with isSuccess false on any failure path.
     */
    /**
     * The request is sent as the body even when it is null.
     */
    suspend fun addDrug(request: MCAddDrugRequest?): ResponseResult {
        // Failures of the request itself carry no HTTP response
        val response: HttpResponse = try {
            client.put("$BASE_URL_V1/$ENDPOINT") {
                setBody(request)
            }
        } catch (e: Throwable) {
            // No response exists here, so the status code is either synthesized or null. An
            // unknown host is reported as 503 so that callers can treat it like an unavailable
            // service. Every other request failure carries a null code.
            return when (e) {
                is UnknownHostException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            )
                        ),
                        false,
                        null,
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }
                is SerializationException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The message comes from the exception's cause, not the exception itself. It
                    // is null when there is no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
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

        // Failures while reading the body keep the response's status code
        val result: MedicineChestResponse = try {
            response.body()
        } catch (e: Throwable) {
            // Both branches keep the HTTP status code. Only the generic branch also keeps the
            // response object, so a caller can inspect it. The ArgumentException branch drops it.
            return when (e) {
                is SerializationException -> {
                    ResponseResult(
                        ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        ))),
                        false,
                        null,
                        response.status.value
                    )
                }
                else -> {
                    // The message comes from the cause and is null when there is none. The HTTP
                    // code is copied into the status as well, so it survives even if the caller
                    // reads only the body.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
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
        }

        // An error status is turned into a failure only when the body is not empty. A non-2xx
        // reply with an empty body goes to the else branch below and is reported with isSuccess =
        // true. updateDrugQuantity applies the same rule.
        return if(!response.status.isSuccess() && !ResponseStatusHelper.isEmptyResponse(result)) {
            when (response.status.value) {
                in 400..499 -> {
                    // The code and text come from the body when it has a status and from HTTP only
                    // when it has none. statusCode below can therefore differ from the HTTP
                    // status. For example, an IntStatus of 409 with error "Conflict" and message
                    // "exists" gives 409 to "409: Conflict: exists".
                    val pair = when (val status = result.status){
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                com.ixrilix.common.network.models.Status(
                                    pair.second,
                                    pair.first,
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        ),
                        false,
                        response,
                        pair.first
                    )
                }
                in 500..599 -> {
                    // This uses the same derivation as the 4xx branch. Only exceptionType differs.
                    val pair = when (val status = result.status){
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                com.ixrilix.common.network.models.Status(
                                    pair.second,
                                    pair.first,
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        pair.first
                    )
                }
                else -> {
                    // Statuses outside 400..599 that are not successes, such as 3xx, are reported
                    // here with a generic exception type.
                    val pair = when (val status = result.status){
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                com.ixrilix.common.network.models.Status(
                                    pair.second,
                                    pair.first,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        pair.first
                    )
                }
            }
        }
        else {
            // The body is mutated in place so that its status reflects both the parsed status and
            // the HTTP response. The caller receives the parsed object itself, not a copy.
            ResponseResult(
                result.apply {
                    status = ResponseStatusHelper.mergeStatus(status, response)
                },
                true,
                response,
                response.status.value
            )
        }
    }


    //region Identify Pill
    /**
     * Identifies a pill from the parts given in [mediaMap].
     *
     * @return A [ResponseResult] containing the identified pill's details if successful, or an error response if failed.
     */
    override suspend fun identifyPill(mediaMap: Map<String, Any?>): ResponseResult {
        // Any exception thrown while building or sending the request is turned into a failed
        // ResponseResult here and returned early, so callers never see it thrown.
        val rawResponse = runCatching {
            client.post {
                setBody(MultiPartFormDataContent(formData {
                    // Pair values become file parts and String values become plain form fields;
                    // entries holding null or any other type are left out of the request.
                    mediaMap.forEach { (key, value) ->
                        if (value is Pair<*, *>) {
                            // The cast is unchecked, so a Pair with other element types fails when
                            // first or second is read; that exception is caught by the runCatching
                            // above and lands in the else branch.
                            val bytes = (value as Pair<ByteArray, String>).first
                            val fileName = value.second
                            append(key, bytes, Headers.build {
                                // Every file part is labelled JPEG whatever the file name says.
                                append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
                                append(HttpHeaders.ContentDisposition, "form-data; name=\"$key\"; filename=\"$fileName\"")
                            })
                        } else if (value is String) {
                            append(key, value)
                        }
                    }
                }))
            }
        }.getOrElse {
            // Only an unknown host carries a code (503); the other failures return a null code
            // because no HTTP status exists yet.
            return when (it) {
                is UnknownHostException -> ResponseResult(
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
                    false, null, 503
                )
                is SerializationException -> ResponseResult(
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
                    false, null, null
                )
                else -> {
                    // The message comes from the exception's cause, so it is null when the
                    // exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(it.cause?.message, null, null, "ResponseException")
                            )
                        ),
                        false, null, null
                    )
                }
            }
        }
        // The body is decoded for every status, error statuses included, so the branches below can
        // read the server's own error details.
        val body = runCatching {
            rawResponse.body<PillIdentifierResponse>()
        }.getOrElse {
            return when (it) {
                is SerializationException -> ResponseResult(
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
                    false, null, rawResponse.status.value
                )
                else -> ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                it.cause?.message,
                                rawResponse.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false, rawResponse, rawResponse.status.value
                )
            }
        }
        // A successful status or a body passing hasErrorBody counts as success; otherwise the status range picks the error type
        return when {
            // hasErrorBody lets a non-2xx response still count as success. Its status is merged
            // with the HTTP response before being returned.
            rawResponse.status.isSuccess() || body.hasSuccessStatus() -> {
                body.status = body.status.resolveStatus(rawResponse)
                ResponseResult(
                    body,
                    true,
                    rawResponse,
                    rawResponse.status.value
                )
            }
            // The code and message come from the body's StatusObject first, then its IntStatus,
            // and last the HTTP status. For example, a 404 with neither gives code 404 and "404:
            // Not Found". The chosen code can differ from the HTTP status.
            rawResponse.status.value in 400 until 500 -> {
                val errorMessage = (body.status as? StatusOrInt.StatusObject)?.takeIf { it != null }?.let {
                    it.status.code to "${it.status.code}: ${it.status.message}"
                } ?: (body.status as? StatusOrInt.IntStatus)?.takeIf { it != null }?.let {
                    // An IntStatus of 422 with error "Bad" and message "x" gives "422: Bad: x".
                    it.value to "${it.value}: ${body.error}: ${body.message}"
                } ?: (rawResponse.status.value to "${rawResponse.status.value}: ${rawResponse.status.description}")

                val (code, message) = errorMessage

                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(message, code, null, "ClientRequestException")
                        )
                    ),
                    false, rawResponse, code
                )
            }
            // This uses the same precedence as the 4xx branch but labels the error as a server
            // failure.
            rawResponse.status.value in 500 until 600 -> {
                val serverErrorMessage = (body.status as? StatusOrInt.StatusObject)?.takeIf { it != null }?.let {
                    it.status.code to "${it.status.code}: ${it.status.message}"
                } ?: (body.status as? StatusOrInt.IntStatus)?.takeIf { it != null }?.let {
                    it.value to "${it.value}: ${body.error}: ${body.message}"
                } ?: (rawResponse.status.value to "${rawResponse.status.value}: ${rawResponse.status.description}")

                val (code, message) = serverErrorMessage

                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(message, code, null, "ServerResponseException")
                        )
                    ),
                    false, rawResponse, code
                )
            }
            else -> {

                // This branch covers statuses outside 2xx, 4xx and 5xx, such as 1xx and 3xx, that
                // have no error body.
                val otherErrorMessage = (body.status as? StatusOrInt.StatusObject)?.takeIf { it != null }?.let {
                    it.status.code to "${it.status.code}: ${it.status.message}"
                } ?: (body.status as? StatusOrInt.IntStatus)?.takeIf { it != null }?.let {
                    it.value to "${it.value}: ${body.error}: ${body.message}"
                } ?: (rawResponse.status.value to "${rawResponse.status.value}: ${rawResponse.status.description}")

                val (code, message) = otherErrorMessage

                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(message, code, null, "ResponseException")
                        )
                    ),
                    false, rawResponse, code
                )
            }
        }
    }
    //endregion


    /**
     * Turns every outcome of the detail request into an ApiResult. A blank medication name is sent
     * as null, and the membership number is read outside the guarded call, so an exception from
     * that read reaches the caller.
     */
    suspend fun getPrescriptionDetail(
        rxNumber: String,
        prescribedMedicationName: String?,
    ): ApiResult {
        // The resource is built before the request so only the request itself is guarded
        val request = DetailByRxIdAndPresNum(
            rxNumber,
            client.attributes[ProfileFields.memberNo],
            prescribedMedicationName?.takeIf { it.isNotBlank() }
        )
        // Transport failures become a failed Result here and are mapped below, so this method
        // returns an ApiResult rather than throwing for them.
        val apiResult = kotlin.runCatching {
            client.get(request)
        }

        apiResult.onFailure {
            when (it) {
                is UnknownHostException -> {
                    // No response exists for an unknown host, so 503 is reported in its place
                    // alongside the generic message.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                    // The message comes from the cause, so it is null when the exception carries
                    // no cause.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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

        // Every failure branch above returns, so reaching here means the request succeeded and the
        // non-null assertion always holds.
        val httpRes = apiResult.getOrNull()!!
        // Decoding is guarded separately from the request so that a body failure still reports the
        // HTTP status of the response that arrived.
        val result = kotlin.runCatching { httpRes.body<PrescriptionDetailResponse>() }

        if (result.isFailure) {
            result.exceptionOrNull()?.let {
                when (it) {
                    is NetworkException -> {
                        return ApiResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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
                            httpRes.status.value
                        )
                    }

                    else -> {
                        // The raw response is kept so the caller can still inspect it. The
                        // "FailureException" source separates decode failures from transport ones.
                        return ApiResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        it.cause?.message,
                                        httpRes.status.value,
                                        null,
                                        "FailureException"
                                    )
                                )
                            ),
                            false,
                            httpRes,
                            httpRes.status.value
                        )
                    }
                }
            }
        }

        // This cannot throw, because every failure case returned above.
        result.getOrThrow().let {
            // Either signal counts as success, so a 2xx with an error body and a non-2xx whose
            // body reports success both return isResponseSuccess = true.
            if (httpRes.status.isSuccess() ||
                it.hasSuccessStatus()
            ) {
                // The status is rewritten from the HTTP response before it is handed back.
                it.status = it.status.resolveStatus(httpRes)
                return ApiResult(
                    it,
                    true,
                    httpRes,
                    httpRes.status.value
                )
            }

            // This covers 400 to 499; "until" excludes 500.
            if (httpRes.status.value in 400 until 500) {
                // The body's own code is preferred over the HTTP status, which is used only when
                // the status is neither variant. For example, HTTP 404 with an IntStatus of 40
                // gives statusCode 40 and a message of "40: error: message".
                val (code, message) = when (it.status) {
                    is StatusOrInt.StatusObject -> {
                        Pair(
                            (it.status as StatusOrInt.StatusObject).status.code,
                            "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        Pair(
                            (it.status as StatusOrInt.IntStatus).value,
                            "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                        )
                    }

                    else -> {
                        Pair(
                            httpRes.status.value,
                            "${httpRes.status.value}: ${httpRes.status.description}"
                        )
                    }
                }
                // statusCode is the chosen code, which can differ from the HTTP status.
                return ApiResult(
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
                    httpRes,
                    code
                )
            }

            // This covers 500 to 599.
            if (httpRes.status.value in 500 until 600) {
                val (code, message) = when (it.status) {
                    is StatusOrInt.StatusObject -> {
                        Pair(
                            (it.status as StatusOrInt.StatusObject).status.code,
                            "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        Pair(
                            (it.status as StatusOrInt.IntStatus).value,
                            "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                        )
                    }

                    else -> {
                        Pair(
                            httpRes.status.value,
                            "${httpRes.status.value}: ${httpRes.status.description}"
                        )
                    }
                }
                return ApiResult(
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
                    httpRes,
                    code
                )
            }

            // Reached only for statuses outside 400 to 599 that were not treated as success, such
            // as 1xx or 3xx.
            val (code, message) = when (it.status) {
                is StatusOrInt.StatusObject -> {
                    Pair(
                        (it.status as StatusOrInt.StatusObject).status.code,
                        "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                    )
                }

                is StatusOrInt.IntStatus -> {
                    Pair(
                        (it.status as StatusOrInt.IntStatus).value,
                        "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                    )
                }

                else -> {
                    Pair(
                        httpRes.status.value,
                        "${httpRes.status.value}: ${httpRes.status.description}"
                    )
                }
            }
            return ApiResult(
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
                httpRes,
                code
            )
        }
    }


    // Prior-authorization request sender: builds the request, executes it and maps
    // the response or failure into a ResponseResult.
    val httpClient: HttpClient get() = client
    /**
     * Posts a prior-authorization request to url. It never throws for network or decoding failures
     * and returns a ResponseResult with success = false instead.
     */
    suspend fun sendRequest(
        url: String,
        isDependentModel: Boolean
    ): ResponseResult {
        // This is a var because the dependent branch replaces it with a copy. The request block
        // reads it later, so it is used only after its last assignment.
        var preAuthRequestModel = PriorAuthRequestModel(
            masterPersonId = httpClient.preferences[ConfigKeys.masterPersonId],
            userType = httpClient.preferences[ConfigKeys.userType]
        )

        // Dependent requests add account, member and person codes. Otherwise only the prescriber
        // NPI and user type are sent.
        if (isDependentModel) {
            preAuthRequestModel = preAuthRequestModel.copy(
                clientAccountCode = httpClient.preferences[ConfigKeys.clientAccountCode],
                memberNumber = httpClient.preferences[ConfigKeys.memberNo],
                personCode = httpClient.preferences[ConfigKeys.personCode]
            )
        }

        val requestBlock: HttpRequestBuilder.() -> Unit = {
            url(url)
            setBody(preAuthRequestModel)
        }

        // The `return` in onFailure exits sendRequest, so a network failure skips decoding, and
        // from here on `response` is always a real HTTP response. UnknownHostException is reported
        // as 503, while other failures have no status code.
        val response = runCatching {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            requestBlock(builder)
            // The method is set to Post again after the block runs, so a block that changes the
            // method still sends a POST.
            builder.method = HttpMethod.Post
            HttpStatement(builder, httpClient).execute()
        }.fold(
            onSuccess = { httpResponse -> httpResponse },
            onFailure = { throwable ->
                return when (throwable) {
                    is UnknownHostException ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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

                    is SerializationException ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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

                    else ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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
                            null
                        )
                }
            }
        )

        // Decode the body; a missing type reflection falls back to the class only
        val responseBody = runCatching {
            val kotlinClass = PriorAuthResponseModel::class
            val kotlinType = try {
                typeOf<PriorAuthResponseModel>()
            } catch (e: Throwable) {
                null
            }
            // A null body fails this cast inside runCatching and is reported as a FailureException
            // carrying the HTTP status.
            response.call.bodyNullable(TypeInfo(kotlinClass, kotlinType)) as PriorAuthResponseModel
        }

        // Decoding failures keep the HTTP status code. Only ArgumentException drops the response
        // and uses the generic support message.
        return responseBody.fold(
            onSuccess = { apiResult ->
                if (!response.status.isSuccess() && !hasSuccessStatus(apiResult)) {
                    // Maps the HTTP status to an error name. For example, 404 gives
                    // ClientRequestException, 503 gives ServerResponseException and 302 gives
                    // ResponseException.
                    val errorName = when (response.status.value) {
                        in 400 until 500 -> "ClientRequestException"
                        in 500 until 600 -> "ServerResponseException"
                        else -> "ResponseException"
                    }
                    // The body's own status shape supplies the code when present. For example,
                    // IntStatus 7 gives "7: <error>: <message>". Only the fallback uses the HTTP
                    // status, as "404: Not Found".
                    val (code, message) = when (apiResult.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (apiResult.status as StatusOrInt.StatusObject).status.code,
                            "${(apiResult.status as StatusOrInt.StatusObject).status.code}: ${(apiResult.status as StatusOrInt.StatusObject).status.message}"
                        )

                        is StatusOrInt.IntStatus -> Pair(
                            (apiResult.status as StatusOrInt.IntStatus).value,
                            "${(apiResult.status as StatusOrInt.IntStatus).value}: ${apiResult.error}: ${apiResult.message}"
                        )

                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    // statusCode carries the chosen code, which may be the body's code rather than
                    // the HTTP status.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    errorName
                                )
                            )
                        ),
                        false,
                        response,
                        code
                    )
                } else {
                    // On success the body's status is replaced with a form normalized against the
                    // HTTP response before it is returned.
                    apiResult.status = resolveStatus(apiResult.status, response)
                    ResponseResult(
                        apiResult,
                        true,
                        response,
                        response.status.value
                    )
                }
            },
            onFailure = { throwable ->
                when (throwable) {
                    is SerializationException ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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
                            response.status.value
                        )

                    else ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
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
                            response.status.value
                        )
                }
            }
        )
    }


    // Maps an unsuccessful response to a failed result; the display item depends on the HTTP status range.
    @Suppress("MagicNumber")
    private fun errorResult(responseData: ResponseStatusKtor, httpResponse: HttpResponse): ResponseResult {
        val statusCode = httpResponse.status.value
        val displayItem = when {
            // Ranges are half-open, e.g. 404 maps to ClientRequestException and 503 to
            // ServerResponseException; 3xx and others fall to ResponseException.
            statusCode in 400 until 500 -> "ClientRequestException"
            statusCode in 500 until 600 -> "ServerResponseException"
            else -> "ResponseException"
        }
        // The code and message come from the body's status when it has one, otherwise from the
        // HTTP status line.
        val (code, message) = when (val status = responseData.status) {
            is StatusOrInt.StatusObject -> {
                status.status.code to "${status.status.code}: ${status.status.message}"
            }

            is StatusOrInt.IntStatus -> {
                status.value to "${status.value}: ${responseData.error}: ${responseData.message}"
            }

            else -> {
                httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
            }
        }
        return ResponseResult(
            ResponseStatusKtor(
                StatusOrInt.StatusObject(
                    Status(
                        message,
                        code,
                        null,
                        displayItem
                    ),
                ),
            ),
            false,
            httpResponse,
            code,
        )
    }

    /**
     * No HttpResponse is attached; statusCode may be null when no status is known.
     */
    private fun unavailableResult(statusCode: Int?) = ResponseResult(
        ResponseStatusKtor(
            StatusOrInt.StatusObject(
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
        statusCode,
    )


    /**
     * Every outcome, including transport and parse failures, is returned as an ApiResult rather
     * than thrown; the second argument is the success flag.
     */
    override suspend fun deleteUserData(): ApiResult {
        val response: Result<HttpResponse> = runCatching {
            // If masterPersonIdKey is absent, attributes[] throws inside runCatching, so the call
            // lands in the generic failure branch with that exception's cause message.
            client.post("api/user/deleteuserdata") { header("masterPersonId", client.attributes[ProfileFields.masterPersonId]) }
        }
        // Transport failures carry no HttpResponse. An unknown host reports code 503, another
        // NetworkException reports a null code, and both show the same support message.
        return when (val failure = response.exceptionOrNull()) {
            null -> {
                val responseHttp = response.getOrThrow()
                val result = runCatching { responseHttp.body<DeleteResponseModel>() }
                // A body that cannot be read as DeleteResponseModel yields a failure even when the
                // HTTP status is 2xx, because the status check only runs after parsing succeeds.
                when (val deserializeError = result.exceptionOrNull()) {
                    null -> {
                        val model = result.getOrThrow()
                        when {
                            // A 2xx response, or a body whose status marks success, is returned as a success.
                            responseHttp.status.isSuccess() || model.hasSuccessStatus() -> {
                                model.status = model.status.withResponse(responseHttp)
                                return ApiResult(model, true, responseHttp, responseHttp.status.value)
                            }
                            // The code prefers the body's own status over the HTTP one. For
                            // example, a 404 whose body holds a StatusObject with code 1002
                            // returns code 1002 and the message "1002: <message>".
                            responseHttp.status.value in 400..499 -> {
                                val (code, message) = when (val status = model.status) {
                                    is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                                    is StatusOrInt.IntStatus -> status.value to "${status.value}: ${model.error}: ${model.message}"
                                    else -> responseHttp.status.value to "${responseHttp.status.value}: ${responseHttp.status.description}"
                                }
                                return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ClientRequestException"))), false, responseHttp, code)
                            }
                            // This builds the same code and message as the 4xx branch; only the
                            // type differs.
                            responseHttp.status.value in 500..599 -> {
                                val (code, message) = when (val status = model.status) {
                                    is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                                    is StatusOrInt.IntStatus -> status.value to "${status.value}: ${model.error}: ${model.message}"
                                    else -> responseHttp.status.value to "${responseHttp.status.value}: ${responseHttp.status.description}"
                                }
                                return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ServerResponseException"))), false, responseHttp, code)
                            }
                            else -> {
                                // This covers non-2xx statuses outside 400..599, such as 3xx, when
                                // the body's status does not mark success.
                                val (code, message) = when (val status = model.status) {
                                    is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                                    is StatusOrInt.IntStatus -> status.value to "${status.value}: ${model.error}: ${model.message}"
                                    else -> responseHttp.status.value to "${responseHttp.status.value}: ${responseHttp.status.description}"
                                }
                                return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ResponseException"))), false, responseHttp, code)
                            }
                        }
                    }
                    else -> when (deserializeError) {
                        is NetworkException -> return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, responseHttp.status.value)
                        else -> return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(deserializeError.cause?.message, responseHttp.status.value, null, "FailureException"))), false, responseHttp, responseHttp.status.value)
                    }
                }
            }
            is UnknownHostException -> return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, 503)
            is NetworkException -> return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, null)
            else -> return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(failure.cause?.message, null, null, "ResponseException"))), false, null, null)
        }
    }

    // Fetches a drug price over the HTTP client and maps network and response failures to an ApiResult.
    /**
     * Never rethrows from the call or from body decoding: every failure caught there, and every
     * non-2xx response with an invalid body status, comes back as an ApiResult with isSuccess
     * false.
     */
    override suspend fun fetchPrice(request: DrugPriceRequest?): ApiResult {
        // Fill in the member from the client's attributes when a pharmacy input is present
        val attributes = client.attributes
        // The member is filled in only when a pharmacy input is present. A null request stays null
        // and is sent unchanged.
        val finalRequest = if (request?.pharmacyInput != null) {
            request.copy(
                member = Member(
                    clientAccountCode = attributes.get(ConfigKeys.clientAccountCode),
                    memberNumber = attributes.get(ConfigKeys.memberNo),
                    personCode = attributes.get(ConfigKeys.personCode),
                    masterPersonId = attributes.get(ConfigKeys.masterPersonId),
                    futureBenefitStartDate = if (request.isFutureBenefitOn) {
                        // The start date is left null whenever the flag is off, even if the
                        // attribute is set.
                        attributes.get(ConfigKeys.futureBenefitStartDate)
                    } else null
                )
            )
        } else {
            request
        }

        val response: HttpResponse = try {
            client.patch { setBody(finalRequest) }
        } catch (exception: Throwable) {
            // No response exists here, so rawResponse is always null. An unknown host is reported
            // as 503 even though no server answered, while a NetworkException carries no status
            // code.
            return when(exception) {
                is UnknownHostException -> ApiResult(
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
                    HttpStatusCode.ServiceUnavailable.value
                )
                is NetworkException -> ApiResult(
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
                else -> ApiResult(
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

        // The decoded DrugPriceResponse is held as ResponseStatusKtor, so the checks below see
        // only the common status fields.
        val responseBodyJson: ResponseStatusKtor = try {
            response.body<DrugPriceResponse>()
        } catch (exception: Throwable) {
            // Decoding failed after a response arrived, so the HTTP status code is kept. The raw
            // response is kept for every failure except a NetworkException.
            return when(exception) {
                is NetworkException -> {
                    ApiResult(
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
                        response.status.value
                    )
                }
                else -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false,
                    response,
                    response.status.value
                )
            }
        }

        // This is a failure only when both the HTTP status is non-2xx and the body status is
        // invalid. A non-2xx reply with a valid body status, or a 2xx reply with an invalid one,
        // takes the success branch.
        return when {
            !response.status.isSuccess() && !responseBodyJson.hasSuccessStatus() -> when (response.status.value) {
                in 400..499 -> {
                    // The body's own code wins over the HTTP code. For example, HTTP 404 with
                    // IntStatus 7, error "E" and message "M" gives statusCode 7 and "7: E: M".
                    val (statusCode: Int?, error: String) = when (val status = responseBodyJson.status) {
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${responseBodyJson.error}: ${responseBodyJson.message}"
                        }
                        else -> {
                            // This applies to any other status shape, including null. The fallback
                            // uses the HTTP status line, for example "404: Not Found".
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(error, statusCode, null, "ClientRequestException")
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )
                }
                in 500..599 -> {
                    // This mapping matches the 4xx branch, but the exceptionType is
                    // ServerResponseException.
                    val (statusCode: Int?, error: String) = when (val status = responseBodyJson.status) {
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${responseBodyJson.error}: ${responseBodyJson.message}"
                        }
                        else -> {
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(error, statusCode, null, "ServerResponseException")
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )
                }
                else -> {
                    // Codes outside 400..599 (for example 3xx) use the same mapping, tagged
                    // ResponseException.
                    val (statusCode: Int?, error: String) = when (val status = responseBodyJson.status) {
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${responseBodyJson.error}: ${responseBodyJson.message}"
                        }
                        else -> {
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(error, statusCode, null, "ResponseException")
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )
                }
            }
            else -> {
                // The decoded body is changed in place: its status is replaced by
                // withStatusLine(response) before it is returned.
                ApiResult(
                    responseBodyJson.apply { status = status.resolveStatus(response) },
                    true,
                    response,
                    response.status.value
                )
            }
        }
    }

    // Fetches a drug price over the HTTP client and maps any failure to a response result.
    /**
     * Builds the price request, sends it as a POST and turns every outcome, including transport
     * and parsing failures, into a ResponseResult instead of throwing.
     */
    suspend fun fetchPrice2(request: DrugPriceRequest?): ResponseResult {
        val prefereceManager = client.attributes

        var drugPriceRequest = request

        // Member details are attached only when the request carries pharmacy input; otherwise the
        // request is sent exactly as given, even when it is null.
        if (request != null && request.pharmacyInput != null) {
            // Ktor's Attributes.get throws when a key is absent, and this happens outside
            // runCatching, so a missing profile field escapes this function.
            val member = Member(
                clientAccountCode = prefereceManager.get(ProfileFields.clientAccountCode),
                memberNumber = prefereceManager.get(ProfileFields.memberNo),
                personCode = prefereceManager.get(ProfileFields.personCode),
                masterPersonId = prefereceManager.get(ProfileFields.masterPersonId),
                futureBenefitStartDate = if (request.isFutureBenefitOn) prefereceManager.get(
                    ProfileFields.futureBenefitStartDate
                ) else null,
            )
            // The member goes on a copy, so the caller's request object is not modified here.
            drugPriceRequest = request.copy(
                member = member
            )
        }

        val requestBlock: HttpRequestBuilder.() -> Unit = {
            setBody(drugPriceRequest)
        }

        val requestResult = runCatching {
            val requestBuilder = HttpRequestBuilder()
            // POST is set both before and after the block runs, so nothing in the block can change
            // the method.
            requestBuilder.method = HttpMethod.Post
            requestBlock(requestBuilder)
            requestBuilder.method = HttpMethod.Post
            HttpStatement(requestBuilder, client).execute()
        }

        // A failed send returns from fetchPrice2 at once; the body-parsing steps below run only
        // when a response arrived.
        val httpResponse: HttpResponse = requestResult.getOrElse { cause ->

            return when (cause) {

                is UnknownHostException -> {
                    val serverErrorResponse = ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )

                    // An unknown host is reported with status code 503 even though no server
                    // answered.
                    ResponseResult(serverErrorResponse, false, null, HttpStatusCode.ServiceUnavailable.value)
                }
                is SerializationException -> {

                    val serverErrorResponse = ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // Unlike the unknown-host case, this failure carries no status code.
                    ResponseResult(serverErrorResponse, false, null, null)
                }
                else -> {
                    // Other send failures report the message of the underlying cause, which may be
                    // null.
                    val serverErrorResponse = ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                cause.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )

                    ResponseResult(serverErrorResponse, false, null, null)
                }
            }
        }


        // A body that fails to deserialize is caught here and handled by the failure branch of the
        // fold.
        val result = runCatching {
            httpResponse.body<DrugPriceResponse>()
        }
        return result.fold(
            { drugPriceResponse ->
                if (!httpResponse.status.isSuccess() && !drugPriceResponse.hasSuccessStatus()) {
                    val statusCode = httpResponse.status.value
                    when (statusCode) {
                        in 400..499 -> {
                            // The code and message prefer the body's own status: a status object
                            // gives "400: text", an int status gives "404: <error>: <message>",
                            // and anything else falls back to the HTTP status, such as "404: Not
                            // Found".
                            val status = drugPriceResponse.status
                            val codeMessagePair = when (status) {
                                is StatusOrInt.StatusObject -> {
                                    status.status.run {
                                        Pair(
                                            code,
                                            "$code: $message"
                                        )
                                    }
                                }
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        status.value,
                                        "${status.value}: ${drugPriceResponse.error}: ${drugPriceResponse.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        httpResponse.status.value,
                                        "${httpResponse.status.value}: ${httpResponse.status.description}"
                                    )
                                }
                            }
                            // The first element of the pair becomes both the reported status code
                            // and the code inside the Status.
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        Status(
                                            codeMessagePair.second,
                                            codeMessagePair.first,
                                            null,
                                            "ClientRequestException"
                                        )
                                    )
                                ),
                                false,
                                httpResponse,
                                codeMessagePair.first
                            )
                        }
                        in 500..599 -> {
                            // Same code and message rules as for 4xx; only the exception type
                            // differs.
                            val status = drugPriceResponse.status
                            val codeMessagePair = when (status) {
                                is StatusOrInt.StatusObject -> {
                                    status.status.run {
                                        Pair(
                                            code,
                                            "$code: $message"
                                        )
                                    }
                                }
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        status.value,
                                        "${status.value}: ${drugPriceResponse.error}: ${drugPriceResponse.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        httpResponse.status.value,
                                        "${httpResponse.status.value}: ${httpResponse.status.description}"
                                    )
                                }
                            }
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        Status(
                                            codeMessagePair.second,
                                            codeMessagePair.first,
                                            null,
                                            "ServerResponseException"
                                        )
                                    )
                                ),
                                false,
                                httpResponse,
                                codeMessagePair.first
                            )
                        }
                        else -> {

                            // Statuses outside 400 to 599 that still count as unsuccessful, such
                            // as 3xx, are reported as a generic ResponseException.
                            val status = drugPriceResponse.status
                            val codeMessagePair = when (status) {
                                is StatusOrInt.StatusObject -> {
                                    status.status.run {
                                        Pair(
                                            code,
                                            "$code: $message"
                                        )
                                    }
                                }
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        status.value,
                                        "${status.value}: ${drugPriceResponse.error}: ${drugPriceResponse.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        httpResponse.status.value,
                                        "${httpResponse.status.value}: ${httpResponse.status.description}"
                                    )
                                }
                            }
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        Status(
                                            codeMessagePair.second,
                                            codeMessagePair.first,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ),
                                false,
                                httpResponse,
                                codeMessagePair.first
                            )
                        }
                    }

                }
                else {
                    // The parsed response's status is replaced in place with one resolved against
                    // the HTTP response before it is returned.
                    drugPriceResponse.status = drugPriceResponse.status.resolveStatus(httpResponse)
                    ResponseResult(
                        drugPriceResponse,
                        true,
                        httpResponse,
                        httpResponse.status.value
                    )
                }
            },
            { cause ->
                if (cause is SerializationException) {
                    // A SerializationException while reading the body gets the same generic
                    // message as a failed send, but keeps the HTTP status code.
                    val serverErrorResponse = ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    ResponseResult(serverErrorResponse,
                        false,
                        null,
                        httpResponse.status.value
                    )

                } else {

                    // Any other parsing failure keeps the HTTP response and reports its status
                    // code alongside the cause's message.
                    ResponseResult(ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                cause.cause?.message,
                                httpResponse.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ), false, httpResponse, httpResponse.status.value)
                }
            }
        )
    }




    private fun handleSuccess(body: DownloadPdfResponse, response: HttpResponse): ResponseResult {
        // A reply counts as failed only when both the HTTP status and the body report failure. A
        // non-2xx reply whose body ResponseStatusHelper accepts still takes the success branch.
        return if (!response.status.isSuccess() && !ResponseStatusHelper.isSuccessful(body)) {
            val statusCode = response.status.value
            // For example, 404 gives ClientRequestException, 503 gives ServerResponseException and
            // 302 gives ResponseException.
            val exceptionName = when (statusCode) {
                in 400 until 500 -> "ClientRequestException"
                in 500 until 600 -> "ServerResponseException"
                else -> "ResponseException"
            }
            // The body's own status supplies the code and message when it has one. Otherwise HTTP
            // does, so a bare 500 gives code 500 and "500: Internal Server Error".
            val (code, message) = when (body.status) {
                is StatusOrInt.StatusObject ->
                    (body.status as StatusOrInt.StatusObject).status.code to
                        "${(body.status as StatusOrInt.StatusObject).status.code}: ${(body.status as StatusOrInt.StatusObject).status.message}"
                is StatusOrInt.IntStatus ->
                    (body.status as StatusOrInt.IntStatus).value to
                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                else ->
                    response.status.value to "${response.status.value}: ${response.status.description}"
            }
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(Status(message, code, null, exceptionName))
                ),
                false,
                response,
                code
            )
        } else {
            // The body's status is replaced in place before it is returned. The result code is the
            // HTTP status even when that is not 2xx.
            body.status = ResponseStatusHelper.resolveStatus(body.status, response)
            ResponseResult(
                body,
                true,
                response,
                response.status.value
            )
        }
    }
    private fun handleFailure(e: Throwable, response: HttpResponse): ResponseResult {
        // An ArgumentException gets the generic message and a null response, unlike other decoding
        // failures.
        return if (e is SerializationException) {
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
                response.status.value
            )
        } else ResponseResult(
            ResponseStatusKtor(
                StatusOrInt.StatusObject(
                    Status(
                        e.cause?.message,
                        response.status.value,
                        null,
                        "FailureException"
                    )
                )
            ),
            false,
            response,
            response.status.value
        )
    }

    // The constructor of this part took private val client: i43; the class is built from the one client.
	/**
	 * Every path returns an ApiResult. Failures while sending or parsing are caught and turned
	 * into a failed result, so they are not thrown to the caller.
	 */
	override suspend fun fetchTransferDetails(transferDetailsRequest: RightFaxTransferDetailsRequest): ApiResult {
		val requestBlock = ApiRequestBuilder(20, transferDetailsRequest, this)
		var httpResponse: HttpResponse
		try {
			val builder = HttpRequestBuilder()
			builder.method = HttpMethod.Post
			requestBlock(builder)
			// This is assigned after requestBlock runs, so any value the block put in b is
			// replaced by HttpMethod.Post.
			builder.method = HttpMethod.Post
			httpResponse = HttpStatement(builder, client).execute()
		} catch (e: Throwable) {
			// Nothing came back yet, so the result carries no httpResponse.
			return standardFailureResult(e)
		}
		val responseBodyJsonBeanBody: RightFaxTransferDetailsResponse
		try {
			val httpBody = httpResponse.call
			// the Kotlin type is left out where reflection cannot build it
			val kotlinType = try {
				typeOf<RightFaxTransferDetailsResponse>()
			} catch (e: Throwable) {
				null
			}
			val typeInfo = TypeInfo(RightFaxTransferDetailsResponse::class, kotlinType)
			responseBodyJsonBeanBody = httpBody.bodyNullable(typeInfo) as RightFaxTransferDetailsResponse
		} catch (e: Throwable) {
			// If parsing throws a NetworkException, the caller gets the generic message and no
			// response. Any other error keeps the response and uses the cause's message, which is
			// null when there is no cause.
			return if (e is NetworkException) {
				ApiResult(
					ResponseStatusKtor(
						status = StatusOrInt.StatusObject(
							Status(
								"We are unable to process your request at this time. Please try again later." +
										"If the issue still persists, please contact our support team. " +
										"See the help center for contact support details.",
								null,
								null,
								"ResponseException"
							)
						),
					),
					false,
					null,
					httpResponse.status.value,
				)
			} else {
				val statusCode = httpResponse.status.value
				ApiResult(
					ResponseStatusKtor(
						status = StatusOrInt.StatusObject(
							Status(
								e.cause?.message,
								statusCode,
								null,
								"FailureException"
							)
						),
					),
					false,
					httpResponse,
					httpResponse.status.value,
				)
			}
		}
		// RightFaxTransferDetailsResponse must be a ResponseStatusKtor. This cast is outside any
		// try, so a ClassCastException here reaches the caller.
		var responseStatus = responseBodyJsonBeanBody as ResponseStatusKtor
		
		// Either check is enough on its own, so a body reporting success counts as success even
		// when g().u() is false.
		return if (httpResponse.status.isSuccess() || responseStatus.hasSuccessStatus()) {
			responseStatus.status = responseStatus.status.withResponse(httpResponse)
			ApiResult(
				responseStatus,
				true,
				httpResponse,
				httpResponse.status.value
			)
		} else {
			// The three branches differ only in the exception label: 400..499 gives
			// ClientRequestException, 500..599 gives ServerResponseException, and anything else
			// gives ResponseException.
			when (httpResponse.status.value) {
				in 400..499 -> {
					val statusCode: Int?
					val message: String
					// The code comes from the body when it has one. For example, IntStatus 404
					// with error "Not Found" and message "x" gives "404: Not Found: x", and
					// StatusObject code 404 with message "missing" gives "404: missing".
					when (val status = responseStatus.status) {
						is StatusOrInt.IntStatus -> {
							statusCode = status.value
							message = "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
						}
						
						is StatusOrInt.StatusObject -> {
							statusCode = status.status.code
							message = "${status.status.code}: ${status.status.message}"
						}
						
						else -> {
							statusCode = httpResponse.status.value
							message = "${httpResponse.status.value}: ${httpResponse.status.description}"
						}
					}
					// The parsed body is replaced, so only what went into message survives.
					responseStatus =
						ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(message, statusCode, null, "ClientRequestException")))
					ApiResult(
						responseStatus,
						false,
						httpResponse,
						statusCode
					)
				}
				
				in 500..599 -> {
					val statusCode: Int?
					val message: String
					when (val status = responseStatus.status) {
						is StatusOrInt.IntStatus -> {
							statusCode = status.value
							message = "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
						}
						
						is StatusOrInt.StatusObject -> {
							statusCode = status.status.code
							message = "${status.status.code}: ${status.status.message}"
						}
						
						else -> {
							statusCode = httpResponse.status.value
							message = "${httpResponse.status.value}: ${httpResponse.status.description}"
						}
					}
					responseStatus =
						ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(message, statusCode, null, "ServerResponseException")))
					ApiResult(
						responseStatus,
						false,
						httpResponse,
						statusCode
					)
				}
				
				else -> {
					val statusCode: Int?
					val message: String
					when (val status = responseStatus.status) {
						is StatusOrInt.IntStatus -> {
							statusCode = status.value
							message = "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
						}
						
						is StatusOrInt.StatusObject -> {
							statusCode = status.status.code
							message = "${status.status.code}: ${status.status.message}"
						}
						
						else -> {
							statusCode = httpResponse.status.value
							message = "${httpResponse.status.value}: ${httpResponse.status.description}"
						}
					}
					responseStatus =
						ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(message, statusCode, null, "ResponseException")))
					ApiResult(
						responseStatus,
						false,
						httpResponse,
						statusCode
					)
				}
			}
		}
	}

	/**
	 * UnknownHostException is checked first so that it alone reports 503. The other two cases
	 * report no status code.
	 */
	private fun standardFailureResult(e: Throwable): ApiResult {
		return if (e is UnknownHostException) {
			ApiResult(
				ResponseStatusKtor(
					status = StatusOrInt.StatusObject(
						Status(
							"We are unable to process your request at this time. Please try again later." +
									"If the issue still persists, please contact our support team. " +
									"See the help center for contact support details.",
							null,
							null,
							"ResponseException"
						)
					),
				),
				false,
				null,
				503,
			)
		} else if (e is NetworkException) {
			ApiResult(
				ResponseStatusKtor(
					status = StatusOrInt.StatusObject(
						Status(
							"We are unable to process your request at this time. Please try again later." +
									"If the issue still persists, please contact our support team. " +
									"See the help center for contact support details.",
							null,
							null,
							"ResponseException"
						)
					),
				),
				false,
				null,
				null,
			)
		} else {
			ApiResult(
				ResponseStatusKtor(
					status = StatusOrInt.StatusObject(
						Status(
							e.cause?.message,
							null,
							null,
							"ResponseException"
						)
					),
				),
				false,
				null,
				null,
			)
		}
	}


    suspend fun fetchActiveInActivePrescriptionDetails(): ApiResult {
        val httpResponse: HttpResponse
        try {
            // Catch order matters: UnknownHostException is handled before the NetworkException and
            // Throwable branches, so only it maps to a 503 code.
            httpResponse = client.get {
                // The active/inactive Rx details route of PatientApiRequest (default).
                url("api/user/v1/activerxdetails")
                header(ProfileFields.masterPersonId.name, client.attributes[ProfileFields.masterPersonId])
            }
        } catch (ex: UnknownHostException) {
            val result = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                )
            )
            // No response exists here, so the response slot is null and 503 is reported as the
            // status code.
            return ApiResult(result, false, null, 503)
        } catch (ex: NetworkException) {
            val result = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                )
            )
            return ApiResult(result, false, null, null)
        } catch (ex: Throwable) {
            // The message comes from the exception's cause, so it is null when the exception has
            // no cause.
            val result = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        ex.cause?.message,
                        null,
                        null,
                        "ResponseException"
                    )
                )
            )
            return ApiResult(result, false, null, null)
        }

        // Decoding runs only after a response arrived, so every failure branch below can report
        // the real HTTP status code.
        val responseBody = try {
            httpResponse
                .body<ActiveInActiveRxDetailsGetResponse>()
        } catch (ex: Throwable) {
            return when (ex) {
                is NetworkException -> {
                    val result = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    ApiResult(result, false, null, httpResponse.status.value)
                }
                else -> {
                    val result = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(ex.cause?.message, httpResponse.status.value, null, "FailureException")
                        )
                    )
                    // Unlike the NetworkException branch, this one keeps the response so callers
                    // can inspect it.
                    ApiResult(result, false, httpResponse, httpResponse.status.value)
                }
            }
        }

        // A result counts as a failure only when both the HTTP status and the body's own status
        // are unsuccessful. A non-2xx reply whose body reports success takes the success branch.
        return when {
            // Handling the HTTP Status codes that are treated as failures
            !httpResponse.status.isSuccess() && !responseBody.hasSuccessStatus() -> {

                // The error type follows the HTTP status code range
                val baseTypeForUnhandledFailure = when (httpResponse.status.value) {
                    in 400 until 500 -> "ClientRequestException"
                    in 500 until 600 -> "ServerResponseException"
                    else -> "ResponseException"
                }

                val failureResult = when (val errorCodeMessage = responseBody.status) {

                    is StatusOrInt.StatusObject -> {
                        Status(
                            "${errorCodeMessage.status.code}: ${errorCodeMessage.status.message}",
                            errorCodeMessage.status.code,
                            null,
                            baseTypeForUnhandledFailure
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        // Example: a body status of 404, error "Not Found" and message "x" gives
                        // "404: Not Found: x".
                        Status(
                            "${errorCodeMessage.value}: ${responseBody.error}: ${responseBody.message}",
                            errorCodeMessage.value,
                            null,
                            baseTypeForUnhandledFailure
                        )
                    }

                    // If the response body has no usable status, the HTTP status line is used
                    else -> {
                        Status(
                            "${httpResponse.status.value}: ${httpResponse.status.description}",
                            httpResponse.status.value,
                            null,
                            baseTypeForUnhandledFailure
                        )
                    }
                }


                val result = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(failureResult)
                )

                // The returned code is the body's code when it has one, which may differ from the
                // HTTP status.
                ApiResult(result, false, httpResponse, failureResult.code)
            }
            else -> {

                // The body's status is combined with the HTTP response before the body is returned
                // as the success payload.
                responseBody.status = responseBody.status.withResponseStatus(httpResponse)

                ApiResult(responseBody, true, httpResponse, httpResponse.status.value)
            }
        }
    }



    /**
     * Turns every outcome of the images call into a ResponseResult, so callers read isSuccess and
     * httpStatusCode instead of catching exceptions.
     */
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
                        memberNumber = store.get(ProfileFields.memberNo),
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

        val requestBlock = DrugPriceEndpoint(modifiedRequest, 0)
        // Constructed but not used further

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

                is SerializationException -> {
                    // Same user-facing message as the no-network case, but with no HTTP code since
                    // no response was received.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                    // The message is the cause's message, which is null when the exception has no
                    // cause.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    exception.cause?.message,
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

        // getOrNull cannot be null here because every failure above has already returned.
        val response = apiResponse.getOrNull() as HttpResponse

        // Decoding failures are reported apart from network failures: the HTTP status is known at
        // this point.
        val responseResult = runCatching {
            response.body<MoreDrugImagesResponse>()

        }.onFailure { e ->
            when (e) {
                is SerializationException -> {
                    // Keeps the HTTP status code but drops the raw response.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                                    e.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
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

            result.status = result.status.resolveStatus(response)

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
                                    errMessage,
                                    statusCode,
                                    null,
                                    "ClientRequestException"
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
                                    errMessage,
                                    statusCode,
                                    null,
                                    "ServerResponseException"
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
                                    errMessage,
                                    statusCode,
                                    null,
                                    "ResponseException"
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

    // fetchVaccineMedia performs the vaccine media request with the client and turns any
    // failure or HTTP error into a ResponseResult.
    suspend fun fetchVaccineMedia(queue: ConcurrentLinkedQueue<*>): ResponseResult {
        val response: HttpResponse = runCatching {
            client.get {
                url {
                    // Each queue element becomes one path segment in iteration order via
                    // toString(). They are set as already encoded, so any escaping must be done
                    // beforehand.
                    encodedPathSegments = queue.toList().map { it.toString() }
                }
            }
        }.getOrElse { e ->
            // network exception only - here we can't pass response status code
            return when (e) {
                is UnknownHostException -> {
                    val status: Status =
                        Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )

                    // No response exists here, so 503 is reported as a fixed code. The other
                    // exception paths pass a null code.
                    ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                        false,
                        null,
                        503
                    )
                }

                is SerializationException -> {
                    val status: Status =
                        Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )

                    ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
                }

                else -> {
                    // This uses the cause's message, not the exception's own, so it is null when
                    // there is no cause.
                    val status: Status = Status(e.cause?.message, null, null, "ResponseException")

                    ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
                }
            }
        }

        // Reading the body can still fail after a response arrived, so the HTTP status stays
        // available below.
        return runCatching {
            response.body<VaccineMediaResponse>()
        }.fold(
            onSuccess = { body ->
                if (!ResponseUtils.isSuccess(response.status)
                    && !ResponseStatusHelper.isSuccessful(body)
                ) {
                    val (responseCodeInt: Int?, statusCode: String) = when (body.status) {
                        is StatusOrInt.StatusObject -> {
                            val status = body.status as StatusOrInt.StatusObject
                            Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                        }

                        is StatusOrInt.IntStatus -> {
                            val status = body.status as StatusOrInt.IntStatus
                            Pair(
                                status.value,
                                "${status.value}: ${body.error}: ${body.message}"
                            )
                        }

                        else -> {
                            // A status that is neither subtype, such as null, falls back to the
                            // HTTP status, e.g. "404: Not Found".
                            Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                    }

                    // The type comes from the HTTP status, not the body code: 404 gives
                    // ClientRequestException and 503 gives ServerResponseException.
                    val status: Status = Status(
                        statusCode,
                        responseCodeInt,
                        null,
                        when (response.status.value) {
                            in 400..499 -> "ClientRequestException"
                            in 500..599 -> "ServerResponseException"
                            else -> "ResponseException"
                        }
                    )

                    ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, response, responseCodeInt)

                } else {
                    // The body's status is overwritten in place before it is returned.
                    body.status = ResponseStatusHelper.withResponseStatus(body.status, response)
                    ResponseResult(body, true, response, response.status.value)
                }
            },
            onFailure = { exception ->
                // parse exception only - pass status code from HttpResponse
                when (exception) {
                    is SerializationException -> {
                        val status: Status =
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )

                        // The response is dropped here, but its status code is kept.
                        ResponseResult(
                            ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                            false,
                            null,
                            response.status.value
                        )
                    }

                    else -> {
                        val status: Status = Status(
                            exception.cause?.message,
                            response.status.value,
                            null,
                            "FailureException"
                        )

                        ResponseResult(
                            ResponseStatusKtor(StatusOrInt.StatusObject(status)),
                            false,
                            response,
                            response.status.value
                        )
                    }
                }
            }
        )
    }

    // Fetches benefit card data and maps the response and its failures to a ResponseResult.
    /**
     * The client is resolved once, at construction, from Koin under the HTTP_CLIENT qualifier.
     * Construction fails if no such definition is registered.
     */
    // This part had no constructor and took its client from Koin:
    //     val client: HttpClient = getKoin().get(qualifier(Key.HTTP_CLIENT))
    // Koin now hands the client (cpp-client) to the class's one constructor, and that client stands for it.



    /**
     * Sends the benefit-highlights request and turns every outcome into an ApiResult. This covers
     * transport failure, parse failure, success and HTTP error, and none of them throw.
     */
    override suspend fun fetchBenefitHighlights2(
        body: BenefitHighlightsReqBody
    ): ApiResult {
        // Any throwable from sending the request is captured here and mapped to a failed ApiResult
        // instead of propagating.
        val requestRes = runCatching {
            client.post {
                url(BENEFIT_HIGHLIGHTS)
                setBody(body)
            }
        }
        // A failed request is answered without an HTTP response
        val requestError = requestRes.exceptionOrNull()
        if (requestError != null) {
            when (requestError) {
                is UnknownHostException -> {
                    val errorResponse = ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // An unresolvable host is reported as 503 even though no response exists. A
                    // NetworkException carries no code at all.
                    return ApiResult(errorResponse, false, null, 503)
                }
                is NetworkException -> {
                    val errorResponse = ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    return ApiResult(errorResponse, false, null, null)
                }
                else -> {
                    // Only the cause's message is used, so the message is null when the exception
                    // has no cause.
                    val errorResponse = ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                requestError.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    return ApiResult(errorResponse, false, null, null)
                }
            }
        }
        // This cannot throw, because every failure has already returned above.
        val response: HttpResponse = requestRes.getOrThrow()
        val parsedRes = runCatching {
            response.body<GetBenefitHighlightsResponse>()
        }
        if (parsedRes.isSuccess) {
            val responseStatusKtor = parsedRes.getOrThrow()
            // A body that reports success wins over the HTTP code, so a 4xx or 5xx reply whose
            // payload says success still comes back as a success with its real HTTP code. Only
            // when both checks fail do the error branches below run.
            if (response.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(responseStatusKtor)) {
                // The status is replaced before returning, so callers see the resolved form rather
                // than the raw deserialized one.
                responseStatusKtor.status = ResponseStatusUtils.resolveStatus(responseStatusKtor.status, response)
                return ApiResult(
                    responseStatusKtor,
                    true,
                    response,
                    response.status.value
                )
            } else {
                // Each range differs only in the exception label: 4xx gives
                // ClientRequestException, 5xx gives ServerResponseException, and anything else
                // (such as 3xx) gives ResponseException.
                when(response.status.value) {
                    in 400..499 -> {
                        // The code comes from the body when it carries one and from the HTTP
                        // status otherwise. For example, with IntStatus 404, error "Not Found" and
                        // message "x", the pair is (404, "404: Not Found: x"). A null error or
                        // message is printed as "null".
                        val pair = when (val status = responseStatusKtor.status) {
                            is IntStatus -> {
                                Pair(
                                    status.value,
                                    "${status.value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                )
                            }

                            is StatusObject -> {
                                Pair(
                                    status.status.code,
                                    "${status.status.code}: ${status.status.message}"
                                )
                            }

                            else -> {
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                                )
                            }
                        }
                        val error = Status(
                            pair.second,
                            pair.first,
                            null,
                            "ClientRequestException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusObject(error)
                        )
                        // The reported code is pair.first, which can differ from the HTTP status
                        // when the body supplies its own code.
                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            pair.first
                        )
                    }
                    in 500..599 -> {
                        val pair = when (val status = responseStatusKtor.status) {
                            is IntStatus -> {
                                Pair(
                                    status.value,
                                    "${status.value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                )
                            }

                            is StatusObject -> {
                                Pair(
                                    status.status.code,
                                    "${status.status.code}: ${status.status.message}"
                                )
                            }

                            else -> {
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                                )
                            }
                        }
                        val error = Status(
                            pair.second,
                            pair.first,
                            null,
                            "ServerResponseException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusObject(error)
                        )
                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            pair.first
                        )
                    }
                    else -> {
                        // IntStatus and StatusObject cannot both match, so this branch order gives
                        // the same result as the two above.
                        val pair = when (val status = responseStatusKtor.status) {
                            is StatusObject -> {
                                Pair(
                                    status.status.code,
                                    "${status.status.code}: ${status.status.message}"
                                )
                            }
                            is IntStatus -> {
                                Pair(
                                    status.value,
                                    "${status.value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                )
                            }

                            else -> {
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}"
                                )
                            }
                        }
                        val error = Status(
                            pair.second,
                            pair.first,
                            null,
                            "ResponseException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusObject(error)
                        )
                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            pair.first
                        )
                    }
                }
            }
        } else {
            when (val exception = parsedRes.exceptionOrNull()) {
                is NetworkException -> {
                    val errorResponse = ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // The HTTP status is kept, but the response is passed as null, unlike the
                    // parse-failure branch below.
                    return ApiResult(
                        errorResponse,
                        false,
                        null,
                        response.status.value
                    )
                }
                else -> {
                    // A body that cannot be read as GetBenefitHighlightsResponse keeps both the
                    // response and its HTTP code. The message is the cause's message, which is
                    // null when the exception has no cause.
                    val errorResponse = ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                exception?.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    )
                    return ApiResult(
                        errorResponse,
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        }
    }



    /**
     * Implements KoinComponent and sends the claim history request through client, turning each outcome into a
     * ResponseResult.
     */
    // The constructor of this part took pricePageScrapper: PricePageScrapper; the class is built from the one client.
    // The constructor of this part took val client: i43; the class is built from the one client.
    /**
     * Transport failures, error statuses and body decode failures all come back as a
     * ResponseResult instead of being thrown.
     */
    suspend fun fetchClaimHistory(requestBody: ClaimHistoryRequestData): ResponseResult {
        val preferenceUtils = client.attributes
        // The member identity comes from the stored profile fields, not from requestBody.
        val memberNo = preferenceUtils.get<String>(ProfileFields.memberNo)
        val clientNo = preferenceUtils.get<String>(ProfileFields.clientAccountCode)
        val eciNumber = preferenceUtils.get<String>(ProfileFields.personCode)
        val memberDetails = ClaimMemberDetails(
            clientAccountCode = clientNo,
            memberNumber = memberNo,
            personCode = eciNumber
        )
        // Fills the request with the claim history body and member details
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            ApiRequestBuilder(26, requestBody, memberDetails).invoke(this)
        }

        // The return inside onFailure leaves the whole function with the mapped error, so
        // getOrThrow below is reached only after a successful send.
        return runCatching {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.method = HttpMethod.Post
            requestBuilder.requestBlock()
            // This is assigned after requestBlock runs, so any value the block sets for b is
            // replaced by HttpMethod.Post.
            requestBuilder.method = HttpMethod.Post
            HttpStatement(requestBuilder, client).execute()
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
                is SerializationException -> {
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
                val responseCall = linearHttpResponse.call
                // If typeOf throws, decoding goes ahead with only the class and a null type.
                val responseType = try {
                    typeOf<ClaimHistoryResponseData>()
                } catch (e: Throwable) {
                    null
                }
                // A failed cast or decode is caught by the runCatching above and handled in
                // onFailure.
                responseCall.bodyNullable(TypeInfo(ClaimHistoryResponseData::class, responseType)) as ClaimHistoryResponseData
            }.fold(
                onSuccess = { responseData ->
                    if (!linearHttpResponse.status.isSuccess() && !hasSuccessStatus(responseData)) {
                        // This is reached only when lk1.u on the response is false and the body
                        // status is not a success. Either check alone sends the response down the
                        // success branch.
                        val responseCode = linearHttpResponse.status.value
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
                                    val code = linearHttpResponse.status.value
                                    code to "${linearHttpResponse.status.value}: ${linearHttpResponse.status.description}"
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
                                    val code = linearHttpResponse.status.value
                                    code to "${linearHttpResponse.status.value}: ${linearHttpResponse.status.description}"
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
                                    val code = linearHttpResponse.status.value
                                    code to "${linearHttpResponse.status.value}: ${linearHttpResponse.status.description}"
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
                        ResponseResult(responseData, true, linearHttpResponse, linearHttpResponse.status.value)
                    }
                },
                onFailure = { exception ->
                    // In case of failure
                    if (exception is SerializationException) {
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
                            linearHttpResponse.status.value
                        )
                    } else {
                        // Other decode failures keep the response and use the HTTP code, with the
                        // message taken from the exception's cause.
                        val responseCode = linearHttpResponse.status.value
                        val errorStatus = ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(exception.cause?.message, responseCode, null, "FailureException")
                            )
                        )
                        ResponseResult(errorStatus, false, linearHttpResponse, linearHttpResponse.status.value)
                    }
                }
            )
        }
    }




    private fun failureResult(exception: Throwable, response: HttpResponse): ResponseResult {
        return if (exception is SerializationException) {
            // For SerializationException, the HTTP code is kept but the response is dropped.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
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
                response.status.value
            )
        } else {
            // FailureException marks decoding failures apart from the ResponseException transport
            // cases.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            exception.cause?.message,
                            response.status.value,
                            null,
                            "FailureException"
                        )
                    )
                ),
                false,
                response,
                response.status.value
            )
        }
    }

    // Sends a drug price request over the HTTP client and maps the success or failure
    // of that call to an ApiResult.
    /**
     * A null request is accepted and still posted. Each failure path returns an ApiResult instead
     * of throwing, except for failures in the attribute lookups below, which run before
     * runCatching.
     */
    override suspend fun fetchDrugPrice(
        drugPriceRequest: DrugPriceRequest?
    ): ApiResult {
        // The member data is only attached when a pharmacy is given
        val updatedRequest = if (drugPriceRequest?.pharmacyInput != null) {
            // Member details come from the client's attributes, not from the caller, and replace
            // any member already on the request. A lookup that throws here is not caught by the
            // runCatching below and reaches the caller.
            drugPriceRequest.copy(
                member = Member(
                    clientAccountCode = client.attributes[ConfigKeys.clientAccountCode] as String?,
                    memberNumber = client.attributes[ConfigKeys.memberNo] as String?,
                    personCode = client.attributes[ConfigKeys.personCode] as String?,
                    masterPersonId = client.attributes[ConfigKeys.masterPersonId] as String?,
                    futureBenefitStartDate = if (drugPriceRequest.isFutureBenefitOn) {
                        // The accumulation date is sent only when the future benefit flag is on.
                        // Otherwise it is explicitly null.
                        client.attributes[ConfigKeys.futureBenefitStartDate] as String?
                    } else {
                        null
                    }
                )
            )
        } else {
            // Without a pharmacy the request goes out unchanged, and this can still be null.
            drugPriceRequest
        }

        // Any exception from building or sending the call is captured here, so the failure branch
        // below can map it by type.
        val response = runCatching {
            client.post {
                url(DrugPriceNavigation.getUrl())
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
                // A null request is sent as an empty string body, though the JSON content type is
                // still declared.
                setBody(updatedRequest ?: "")
            }
        }

        return if (response.isFailure) {
            val res = response.exceptionOrNull()
            when (res) {
                is UnknownHostException -> {
                    // A host that cannot be resolved is reported as 503, even though no response
                    // was received.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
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
                    // Same message as the unknown-host case, but no status code, because no
                    // response exists.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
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
                    // The message is the cause's message. It is null when the exception has no
                    // cause.
                    ApiResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    res?.cause?.message,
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
        } else {
            // This cannot throw, because the failure case was handled above.
            val responseValue = response.getOrThrow()
            // Decoding can fail on any status, for example when an error body does not match
            // DrugPriceResponse. So decoding is attempted before the status is examined.
            val responseBody = runCatching { responseValue.body<DrugPriceResponse>() }
            when {
                // This branch must stay first. Every later branch calls getOrThrow on the body and
                // relies on decoding having succeeded.
                responseBody.isFailure -> {
                    val res = responseBody.exceptionOrNull()
                    when (res) {
                        is NetworkException -> {
                            // Unlike the send-time NetworkException, a response exists here, so
                            // its HTTP status is kept.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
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
                                responseValue.status.value
                            )
                        }
                        else -> {
                            // The raw response is passed along so the caller can still inspect the
                            // body that failed to decode.
                            ApiResult(
                                ResponseStatusKtor(
                                    StatusObject(
                                        Status(
                                            res?.cause?.message,
                                            responseValue.status.value,
                                            null,
                                            "FailureException"
                                        )
                                    )
                                ),
                                false,
                                responseValue,
                                responseValue.status.value
                            )
                        }
                    }
                }
                // Either a 2xx HTTP status or a body reporting success counts as success. A
                // non-2xx response whose body says success is therefore treated as successful.
                responseValue.status.isSuccess() || responseBody.getOrThrow().hasSuccessStatus() -> {
                    val body = responseBody.getOrThrow()
                    // The decoded body's status is replaced in place, using the HTTP response,
                    // before it is returned as the result.
                    body.status = body.status.resolveStatus(
                        responseValue
                    )
                    // Only this branch sets isSuccessful to true.
                    ApiResult(
                        body,
                        true,
                        responseValue,
                        responseValue.status.value
                    )
                }
                // 400 to 499 map to ClientRequestException. The message prefers the body's own
                // status. A StatusObject gives "code: message". An IntStatus gives "value: error:
                // message", for example "404: Not Found: no such drug". Otherwise the HTTP status
                // is used, as in "404: Not Found".
                responseValue.status.value in 400 until 500 -> {
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    when {
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            "${(responseBody.getOrThrow().status as StatusObject).status.code}: ${(responseBody.getOrThrow().status as StatusObject).status.message}"
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            "${(responseBody.getOrThrow().status as IntStatus).value}: ${responseBody.getOrThrow().error}: ${responseBody.getOrThrow().message}"
                                        }
                                        else -> {
                                            "${responseValue.status.value}: ${responseValue.status.description}"
                                        }
                                    },
                                    when {
                                        // The code also prefers the body's status over the HTTP
                                        // status. So with HTTP 400 and a StatusObject code of
                                        // 1001, the code is 1001.
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            (responseBody.getOrThrow().status as StatusObject).status.code
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            (responseBody.getOrThrow().status as IntStatus).value
                                        }
                                        else -> {
                                            responseValue.status.value
                                        }
                                    },
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        ),
                        false,
                        responseValue,
                        when {
                            // statusCode uses the same preference, so it can differ from the HTTP
                            // status of the response that is passed along.
                            responseBody.getOrThrow().status is StatusObject -> {
                                (responseBody.getOrThrow().status as StatusObject).status.code
                            }
                            responseBody.getOrThrow().status is IntStatus -> {
                                (responseBody.getOrThrow().status as IntStatus).value
                            }
                            else -> {
                                responseValue.status.value
                            }
                        }
                    )
                }
                // 500 to 599 map to ServerResponseException, with the same message and code rules
                // as the 4xx branch.
                responseValue.status.value in 500 until 600 -> {
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    when {
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            "${(responseBody.getOrThrow().status as StatusObject).status.code}: ${(responseBody.getOrThrow().status as StatusObject).status.message}"
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            "${(responseBody.getOrThrow().status as IntStatus).value}: ${responseBody.getOrThrow().error}: ${responseBody.getOrThrow().message}"
                                        }
                                        else -> {
                                            "${responseValue.status.value}: ${responseValue.status.description}"
                                        }
                                    },
                                    when {
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            (responseBody.getOrThrow().status as StatusObject).status.code
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            (responseBody.getOrThrow().status as IntStatus).value
                                        }
                                        else -> {
                                            responseValue.status.value
                                        }
                                    },
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        ),
                        false,
                        responseValue,
                        when {
                            responseBody.getOrThrow().status is StatusObject -> {
                                (responseBody.getOrThrow().status as StatusObject).status.code
                            }
                            responseBody.getOrThrow().status is IntStatus -> {
                                (responseBody.getOrThrow().status as IntStatus).value
                            }
                            else -> {
                                responseValue.status.value
                            }
                        }
                    )
                }
                else -> {
                    // Anything left, such as 1xx or 3xx statuses whose body does not report
                    // success, becomes a generic ResponseException under the same rules.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    when {
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            "${(responseBody.getOrThrow().status as StatusObject).status.code}: ${(responseBody.getOrThrow().status as StatusObject).status.message}"
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            "${(responseBody.getOrThrow().status as IntStatus).value}: ${responseBody.getOrThrow().error}: ${responseBody.getOrThrow().message}"
                                        }
                                        else -> {
                                            "${responseValue.status.value}: ${responseValue.status.description}"
                                        }
                                    },
                                    when {
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            (responseBody.getOrThrow().status as StatusObject).status.code
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            (responseBody.getOrThrow().status as IntStatus).value
                                        }
                                        else -> {
                                            responseValue.status.value
                                        }
                                    },
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        responseValue,
                        when {
                            responseBody.getOrThrow().status is StatusObject -> {
                                (responseBody.getOrThrow().status as StatusObject).status.code
                            }
                            responseBody.getOrThrow().status is IntStatus -> {
                                (responseBody.getOrThrow().status as IntStatus).value
                            }
                            else -> {
                                responseValue.status.value
                            }
                        }
                    )
                }
            }
        }
    }


    /**
     * No server answered, yet the result reports code 503 so callers see a service-unavailable
     * code.
     */
    private fun unresolvedAddressGenericErrorResponseResult(): ResponseResult {
        return ResponseResult(
            ResponseStatusKtor(
                StatusObject(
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

    /**
     * Unlike the unresolved-host case, no code is set, so callers get null.
     */
    private fun defaultGenericErrorResponseResult(): ResponseResult {
        return ResponseResult(
            ResponseStatusKtor(
                StatusObject(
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

    private fun clientRequestFailedErrorResponse(
        responseStatus: ResponseStatusKtor,
        response: HttpResponse
    ): ResponseResult {
        // The code and text come from the body's status when it has one, else from the HTTP status
        // line. For example, a 404 with neither form gives (404, "404: Not Found").
        val (code, message) = when (val status = responseStatus.status) {
            is StatusObject -> status.status.run { code to "$code: $message" }
            is IntStatus -> {
                // An integer status carries no text of its own, so the body's error and message
                // fields are appended to it.
                status.value to "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
            }
            else -> response.status.run { value to "$value: $description" }
        }
        return ResponseResult(
            ResponseStatusKtor(
                StatusObject(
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

    /**
     * Same mapping as the 4xx case; only the exception label differs.
     */
    private fun serverRequestFailedErrorResponse(
        responseStatus: ResponseStatusKtor,
        response: HttpResponse
    ): ResponseResult {
        val (code, message) = when (val status = responseStatus.status) {
            is StatusObject -> status.status.run { code to "$code: $message" }
            is IntStatus -> {
                status.value to "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
            }
            else -> response.status.run { value to "$value: $description" }
        }
        return ResponseResult(
            ResponseStatusKtor(
                StatusObject(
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

    /**
     * Used for statuses outside 400..599; labelled as a generic ResponseException.
     */
    private fun requestFailedErrorResponse(
        responseStatus: ResponseStatusKtor,
        response: HttpResponse
    ): ResponseResult {
        val (code, message) = when (val status = responseStatus.status) {
            is StatusObject -> status.status.run { code to "$code: $message" }
            is IntStatus -> {
                status.value to "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
            }
            else -> response.status.run { value to "$value: $description" }
        }
        return ResponseResult(
            ResponseStatusKtor(
                StatusObject(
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




    /*
     * Prior authorization submission: builds the request, sends it, maps the response body,
     * and turns any failure into an ApiResult.
     */
    /**
     * A failed send or a failed body read is returned as an ApiResult with isSuccess false rather
     * than thrown.
     */
    override suspend fun submitPriorAuth(requestModel: SubmitPriorAuthRequestModel): ApiResult {
        val response: HttpResponse = try {
            client.put {
                // The createPA builder sets the path and the body with the stored member fields.
                ApiRequestBuilder(29, this@DrugPriceFetcher, requestModel).invoke(this)
                method = HttpMethod.Put
            }
        } catch (e: Throwable) {
            // Despite its name, this holds the cause's message, not a code, and is null when the
            // exception has no cause. Only the else branch uses it.
            val statusCode = e.cause?.message
            when (e) {
                is UnknownHostException -> {
                    return ApiResult(
                        ResponseStatusKtor(status = StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")) ),
                        false,
                        null,
                        503
                    )
                }

                is NetworkException -> {
                    // Unlike the unresolved-host case, a NetworkException leaves statusCodeKtor
                    // null.
                    return ApiResult(
                        ResponseStatusKtor(status = StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")) ),
                        false,
                        null,
                        null
                    )
                }

                else -> return ApiResult(
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(statusCode, null, null, "ResponseException")) ),
                    false,
                    null,
                    null
                )
            }
        }
        val post =
            runCatching { response.body<SubmitPriorAuthResponseModel>() }.let {
                val exception = it.exceptionOrNull()
                if (exception == null) {

                    // The cast runs outside runCatching, so if the body is not a
                    // ResponseStatusKtor the exception leaves this function instead of becoming an
                    // ApiResult.
                    val responseStatusKtor = it.getOrNull() as ResponseStatusKtor
                    when {
                        // Either a 2xx HTTP status or a success status in the body counts as
                        // success. A non-2xx reply whose body reports success therefore never
                        // reaches the 4xx or 5xx branches below, so this check must stay first.
                        response.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(responseStatusKtor) -> {
                            // This overwrites the status on the deserialized body with one built
                            // from it and the HTTP response, and that changed object is what the
                            // caller receives.
                            responseStatusKtor.status =
                                ResponseStatusUtils.withStatusLine(
                                    status = responseStatusKtor.status,
                                    response
                                )
                            ApiResult(
                                responseStatusKtor,
                                true,
                                response,
                                response.status.value
                            )
                        }

                        response.status.value in 400..499 -> {

                            // This builds a (code, message) pair. For example, a StatusObject with
                            // code 404 and message "Not found" gives (404, "404: Not found"). An
                            // IntStatus of 400 gives "400: <error>: <message>". Any other status
                            // falls back to the HTTP status line.
                            val code = when (responseStatusKtor.status) {
                                is StatusOrInt.StatusObject -> {
                                    (responseStatusKtor.status as StatusOrInt.StatusObject).value.code to "${(responseStatusKtor.status as StatusOrInt.StatusObject).value.code}: ${(responseStatusKtor.status as StatusOrInt.StatusObject).value.message}"
                                }

                                is StatusOrInt.IntStatus -> {
                                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to "${
                                        (responseStatusKtor.status as StatusOrInt.IntStatus).value
                                    }: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                }

                                else -> {
                                    // This is reached when the body's status is neither a
                                    // StatusObject nor an IntStatus, so the HTTP status and its
                                    // description are used instead.
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }

                            // statusCodeKtor takes the code from the body when there is one, so it
                            // can differ from the HTTP status.
                            ApiResult(
                                ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(code.second, code.first, null, "ClientRequestException"))  ),
                                false,
                                response,
                                code.first
                            )
                        }

                        // The same pair is built as for 4xx, but it is labeled
                        // ServerResponseException.
                        response.status.value in 500..599 -> {

                            val code = when (responseStatusKtor.status) {
                                is StatusOrInt.StatusObject -> {
                                    (responseStatusKtor.status as StatusOrInt.StatusObject).value.code to "${(responseStatusKtor.status as StatusOrInt.StatusObject).value.code}: ${(responseStatusKtor.status as StatusOrInt.StatusObject).value.message}"
                                }

                                is StatusOrInt.IntStatus -> {
                                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to "${
                                        (responseStatusKtor.status as StatusOrInt.IntStatus).value
                                    }: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                }

                                else -> {
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }
                            ApiResult(
                                ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(code.second, code.first, null, "ServerResponseException"))  ),
                                false,
                                response,
                                code.first
                            )
                        }

                        else -> {

                            // Any status outside 2xx, 4xx and 5xx whose body does not report
                            // success, such as 3xx, ends up here.
                            val code = when (responseStatusKtor.status) {
                                is StatusOrInt.StatusObject -> {
                                    (responseStatusKtor.status as StatusOrInt.StatusObject).value.code to "${(responseStatusKtor.status as StatusOrInt.StatusObject).value.code}: ${(responseStatusKtor.status as StatusOrInt.StatusObject).value.message}"
                                }

                                is StatusOrInt.IntStatus -> {
                                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to "${
                                        (responseStatusKtor.status as StatusOrInt.IntStatus).value
                                    }: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                }

                                else -> {
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }
                            ApiResult(
                                ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(code.second, code.first, null, "ResponseException"))  ),
                                false,
                                response,
                                code.first
                            )
                        }
                    }

                } else {
                    // The body could not be read, but the HTTP status is still reported as the
                    // code.
                    when (exception) {
                        is NetworkException -> {
                            // Here response is null while statusCodeKtor still carries the HTTP
                            // status.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))
                                ), false, null, response.status.value
                            )
                        }

                        else -> {
                            // The message comes from the exception's cause, so it is null when
                            // there is no cause.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(Status(
                                        exception.cause?.message,
                                        response.status.value,
                                        null,
                                        "FailureException"
                                        ))
                                ), false, response, response.status.value
                            )

                        }
                    }
                }
            }
        return post
    }

    // Fetches a drug price over the HTTP client and maps the outcome, including failures, to a ResponseResult.
    /**
     * prescriptionRx is used directly as the request URL. Request failures and body failures are
     * returned as a ResponseResult with isSuccess = false instead of being thrown.
     */
    override suspend fun fetchDrugPrice(
        prescriptionRx: String
    ): ResponseResult {
        val ktorResponse = try {
            client.get(urlString = prescriptionRx)
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as 503 even though no response exists. ktorResponse
            // is null here.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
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
                HttpStatusCode.ServiceUnavailable.value
            )
        } catch (e: SerializationException) {
            // Unlike the host-lookup case, statusCode is null here because no response was
            // received.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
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
        } catch (e: Throwable) {
            // The message comes from the cause, not from e itself, so it is null when e has no
            // cause.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(e.cause?.message, null, null, "ResponseException")
                    )
                ),
                false,
                null,
                null
            )
        }

        // The body is parsed before the status check, so error responses must also parse as
        // DrugPriceResponse. If parsing fails, the method returns early and the status ranges
        // below never apply.
        val ktorResponseDeserialized = try {
            ktorResponse.body<DrugPriceResponse>()
        } catch (e: Throwable) {
            // An ArgumentException gets the generic message and drops the response, but keeps the
            // HTTP status code. Any other failure keeps the response and reports the cause message
            // with type FailureException.
            return when (e) {
                is SerializationException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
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
                        ktorResponse.status.value
                    )
                }
                else -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    ktorResponse.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        ktorResponse,
                        ktorResponse.status.value
                    )
                }
            }
        }
        // A non-2xx response whose body does not report success is mapped to an error by HTTP status range.
        return if (!ktorResponse.status.isSuccess() && !ktorResponseDeserialized.hasSuccessStatus()) {
            // This is reached only when the HTTP status is not 2xx and the body does not report
            // success. 4xx maps to ClientRequestException, 5xx to ServerResponseException, and
            // anything else, such as 3xx, to ResponseException.
            when (ktorResponse.status.value) {
                in 400..499 -> {
                    // The code comes from the body status when there is one. A StatusObject gives
                    // "code: message". An IntStatus gives "value: error: message", so IntStatus
                    // 1001 yields "1001: error: message". With neither, the HTTP status is used,
                    // giving "404: Not Found".
                    val (code, message) = when (ktorResponseDeserialized.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code,
                            "${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.IntStatus).value,
                            "${(ktorResponseDeserialized.status as StatusOrInt.IntStatus).value}: ${ktorResponseDeserialized.error}: ${ktorResponseDeserialized.message}"
                        )
                        else -> Pair(
                            ktorResponse.status.value,
                            "${ktorResponse.status.value}: ${ktorResponse.status.description}"
                        )
                    }
                    // statusCode is the code taken from the body, so it can differ from the HTTP
                    // status of ktorResponse.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ClientRequestException")
                            )
                        ),
                        false,
                        ktorResponse,
                        code
                    )
                }
                in 500..599 -> {
                    val (code, message) = when (ktorResponseDeserialized.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code,
                            "${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.IntStatus).value,
                            "${(ktorResponseDeserialized.status as StatusOrInt.IntStatus).value}: ${ktorResponseDeserialized.error}: ${ktorResponseDeserialized.message}"
                        )
                        else -> Pair(
                            ktorResponse.status.value,
                            "${ktorResponse.status.value}: ${ktorResponse.status.description}"
                        )
                    }
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ServerResponseException")
                            )
                        ),
                        false,
                        ktorResponse,
                        code
                    )
                }
                else -> {
                    val (code, message) = when (ktorResponseDeserialized.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code,
                            "${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.IntStatus).value,
                            "${(ktorResponseDeserialized.status as StatusOrInt.IntStatus).value}: ${ktorResponseDeserialized.error}: ${ktorResponseDeserialized.message}"
                        )
                        else -> Pair(
                            ktorResponse.status.value,
                            "${ktorResponse.status.value}: ${ktorResponse.status.description}"
                        )
                    }
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ResponseException")
                            )
                        ),
                        false,
                        ktorResponse,
                        code
                    )
                }
            }
        } else {
            // This branch also covers a non-2xx response whose body reports success. statusCode
            // still carries the raw HTTP value.
            ktorResponseDeserialized.status = ktorResponseDeserialized.status.resolveStatus(ktorResponse)
            ResponseResult(
                ktorResponseDeserialized,
                true,
                ktorResponse,
                ktorResponse.status.value
            )
        }
    }

    // generatePdf serializes a PDF request, posts it as multipart form data to the self-service
    // form endpoint, and turns the response or any failure into a ResponseResult.
    // This part had no constructor and took its client from Koin:
    //     private val client: HttpClient = get()
    // Koin now hands the client (cpp-client) to the class's one constructor, and that client stands for it.



    /**
     * The member's alert log (the notifications list's route, PatientApiRequest 0): PUT marks the
     * alerts of the given log ids read, DELETE deletes them, GET reads them; the ids go comma-joined
     * in the query. The reply is an AlertsNotificationResponseData, or the failure's status.
     */
    suspend fun updateNotificationLog(httpMethod: HttpMethod, notificationLogIds: String): ApiResult =
        safeCall<AlertsNotificationResponseData> {
            client.request {
                method = httpMethod
                // path chosen here: not given in the tree (the log route is; its methods and query are not)
                url("api/user/v1/notificationlog/" + client.attributes[ProfileFields.masterPersonId])
                parameter("notificationLogIds", notificationLogIds)
            }
        }

    /**
     * Remote data source that sends alert updates over the given HttpClient and turns every outcome,
     * including thrown errors, into a ResponseResult instead of throwing.
     */
    // Sends an alerts update request and maps the response or any failure to a ResponseResult.
    suspend fun updateAlerts(
        updateAlertsRequest: UpdateAlertsRequest?
    ): ResponseResult {
        val pathBuilder = UpdateAlertsPath()
        val response = try {
            client.put {
                method = HttpMethod.Put
                // The path is put on the client's base URL (its default request).
                url(pathBuilder.path)
                setBody(updateAlertsRequest)
            }
        } catch (exception: UnknownHostException) {
            // When the host cannot be resolved there is no HTTP response, so a fixed 503 is
            // reported with the generic message.
            val retval = ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
            return retval
        } catch (exception: SerializationException) {
            // No HTTP response exists here, so the status code is left null.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
        } catch (exception: Throwable) {
            // The message is taken from the exception's cause, not from the exception itself, so
            // it is null when there is no cause.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(exception.cause?.message, null, null, "ResponseException")
                    )
                ), false, null, null
            )
        }

        // If the body cannot be parsed, the method returns early. The branches below therefore
        // always work with a parsed body.
        val responseStatus: ResponseStatusKtor = try {
            response.body<UpdateAlertsResponse>()
        } catch (exception: Throwable) {
            return exception.failureResult(response)
        }

        return when {
            // A call counts as a success if either the HTTP status or the status in the parsed
            // body says so. A non-2xx reply whose body reports success still takes this branch, so
            // this check must stay ahead of the range checks below.
            ResponseUtils.isSuccess(response.status) || ResponseStatusUtils.hasSuccessStatus(responseStatus) -> {
                // The body status is resolved against the actual response before it is returned.
                responseStatus.status = ResponseStatusUtils.resolveStatus(responseStatus.status, response)
                ResponseResult(responseStatus, true, response, response.status.value)
            }

            response.status.value in 400 until 500 -> {
                // The code and message come from the body status when it is a StatusObject or
                // IntStatus, and fall back to the HTTP status otherwise. For example, a bare 404
                // gives code 404 and message "404: Not Found".
                val (responseStatusCode, message) = when (responseStatus.status) {
                    is StatusOrInt.StatusObject ->
                        (responseStatus.status as StatusOrInt.StatusObject).status.code to
                            "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"

                    is StatusOrInt.IntStatus ->
                        (responseStatus.status as StatusOrInt.IntStatus).value to
                            "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"

                    else -> response.status.value to "${response.status.value}: ${response.status.description}"
                }
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                message,
                                responseStatusCode,
                                null,
                                "ClientRequestException"
                            )
                        )
                    ), false, response, responseStatusCode
                )
            }

            response.status.value in 500 until 600 -> {
                val (responseStatusCode, message) = when (responseStatus.status) {
                    is StatusOrInt.StatusObject ->
                        (responseStatus.status as StatusOrInt.StatusObject).status.code to
                            "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"

                    is StatusOrInt.IntStatus ->
                        (responseStatus.status as StatusOrInt.IntStatus).value to
                            "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"

                    else -> response.status.value to "${response.status.value}: ${response.status.description}"
                }
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                message,
                                responseStatusCode,
                                null,
                                "ServerResponseException"
                            )
                        )
                    ), false, response, responseStatusCode
                )
            }

            else -> {
                // Reached by any non-success status outside 400..599, such as a 3xx reply.
                val (responseStatusCode, message) = when (responseStatus.status) {
                    is StatusOrInt.StatusObject ->
                        (responseStatus.status as StatusOrInt.StatusObject).status.code to
                            "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"

                    is StatusOrInt.IntStatus ->
                        (responseStatus.status as StatusOrInt.IntStatus).value to
                            "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"

                    else -> response.status.value to "${response.status.value}: ${response.status.description}"
                }
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                message,
                                responseStatusCode,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, response, responseStatusCode
                )
            }
        }
    }

    /**
     * Maps a body-parsing failure to a result. SerializationException gets the generic message and
     * no response object but keeps the HTTP code. Any other error carries its cause's message and
     * the HTTP code.
     */
    @JvmName("failureResultOf")
    private fun Throwable?.failureResult(response: HttpResponse): ResponseResult {
        return when (this) {
            is SerializationException -> {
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
                    ), false, null, response.status.value
                )
            }

            else -> {
                val responseStatusCode = response.status.value
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                this?.cause?.message,
                                responseStatusCode,
                                null,
                                "FailureException"
                            )
                        )
                    ), false, response, response.status.value
                )
            }
        }
    }

    /**
     * Sends drug info requests and turns every outcome into a ResponseResult. Sending and decoding
     * failures are returned as failed results instead of being thrown.
     */
    /**
     * The result's second argument is true only on the success branch below. The last argument
     * carries the status code, or null when there is none.
     */
    suspend fun fetchDrugInfo(drugInfoData: DrugInfoData): ResponseResult {
        // Failures while sending the request are mapped before any response is read.
        val requestResult = runCatching {
            client.post(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    // The drug info builder sets the path and the body.
                    RequestBuilderLambda(15, drugInfoData).invoke(this)
                }
            )
        }

        val requestFailure = requestResult.exceptionOrNull()
        if (requestFailure != null) {
            // Both fixed-text branches share one message. Only a host lookup failure reports 503,
            // because no HTTP status exists yet.
            return when (requestFailure) {
                is UnknownHostException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException")
                            )),
                        false,
                        null,
                        503
                    )
                }
                is SerializationException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException")
                            )),
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The message comes from the exception's cause, so it is null when the
                    // exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    requestFailure.cause?.message,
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
        }

        // This cannot throw, since a failed request already returned above.
        val response: HttpResponse = requestResult.getOrThrow()

        // Failures while reading the body are mapped using the received status code.
        val bodyResult = runCatching { response.body<DrugInfoResponse>() }

        val bodyFailure = bodyResult.exceptionOrNull()
        if (bodyFailure != null) {
            // The response exists here, so every branch reports its real HTTP status code.
            return when (bodyFailure) {
                is SerializationException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException")
                            )),
                        false,
                        null,
                        response.status.value
                    )
                }
                else -> {
                    // Only this branch attaches the raw response. It also copies the status code
                    // into the Status object.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    bodyFailure.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
                                ))
                        ),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        }

        // This cannot throw, since a body failure already returned above.
        val drugInfoResponse: DrugInfoResponse = bodyResult.getOrThrow()

        // Branch order matters. The 4xx and 5xx ranges are only checked when neither success check
        // passed. For example, a 404 with an error-free body is returned as a success. A 302 that
        // fails both checks falls through to the last branch.
        return when {
            ResponseUtils.isValidStatus(response.status) || ResponseStatusHelper.hasSuccessStatus(drugInfoResponse) -> {
                // The body is changed in place: its status is replaced by one merged with the HTTP
                // response before it is returned.
                drugInfoResponse.status = ResponseStatusHelper.mergeStatus(drugInfoResponse.status, response)
                ResponseResult(drugInfoResponse, true, response, response.status.value)
            }
            response.status.value in 400..499 -> {
                // A status object in the body supplies both code and message. An int status adds
                // the body's error and message text. Anything else falls back to the HTTP status
                // code and its description. The same derivation repeats in each failure branch,
                // and only the cause label differs.
                val (code, message) = when (val status = drugInfoResponse.status) {
                    is StatusObject -> {
                        status.status.code to "${status.status.code}: ${status.status.message}"
                    }
                    is IntStatus -> {
                        status.value to "${status.value}: ${drugInfoResponse.error}: ${drugInfoResponse.message}"
                    }
                    else -> {
                        // Here the reported code is always the HTTP status value, not one taken
                        // from the body.
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }

                ResponseResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ClientRequestException"
                            ))
                    ),
                    false,
                    response,
                    code
                )
            }
            // Reached only for 5xx responses that failed both success checks.
            response.status.value in 500..599 -> {
                val (code, message) = when (val status = drugInfoResponse.status) {
                    is StatusObject -> {
                        status.status.code to "${status.status.code}: ${status.status.message}"
                    }
                    is IntStatus -> {
                        status.value to "${status.value}: ${drugInfoResponse.error}: ${drugInfoResponse.message}"
                    }
                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }

                ResponseResult(
                    ResponseStatusKtor(
                        StatusObject(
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
                // Covers codes outside 400..599, such as 1xx or 3xx, that failed both success
                // checks.
                val (code, message) = when (val status = drugInfoResponse.status) {
                    is StatusObject -> {
                        status.status.code to "${status.status.code}: ${status.status.message}"
                    }
                    is IntStatus -> {
                        status.value to "${status.value}: ${drugInfoResponse.error}: ${drugInfoResponse.message}"
                    }
                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }

                ResponseResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ResponseException"
                            ))
                    ),
                    false,
                    response,
                    code
                )
            }
        }
    }

    /** The drug's details by its NDC (ApiRequestBuilder2 kind 3): its image references. */
    suspend fun fetchDrugDetails(ndc: String): ResponseResult {
        val response: HttpResponse = try {
            client.get { ApiRequestBuilder2(ndc, 3).invoke(this) }
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        val result = try {
            response.body<DrugImageResponse>()
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, response)
        }
        return handleSuccessOrFailureResponses(result, response)
    }

    /** The drug's image details by its NDC (ApiRequestBuilder2 kind 5): each image with its maker, strength and form. */
    suspend fun fetchDrugImageDetails(ndc: String): ResponseResult {
        val response: HttpResponse = try {
            client.get { ApiRequestBuilder2(ndc, 5).invoke(this) }
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        val result = try {
            response.body<MoreDrugImagesResponse>()
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, response)
        }
        return handleSuccessOrFailureResponses(result, response)
    }

    /**
     * Both request failures and body decoding failures become a ResponseResult, so fetchInteractions
     * returns a result instead of propagating exceptions caught by runCatching.
     */
    override suspend fun fetchInteractions(instanceUrl: String): ResponseResult {
        // Failures while sending the request end here with a generic error result
        val response = runCatching {
            client.request(instanceUrl) {
                method = HttpMethod.Get
            }
        }.getOrElse {
            // This return leaves fetchInteractions itself, not just the lambda, because getOrElse
            // is inline. Only failures raised while sending the request reach here, and no
            // response is attached to any of these results.
            return when (it) {
                is UnknownHostException -> {
                    // A 503 code is reported even though no response was received, so callers
                    // cannot tell it from a real 503 by the code alone.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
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

                is SerializationException -> {
                    // Unlike the host lookup case, no status code is set here.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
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
                    // The message is taken from the exception's cause, so it is null when the
                    // exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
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

        // The body is decoded before the status is checked, so error responses must also decode as
        // DrugInteractionResponse; if decoding fails, the onFailure branch reports the HTTP status
        // instead of the body's.
        return runCatching {
            response.body<DrugInteractionResponse>()
        }.fold(
            onSuccess = { value ->
                // Non-successful responses carrying a status are turned into error results
                if (!ResponseUtils.isStatusLineEmpty(response.status) && !ResponseStatusHelper.hasNoStatus(value)) {
                    // Every code outside 400..599 lands in the last branch, including 2xx, and
                    // still yields a failed result tagged "ResponseException" whenever the body
                    // carries a status.
                    when (response.status.value) {
                        in 400..499 -> {
                            // The reported code comes from the body where it can. A 400 response
                            // whose body holds IntStatus 1002 is reported as 1002, not 400. The
                            // HTTP status is used only when the body status is neither
                            // StatusObject nor IntStatus.
                            val (statusCode, message) = when (value.status) {
                                is StatusObject -> {
                                    val statusObject = value.status as StatusObject
                                    Pair(
                                        statusObject.status.code,
                                        StringFormatter.joinWithSeparator(
                                            statusObject.status.code,
                                            ": ",
                                            statusObject.status.message
                                        )
                                    )
                                }

                                is IntStatus -> {
                                    val intStatus = value.status as IntStatus
                                    // The arguments are the integer status, a separator, the
                                    // body's error, a separator, and the body's message, in that
                                    // order.
                                    Pair(
                                        intStatus.value, StringFormatter.formatStatusMessage(
                                            intStatus.value,
                                            ": ",
                                            value.error,
                                            ": ",
                                            value.message
                                        )
                                    )
                                }

                                else -> {
                                    // This fallback builds the message from the HTTP status value
                                    // and its description.
                                    Pair(
                                        response.status.value,
                                        "${response.status.value}: ${response.status.description}"
                                    )
                                }
                            }

                            // The raw response is attached so callers can inspect it, even though
                            // success is false.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            message,
                                            statusCode,
                                            null,
                                            "ClientRequestException"
                                        )
                                    )
                                ),
                                false,
                                response,
                                statusCode
                            )
                        }

                        in 500..599 -> {
                            val (statusCode, message) = when (value.status) {
                                is StatusObject -> {
                                    val statusObject = value.status as StatusObject
                                    Pair(
                                        statusObject.status.code,
                                        StringFormatter.joinWithSeparator(
                                            statusObject.status.code,
                                            ": ",
                                            statusObject.status.message
                                        )
                                    )
                                }

                                is IntStatus -> {
                                    val intStatus = value.status as IntStatus
                                    Pair(
                                        intStatus.value, StringFormatter.formatStatusMessage(
                                            intStatus.value,
                                            ": ",
                                            value.error,
                                            ": ",
                                            value.message
                                        )
                                    )
                                }

                                else -> {
                                    Pair(
                                        response.status.value,
                                        "${response.status.value}: ${response.status.description}"
                                    )
                                }
                            }

                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            message,
                                            statusCode,
                                            null,
                                            "ServerResponseException"
                                        )
                                    )
                                ),
                                false,
                                response,
                                statusCode
                            )
                        }

                        else -> {
                            val (statusCode, message) = when (value.status) {
                                is StatusObject -> {
                                    val statusObject = value.status as StatusObject
                                    Pair(
                                        statusObject.status.code,
                                        StringFormatter.joinWithSeparator(
                                            statusObject.status.code,
                                            ": ",
                                            statusObject.status.message
                                        )
                                    )
                                }

                                is IntStatus -> {
                                    val intStatus = value.status as IntStatus
                                    Pair(
                                        intStatus.value, StringFormatter.formatStatusMessage(
                                            intStatus.value,
                                            ": ",
                                            value.error,
                                            ": ",
                                            value.message
                                        )
                                    )
                                }

                                else -> {
                                    Pair(
                                        response.status.value,
                                        "${response.status.value}: ${response.status.description}"
                                    )
                                }
                            }

                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            message,
                                            statusCode,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ),
                                false,
                                response,
                                statusCode
                            )
                        }
                    }

                } else {
                    // The decoded body's status is replaced in place before wrapping, so callers
                    // get the value from resolveStatus rather than the raw decoded one.
                    value.status = ResponseStatusHelper.resolveStatus(
                        value.status,
                        response
                    )
                    // This is the only path that returns success = true; it carries the HTTP
                    // status code.
                    ResponseResult(
                        value,
                        true,
                        response,
                        response.status.value
                    )
                }
            },
            onFailure = {
                when (it) {
                    is SerializationException -> {
                        // The response object is dropped here but its status code is kept, while
                        // the other decoding failure below keeps both.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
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
                            response.status.value
                        )
                    }

                    else -> {
                        // The message comes from the cause and may be null. The code inside the
                        // status equals the HTTP status, since the body could not be read.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        it.cause?.message,
                                        response.status.value,
                                        null,
                                        "FailureException"
                                    )
                                )
                            ),
                            false,
                            response,
                            response.status.value
                        )
                    }
                }
            })
    }


    /**
     * Failure results built here carry no HttpResponse.
     */
    private fun failureResult (message: String, statusCode: Int?) = ApiResult(
        ResponseStatusKtor(
            status = StatusOrInt.StatusObject(
                Status(message, null, null, "ResponseException")
            )
        ),
        false,
        null,
        statusCode
    )

    private fun mapResponse(settings: ResponseStatusKtor, response: HttpResponse): ApiResult {
        val statusCode = response.status.value

        // Code and message come from the body's status object first, then from its integer status
        // with error and message, and otherwise from the HTTP status, e.g. "404: Not Found".
        fun statusMessage(): Pair<Int?, String> =
            when (val s = settings.status) {
                is StatusOrInt.StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                is StatusOrInt.IntStatus -> s.value to "${s.value}: ${settings.error}: ${settings.message}"
                else -> response.status.value to "${response.status.value}: ${response.status.description}"
            }

        fun returnFailureResult(type: String): ApiResult {
            val (code, message) = statusMessage()
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(message, code, null, type)
                    )
                ),
                false,
                response,
                code
            )
        }

        return when {
            // A non-2xx response still counts as success when its body carries a valid status, and
            // the result keeps the HTTP code.
            response.status.isSuccess() || settings.hasSuccessStatus() -> {
                settings.status = settings.status.resolveStatus(response)
                ApiResult(
                    settings,
                    true,
                    response,
                    response.status.value
                )
            }
            // These ranges apply only when neither the HTTP status nor the body status is valid.
            statusCode in (400..499) -> returnFailureResult("ClientRequestException")
            statusCode in (500..599) -> returnFailureResult("ServerResponseException")
            else -> returnFailureResult("ResponseException")
        }
    }

    /**
     * Turns a caller-supplied context into vaccine configuration query parameters and folds every
     * outcome, including thrown exceptions, into an ApiResult, so nothing propagates to the caller.
     */
    //    For Fetching vaccine configuration
    suspend fun fetchVaccineConfig(context: String?): ApiResult {
        val config = client.attributes
        // Only the listed spellings are matched; any other context leaves both entityCode and
        // entityLevel null.
        val entityCode = when (context) {
            "hq", "HQ" -> config.getOrNull(ConfigKeys.clientAccountCode)
            "org", "ORG" -> "acmeorg"
            "header", "HEADER" -> config.getOrNull(ConfigKeys.headerCode)?.lowercase(Locale.getDefault())
            "groupdivison", "GROUPDIVISION" -> config.getOrNull(ConfigKeys.groupDivisionCode)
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

        // The vaccine config builder (ApiRequestBuilder 22) sets the path, the stored id and these
        // parameters.
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            ApiRequestBuilder(22, this@DrugPriceFetcher, params).invoke(this)
        }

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
                if (response.status.isSuccess() || data.hasSuccessStatus()) {
                    data.status = data.status.resolveStatus(response)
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

    /**
     * Failures while sending the request or decoding the reply are returned as a failed
     * ResponseResult, not thrown.
     */
    suspend fun downloadPdf(clarityId: ClarityId): ResponseResult {
        // The EOB PDF builder picks the route from the stored flag and sends the stored memberNo.
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            ApiRequestBuilder(28, this@DrugPriceFetcher, clarityId).invoke(this)
        }
        val response: HttpResponse = try {
            client.post(requestBlock)
        } catch (e: Throwable) {
            when (e) {
                is UnknownHostException -> {
                    // No response exists here, so 503 is supplied as the code; the other send
                    // failures below carry a null code.
                    return ResponseResult(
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
                is SerializationException -> {
                    return ResponseResult(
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
                    // The message is taken from the cause, so it is null when the exception has no
                    // cause.
                    return ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(e.cause?.message, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        }

        val body: DownloadPdfResponse = try {
            response.body()
        } catch (e: Throwable) {
            // Decoding failures still pass the response, so the result keeps the HTTP status code
            // the server sent.
            return handleFailure(e, response)
        }
        return handleSuccess(body, response)
    }

    /**
     * The tax report of the members and dates the request names (TaxReportViewModel, SuspendTaskLambda
     * kind 28), posted through RequestBuilderLambda kind 20. A failure to send or to read the body
     * becomes a failed ResponseResult.
     */
    suspend fun getTaxReport(request: TaxReportRequest): ResponseResult {
        val httpResponseBase: HttpResponse = try {
            client.post { RequestBuilderLambda(20, request).invoke(this) }
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        val result = try {
            httpResponseBase.body<TaxReportResponse>()
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, httpResponseBase)
        }
        return handleSuccessOrFailureResponses(result, httpResponseBase)
    }

    /**
     * The content of one of the member's letters by its document id: the PDF as base64 in
     * data.document.documentContent (MyLetterViewModel). A failure to send or to read the body
     * becomes a failed ResponseResult.
     */
    suspend fun fetchDocumentContent(documentId: String?): ResponseResult {
        val httpResponseBase: HttpResponse = try {
            client.get {
                // path chosen here: not given in the tree
                url("api/consumer/v1/mycommunication/document")
                parameter("documentId", documentId)
            }
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        val result = try {
            httpResponseBase.body<DocumentContentResponse>()
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, httpResponseBase)
        }
        return handleSuccessOrFailureResponses(result, httpResponseBase)
    }

    // Requests the PA denial letter and maps the response, or any failure, to a ResponseResult.
    suspend fun fetchLetter() : ResponseResult {

        val profile = client.attributes
        // Each profile field is cast to String. A missing field throws IllegalStateException here
        // (Attributes.get), and a non-String one throws ClassCastException. Either happens before any request is
        // sent and outside the runCatching blocks, so it escapes fetchLetter.
        val clientAccountCode = profile.get(ProfileFields.clientAccountCode) as String
        val memberNo = profile.get(ProfileFields.memberNo) as String
        val personCode = profile.get(ProfileFields.personCode) as String
        val masterPersonId = profile.get(ProfileFields.masterPersonId) as String
        val userType = profile.get(ProfileFields.userType) as String

        val requestBody = PADenialLetterRequest(
            clientAccountCode,
            memberNo,
            personCode,
            masterPersonId,
            userType
        )

        // runCatching catches every Throwable from building and executing the request, so every
        // send failure becomes a ResponseResult instead of propagating.
        val result = runCatching {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            RequestBuilderLambda(25, requestBody).invoke(builder)
            builder.method = HttpMethod.Post
            HttpStatement(builder, client).execute()
        }

        // Returns from fetchLetter on any send failure. Only a successful call reaches getOrThrow
        // below, so that call never throws.
        result.onFailure { e ->

            val resultErrorKtor : ResponseResult = when (e) {
                is UnknownHostException -> {

                    // A host lookup failure is reported as 503 even though no response arrived, so
                    // httpResponse stays null.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                            "If the issue still persists, please contact our support team. See the" +
                                            " help center for contact support details.",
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

                is SerializationException -> {

                    // Same generic message as a host failure, but with no status code.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                            "If the issue still persists, please contact our support team. See the" +
                                            " help center for contact support details.",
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

                    // Surfaces the cause's message. When the exception has no cause, the message
                    // is null.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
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

            return resultErrorKtor
        }

        val httpResponse = result.getOrThrow()

        // Decoding is wrapped separately from sending, so a body that fails to parse can still
        // report the received HTTP status code.
        val r = kotlin.runCatching {
            httpResponse.body<PADenialLetterResponse>()
        }

        r.onFailure { e ->

            val failureResult : ResponseResult = when (e) {
                is SerializationException -> {

                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                            "If the issue still persists, please contact our support team. See the" +
                                            " help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        httpResponse.status.value
                    )

                }

                else -> {

                    // Keeps httpResponse so callers can still reach the response whose body failed
                    // to decode.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    httpResponse.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value,
                    )

                }
            }

            return failureResult
        }

        // The decoded body is cast to ResponseStatusKtor. A body of any other type throws
        // ClassCastException here, outside both runCatching blocks.
        val responseStatusKtor = r.getOrThrow() as ResponseStatusKtor
        val finalResultK : ResponseResult
        // The success branch runs when the status line is OK or when the decoded body reports a
        // failure. The body's status is resolved against the response, and the result is marked
        // true with the HTTP status code.
        if (ResponseUtils.isOkStatus(httpResponse.status) || ResponseStatusHelper.isFailed(responseStatusKtor)) {
            responseStatusKtor.status =
                ResponseStatusHelper.resolveStatus(responseStatusKtor.status, httpResponse)
            finalResultK = ResponseResult(responseStatusKtor, true, httpResponse, httpResponse.status.value)
        } else if (httpResponse.status.value in 400..499) {
            // For 4xx, the code and message come from the body's status when it is a StatusObject
            // or IntStatus. Otherwise they come from the status line.
            val pair : Pair<Int?, String?> = when (responseStatusKtor.status) {
                is StatusOrInt.StatusObject -> {
                    val status = responseStatusKtor.status as StatusOrInt.StatusObject
                    status.status.code to ("${status.status.code}: ${status.status.message}")
                }
                is StatusOrInt.IntStatus -> {
                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to
                            "${(responseStatusKtor.status as StatusOrInt.IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                }
                else -> {
                    // Used when the body's status is neither variant, so the code and reason
                    // phrase come from the HTTP status line.
                    val statusCodeInt = httpResponse.status.value
                    statusCodeInt to "${httpResponse.status.value}: ${httpResponse.status.description}"
                }
            }
            // statusCode is the code taken from the body when present, so it can differ from the
            // HTTP status line.
            finalResultK = ResponseResult(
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
                httpResponse,
                pair.first,
            )

        } else if (httpResponse.status.value in 500..599) {
            // Same extraction as for 4xx. Only the type label differs.
            val pair : Pair<Int?, String?> = when (responseStatusKtor.status) {
                is StatusOrInt.StatusObject -> {
                    val status = responseStatusKtor.status as StatusOrInt.StatusObject
                    status.status.code to ("${status.status.code}: ${status.status.message}")
                }
                is StatusOrInt.IntStatus -> {
                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to
                            "${(responseStatusKtor.status as StatusOrInt.IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                }
                else -> {
                    httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                }
            }
            finalResultK = ResponseResult(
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
                httpResponse,
                pair.first,
            )

        } else {
            // Covers every other status code, such as 1xx, 3xx, or anything isOkStatus rejects.
            // These are labelled "ResponseException".
            val pair : Pair<Int?, String?> = when (responseStatusKtor.status) {
                is StatusOrInt.StatusObject -> {
                    val status = responseStatusKtor.status as StatusOrInt.StatusObject
                    status.status.code to ("${status.status.code}: ${status.status.message}")
                }
                is StatusOrInt.IntStatus -> {
                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to
                            "${(responseStatusKtor.status as StatusOrInt.IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                }
                else -> {
                    httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                }
            }
            finalResultK = ResponseResult(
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
                httpResponse,
                pair.first,
            )


        }

        // The result is true only from the success branch. Every other path returns false with an
        // error Status of the matching type.
        return finalResultK
    }

    /**
     * Fetches EOB letters for the member configured on the client and turns transport, decoding and
     * HTTP failures into a ResponseResult with isSuccess = false.
     */
    suspend fun fetchEobLetters(): ResponseResult {
        // Ktor Attributes.get throws if the key is absent, so both keys must be set on the client
        // before this is called.
        val memberNo = client.attributes.get(ConfigKeys.memberNo) as String
        val clientAccountCode = client.attributes.get(ConfigKeys.clientAccountCode) as String
        val sampleEobRequest = EOBLettersRequest(memberNo, clientAccountCode)

        // The EOB list builder picks the route from the stored flag and sends the request as is.
        val request = ApiRequestBuilder(27, this, sampleEobRequest)

        // Building and sending are wrapped together, so a failure in either step is mapped below
        // instead of being thrown.
        val call = runCatching {
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                request.invoke(this)
                // Set again after request.invoke, so the call stays a GET whatever the builder
                // applied.
                method = HttpMethod.Get
                // OkHttp sends no body with a GET, but Ktor 3's OkHttp engine still announces its
                // length, and the server then reads the next request on the connection as that body.
                setBody(io.ktor.client.utils.EmptyContent)
            }
            client.request(builder)
        }

        call.exceptionOrNull()?.let { e ->
            return when (e) {
                is UnknownHostException -> {
                    val responseStatus = ResponseStatusKtor(
                        StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // An unknown host is reported as 503 (HTTP_UNAVAILABLE), so callers see a
                    // retryable service error rather than no code.
                    ResponseResult(
                        responseStatus,
                        false,
                        null,
                        HttpURLConnection.HTTP_UNAVAILABLE
                    )

                }
                is SerializationException -> {
                    val responseStatus = ResponseStatusKtor(
                        StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    ResponseResult(
                        responseStatus,
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The message comes from the cause, so it is null when the exception has no
                    // cause.
                    val responseStatus = ResponseStatusKtor(
                        StatusObject(
                            Status(
                                e.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    ResponseResult(
                        responseStatus,
                        false,
                        null,
                        null
                    )
                }
            }
        }

        // Reached only when the call did not fail, so the result here is the response.
        val response = call.getOrNull() as HttpResponse

        var data = runCatching<EOBLettersResponse> {
            response.body()
        }

        // The first let builds a failure result only when decoding the body failed. On success it
        // yields null and the method carries on.
        data.exceptionOrNull()?.let {
            if(it is SerializationException) {
                val responseStatus = ResponseStatusKtor(StatusObject(Status(
                        "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException")))

                // Keeps the real HTTP code even though the message is the generic one.
                return@let ResponseResult(responseStatus, false, null, response.status.value)
            }
            else{
                return@let ResponseResult(ResponseStatusKtor(StatusObject(Status(it.cause?.message, response.status.value, null, "FailureException")))
                        ,false
                        ,response
                        ,response.status.value)
            }
        }?.let {
            return it
        }

        val responseObject = data.getOrNull() as ResponseStatusKtor
        when {
            // A failure is returned only when both the HTTP status and the decoded body report
            // failure. Every other mix goes to the success branch.
            !response.status.isSuccess() && !responseObject.hasSuccessStatus() -> {
                return when (response.status.value) {
                    in 400..499 -> {
                        // The body's own status is preferred. For example, IntStatus 404 with
                        // error "Not Found" and message "x" gives code 404 and "404: Not Found:
                        // x". Without either status form, it falls back to the HTTP line, such as
                        // "404: Not Found".
                        val res = when (responseObject.status) {
                            is StatusObject -> Pair((responseObject.status as StatusObject).status.code,
                                "${(responseObject.status as StatusObject).status.code}: ${(responseObject.status as StatusObject).status.message}")

                            is IntStatus -> Pair((responseObject.status as IntStatus).value,
                                "${(responseObject.status as IntStatus).value}: ${responseObject.error}: ${responseObject.message}")
                            else -> {
                                Pair(response.status.value,
                                    "${response.status.value}: ${response.status.description}")
                            }
                        }
                        ResponseResult(ResponseStatusKtor(StatusObject(Status(res.second, res.first, null, "ClientRequestException")))
                                ,false
                                ,response
                                ,res.first)

                    }
                    in 500..599 -> {
                        val res = when (responseObject.status) {
                            is StatusObject -> Pair((responseObject.status as StatusObject).status.code,
                                "${(responseObject.status as StatusObject).status.code}: ${(responseObject.status as StatusObject).status.message}")
                            is IntStatus -> Pair((responseObject.status as IntStatus).value,
                                "${(responseObject.status as IntStatus).value}: ${responseObject.error}: ${responseObject.message}")
                            else -> {
                                Pair(response.status.value,
                                    "${response.status.value}: ${response.status.description}")
                            }
                        }

                        ResponseResult(ResponseStatusKtor(StatusObject(Status(res.second, res.first, null, "ServerResponseException"))),
                                false
                                ,response
                                ,res.first)
                    }

                    else -> {
                        // Non-success codes outside 400..599, such as 3xx, land here and are
                        // tagged ResponseException.
                        val res = when (responseObject.status) {
                            is StatusObject -> Pair((responseObject.status as StatusObject).status.code,
                                "${(responseObject.status as StatusObject).status.code}: ${(responseObject.status as StatusObject).status.message}")
                            is IntStatus -> Pair((responseObject.status as IntStatus).value,
                                "${(responseObject.status as IntStatus).value}: ${responseObject.error}: ${responseObject.message}")
                            else -> {
                                Pair(response.status.value,
                                    "${response.status.value}: ${response.status.description}")
                            }
                        }

                        ResponseResult(ResponseStatusKtor(StatusObject(Status(res.second, res.first, null, "ResponseException"))),
                                false
                                ,response
                                ,res.first)

                    }
                }
            }

            else -> {
                // Mutates the decoded object before returning it, so callers get the resolved
                // status, not the raw one.
                responseObject.status =  ResponseStatusHelper.resolveStatus(responseObject.status, response)
                return ResponseResult(responseObject
                        , true
                        , response
                        , response.status.value)
            }
        }
    }

    // Fetches IHR data: builds the request, calls the HTTP client, reads the body, and maps any failure into an ApiResult.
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
            memberNumber = memberNo,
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





    // The constructor of this part took val httpClient: HttpClient, the same as the httpClient above.
    /**
     * Submits a transfer request over the HTTP client and maps the response, or any failure,
     * to a [ResponseResult].
     *
     * @param payload TransferRequestPayload
     * @return [ResponseResult]
     */
    suspend fun submitTransfer(payload: TransferRequestPayload): ResponseResult {
        // Any exception thrown while sending, including a failed host lookup, is captured here and
        // returned as a failed result instead of propagating to the caller.
        val requestResult =
            runCatching {
                httpClient.post {
                    // Declaring JSON lets the client's content negotiation pick a JSON serializer
                    // for the payload object passed to setBody.
                    header(HttpHeaders.ContentType, ContentType.Application.Json)
                    setBody(payload)
                    // The fax transfer's path (api/consumer/v1/rightfax) and its body.
                    RequestBuilderLambda(11, payload).invoke(this)
                }
            }

        val error = requestResult.exceptionOrNull()
        if (error != null) {
            // An unknown host reports 503 with the generic retry message. SerializationException
            // gives the same message with no code. Any other error uses its cause's message, which
            // is null when there is no cause.
            return when (error) {
                is UnknownHostException ->
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team." +
                                        " See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            ),
                        ),
                        false,
                        null,
                        HttpStatusCode.ServiceUnavailable.value,
                    )

                is SerializationException ->
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team." +
                                        " See the help center for contact support details.",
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

                else ->
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(error.cause?.message, null, null, "ResponseException"),
                            ),
                        ),
                        false,
                        null,
                        null,
                    )
            }
        }

        // Cannot throw here, because the failure case has already returned above.
        val response = requestResult.getOrThrow()
        // Reading the body can fail on its own, for example on malformed JSON, so it is caught
        // separately from the send. The response is still available for its status code.
        val bodyResult = runCatching { response.body<TransferResponsePayload>() }
        val bodyError = bodyResult.exceptionOrNull()

        return if (bodyError == null) {
            // A TransferResponsePayload is used through its ResponseStatusKtor view so that
            // status, error and message can be read.
            val responseData: ResponseStatusKtor = bodyResult.getOrThrow()
            // Failure is reported only when both the HTTP status and the body status are
            // unsuccessful. A non-2xx response whose body says success, or a 2xx whose body says
            // failure, goes to the success branch.
            if (!response.status.isSuccess() && !hasSuccessStatus(responseData)) {
                val statusCode = response.status.value
                // For 4xx, the reported code comes from the body status, not the HTTP status. For
                // example, a 404 with IntStatus 1001, error "E" and message "M" gives code 1001
                // and message "1001: E: M". When the body status is neither variant, the HTTP
                // value and its description are used instead.
                if (statusCode in 400 until 500) {
                    val (code, message) =
                        when (responseData.status) {
                            is StatusOrInt.StatusObject ->
                                Pair(
                                    (responseData.status as StatusOrInt.StatusObject).status.code,
                                    "${(responseData.status as StatusOrInt.StatusObject).status.code}: " +
                                        "${(responseData.status as StatusOrInt.StatusObject).status.message}",
                                )
                            is StatusOrInt.IntStatus ->
                                Pair(
                                    (responseData.status as StatusOrInt.IntStatus).value,
                                    "${(responseData.status as StatusOrInt.IntStatus).value}: " +
                                        "${responseData.error}: ${responseData.message}",
                                )
                            else ->
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}",
                                )
                        }
                    // The raw response is attached so callers can inspect headers or status beyond
                    // the mapped code.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ClientRequestException"),
                            ),
                        ),
                        false,
                        response,
                        code,
                    )
                } else if (statusCode in 500 until 600) {
                    // The mapping is the same as for 4xx; only the type differs, marking a
                    // server-side failure.
                    val (code, message) =
                        when (responseData.status) {
                            is StatusOrInt.StatusObject ->
                                Pair(
                                    (responseData.status as StatusOrInt.StatusObject).status.code,
                                    "${(responseData.status as StatusOrInt.StatusObject).status.code}: " +
                                        "${(responseData.status as StatusOrInt.StatusObject).status.message}",
                                )
                            is StatusOrInt.IntStatus ->
                                Pair(
                                    (responseData.status as StatusOrInt.IntStatus).value,
                                    "${(responseData.status as StatusOrInt.IntStatus).value}: " +
                                        "${responseData.error}: ${responseData.message}",
                                )
                            else ->
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}",
                                )
                        }
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ServerResponseException"),
                            ),
                        ),
                        false,
                        response,
                        code,
                    )
                } else {
                    // Non-success statuses outside 4xx and 5xx, such as 3xx, are labelled with the
                    // generic ResponseException type.
                    val (code, message) =
                        when (responseData.status) {
                            is StatusOrInt.StatusObject ->
                                Pair(
                                    (responseData.status as StatusOrInt.StatusObject).status.code,
                                    "${(responseData.status as StatusOrInt.StatusObject).status.code}: " +
                                        "${(responseData.status as StatusOrInt.StatusObject).status.message}",
                                )
                            is StatusOrInt.IntStatus ->
                                Pair(
                                    (responseData.status as StatusOrInt.IntStatus).value,
                                    "${(responseData.status as StatusOrInt.IntStatus).value}: " +
                                        "${responseData.error}: ${responseData.message}",
                                )
                            else ->
                                Pair(
                                    response.status.value,
                                    "${response.status.value}: ${response.status.description}",
                                )
                        }
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ResponseException"),
                            ),
                        ),
                        false,
                        response,
                        code,
                    )
                }
            } else {
                // The body status is replaced in place before returning, so callers see the
                // resolved form rather than the raw parsed one.
                responseData.status = resolveStatus(responseData.status, response)
                // The success result carries the HTTP status code, not a code from the body.
                ResponseResult(responseData, true, response, response.status.value)
            }
        } else if (bodyError is SerializationException) {
            // No response is attached here, unlike other body-read failures, but the HTTP status
            // code is kept.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team." +
                                " See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        ),
                    ),
                ),
                false,
                null,
                response.status.value,
            )
        } else {
            val statusCode = response.status.value
            // The message comes from the cause, so it is null when the body error has no cause.
            val message = bodyError.cause?.message
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(message, statusCode, null, "FailureException"),
                    ),
                ),
                false,
                response,
                response.status.value,
            )
        }
    }

    /**
     * Posts a non-MID transfer's fax details (api/user/v1/updateRightFaxDetails, ApiRequestBuilder
     * 16), as fetchTransferDetails posts its request. Failures while sending or decoding come back
     * as a failed result; a reply that is neither a 2xx nor a success status comes back failed
     * with the decoded body.
     */
    suspend fun updateRightFaxTransfer(request: RightFaxTransferUpdateRequest): ApiResult {
        val httpResponse: HttpResponse
        try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            ApiRequestBuilder(16, request, this)(builder)
            builder.method = HttpMethod.Post
            httpResponse = HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            return standardFailureResult(e)
        }
        val responseStatus: ResponseStatusKtor = try {
            httpResponse.body<RightFaxTransferDetailsUpdateResponse>()
        } catch (e: Throwable) {
            return standardFailureResult(e)
        }
        val success = httpResponse.status.isSuccess() || responseStatus.hasSuccessStatus()
        if (success) {
            responseStatus.status = responseStatus.status.withResponse(httpResponse)
        }
        return ApiResult(responseStatus, success, httpResponse, httpResponse.status.value)
    }

    /**
     * Transport and body-decoding failures, and every HTTP outcome, are returned as an ApiResult
     * with _isSuccess set accordingly. None of them are thrown.
     */
    override suspend fun fetchNpiPrice(request: DrugPriceRequest?): ApiResult {
        // When a pharmacy input is present, dob is added, and the future benefit start date is added
        // only if isFutureBenefitOn is set; otherwise it stays null. Each profile attribute is cast to
        // String outside runCatching, so a non-String value throws to the caller instead of
        // becoming an ApiResult.
        val request1 = when {
            request?.pharmacyInput != null -> {
                request.copy(
                    member = Member(
                        memberNumber = client.attributes[ProfileFields.memberId] as String,
                        firstName = client.attributes[ProfileFields.firstName] as String,
                        lastName = client.attributes[ProfileFields.lastName] as String,
                        dob = client.attributes[ProfileFields.dateOfBirth] as String,
                        futureBenefitStartDate = if (request.isFutureBenefitOn) client.attributes[ProfileFields.futureBenefitStartDate] as String else null
                    )
                )
            }
            // Without a pharmacy input the member carries only id and names. A null request is
            // posted with a null body.
            request != null -> {
                request.copy(
                    member = Member(
                        memberNumber = client.attributes[ProfileFields.memberId] as String,
                        firstName = client.attributes[ProfileFields.firstName] as String,
                        lastName = client.attributes[ProfileFields.lastName] as String
                    )
                )
            }
            else -> null
        }
        val configure: HttpRequestBuilder.() -> Unit = { setBody(request1) }
        val response = runCatching {
            client.post {
                method = HttpMethod.Post
                configure()
                // The NPI price's path (api/drug/v1/portal/npiprice) and its body.
                DrugPriceEndpoint(request1, 1).invoke(this)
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

    /**
     * Sends the dashboard settings request through the given Ktor client and turns each outcome,
     * success or failure, into an ApiResult.
     */
    // Fetches the dashboard settings: sends the request, maps any failure to an API result,
    // and reads the response body.
    suspend fun fetchDashboardSettings(
        organisationIds: List<String>
    ): ApiResult {
        var status: Status? = null
        var statusCode: Int?

        val execution = runCatching {
            val builder = HttpRequestBuilder()
            // The organisation ids are the body, beside the dashboard's widget order paths.
            // path chosen here: not given in the tree
            builder.url("api/user/dashboard/getwidgetdisplayorder")
            builder.setBody(organisationIds)
            builder.method = HttpMethod.Post
            HttpStatement(builder, client).execute()
        }
        val failure = execution.exceptionOrNull()

        // No response arrived, so the result carries no response object. Unknown host and
        // NetworkException share the generic message. Any other exception takes its cause's
        // message, which is null if it has none.
        if (failure != null) {
            when (failure) {
                is UnknownHostException -> status = Status(
                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                )
                else -> when (failure) {
                    is NetworkException -> status = Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    else -> status = Status(
                        failure.cause?.message,
                        null,
                        null,
                        "ResponseException"
                    )
                }
            }

            // Only an unreachable host reports a response code (service unavailable).
            statusCode = if (failure is UnknownHostException) 503 else null

            val errorResponse = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(status)
            )

            return ApiResult(
                errorResponse,
                false,
                null,
                statusCode
            )
        }

        // The failed case returned above, so this returns the response.
        val response: HttpResponse = execution.getOrThrow()
        val extracted = runCatching {
            response.body<DashboardSettingResponse>()
        }
        val extractionFailure = extracted.exceptionOrNull()

        if (extractionFailure == null) {
            val data = extracted.getOrNull() as ResponseStatusKtor
            // Either check alone sends the response down the success path: a handled HTTP status,
            // or a body that ResponseStatusUtils.isWrapped accepts, even when the HTTP status is
            // 4xx or 5xx.
            val handled = ResponseUtils.isHandled(response.status) ||
                ResponseStatusUtils.isWrapped(data)

            if (!handled) {
                val code = response.status.value
                when {
                    code in 400..499 -> {
                        // The body's own status comes first. A status object gives "code:
                        // message", and an integer status gives "code: error: message". Only when
                        // the body has neither is the HTTP status used, so a 404 gives ": 404Not
                        // Found".
                        val pair = when (val st = data.status) {
                            is StatusOrInt.StatusObject -> CodeMessagePair(st.status.code, "${st.status.code}: ${st.status.message}")
                            is StatusOrInt.IntStatus -> CodeMessagePair(st.value, "${st.value}: ${data.error}: ${data.message}")
                            else -> CodeMessagePair(response.status.value, ": ${response.status.value}${response.status.description}")
                        }
                        statusCode = pair.first
                        status = Status(
                            pair.second,
                            pair.first,
                            null,
                            "ClientRequestException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(status)
                        )

                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            statusCode
                        )
                    }
                    // Built the same way as the 4xx branch; only the type differs.
                    code in 500..599 -> {
                        val pair = when (val st = data.status) {
                            is StatusOrInt.StatusObject -> CodeMessagePair(st.status.code, "${st.status.code}: ${st.status.message}")
                            is StatusOrInt.IntStatus -> CodeMessagePair(st.value, "${st.value}: ${data.error}: ${data.message}")
                            else -> CodeMessagePair(response.status.value, ": ${response.status.value}${response.status.description}")
                        }
                        statusCode = pair.first
                        status = Status(
                            pair.second,
                            pair.first,
                            null,
                            "ServerResponseException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(status)
                        )

                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            statusCode
                        )
                    }
                    else -> {
                        // Any status that is not handled and falls outside 400..599, such as a
                        // 3xx, lands here.
                        val pair = when (val st = data.status) {
                            is StatusOrInt.StatusObject -> CodeMessagePair(st.status.code, "${st.status.code}: ${st.status.message}")
                            is StatusOrInt.IntStatus -> CodeMessagePair(st.value, "${st.value}: ${data.error}: ${data.message}")
                            else -> CodeMessagePair(response.status.value, ": ${response.status.value}${response.status.description}")
                        }
                        statusCode = pair.first
                        status = Status(
                            pair.second,
                            pair.first,
                            null,
                            "ResponseException"
                        )
                        val errorResponse = ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(status)
                        )

                        return ApiResult(
                            errorResponse,
                            false,
                            response,
                            statusCode
                        )
                    }
                }
            } else {
                // The body status is merged with the HTTP response before it is returned.
                // responseCode is the HTTP status, not the code inside the body.
                data.status = ResponseStatusUtils.mergeStatus(
                    status = data.status,
                    response = response
                )
                statusCode = response.status.value
                return ApiResult(
                    data,
                    true,
                    response,
                    statusCode
                )
            }
        } else {
            // The body could not be decoded, but a response did arrive, so its HTTP status is
            // still the responseCode. A NetworkException drops the response object. Any other
            // exception keeps it and takes its message from the cause, which is null when there is
            // no cause.
            when (extractionFailure) {
                is NetworkException -> {
                    status = Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    val errorResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(status)
                    )
                    return ApiResult(
                        errorResponse,
                        false,
                        null,
                        response.status.value
                    )
                }
                else -> {
                    statusCode = response.status.value
                    status = Status(
                        extractionFailure.cause?.message,
                        statusCode,
                        null,
                        "FailureException"
                    )
                    val errorResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(status)
                    )
                    return ApiResult(
                        errorResponse,
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        }
    }

    // Posts the feedback request and turns the outcome, success or failure, into a ResponseResult.
    suspend fun feedback(body: FeedbackRequest): ResponseResult {
        val response = try {
            client.post {
                RequestBuilderLambda(22, body).invoke(this)
            }
        } catch (e: UnknownHostException) {
            // Transport failures return early and never reach body decoding, so these results
            // carry no response.
            return unresolvedAddressGenericErrorResponseResult()
        } catch (gce: SerializationException) {
            return defaultGenericErrorResponseResult()
        } catch (throwable: Throwable) {
            // Any other request failure gets no code and no response, and its message is null when
            // the throwable has no cause.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusObject(
                        Status(
                            throwable.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        }

        // Decoding runs apart from the request: failures here still have a live response, so its
        // HTTP status can be reported as the code.
        return runCatching { response.body<FeedbackResponse>() }
            .fold(
                onSuccess = { feedbackResponse ->
                    val result = feedbackResponse as ResponseStatusKtor
                    if (response.status.isSuccess() || hasSuccessStatus(result)) {
                        // Only an empty body or a handled status counts as success; the status is
                        // normalized against the response before it is returned.
                        result.status = result.status.normalize(response)
                        ResponseResult(result, true, response, response.status.value)
                    } else {
                        // Unhandled bodies are classed by HTTP status: 4xx is a client failure,
                        // 5xx a server failure, anything else (for example 3xx, or 2xx with an
                        // unhandled body) a generic failure.
                        when (response.status.value) {
                            in 400..499 -> clientRequestFailedErrorResponse(result, response)
                            in 500..599 -> serverRequestFailedErrorResponse(result, response)
                            else -> requestFailedErrorResponse(result, response)
                        }
                    }
                },
                onFailure = { throwable ->
                    if (throwable is SerializationException) {
                        // The response is dropped here but its HTTP status is still passed on as
                        // the code.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusObject(
                                    Status(
                                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        null,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ), false, null, response.status.value
                        )
                    } else {
                        // The message comes from the throwable's cause and is null when there is
                        // no cause.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusObject(
                                    Status(
                                        throwable.cause?.message,
                                        response.status.value,
                                        null,
                                        "FailureException"
                                    )
                                )
                            ), false, response, response.status.value
                        )
                    }
                }
            )
    }

    /**
     * Sends prescriber lookups through the injected client and maps each outcome to a ResponseResult.
     */
    /**
     * Failures in sending the request or reading the body come back as a ResponseResult with
     * success = false instead of being thrown.
     */
    suspend fun findPrescriber(
        model: PrescriberFindRequestModel
    ): ResponseResult {
        val httpResponse = try {
            client.post {
                RequestBuilderLambda(24, model).invoke(this)
            }
        } catch (e: Throwable) {
            // No response exists here, so httpResponse is null. Only a host lookup failure gets a
            // status code (503); the other cases leave it null.
            return when (e) {
                is UnknownHostException -> ResponseResult(ResponseStatusKtor(status = StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false, null,
                    HttpStatusCode.ServiceUnavailable.value)
                is SerializationException -> ResponseResult(ResponseStatusKtor(status = StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false, null, null)
                else -> ResponseResult(ResponseStatusKtor(status = StatusObject(
                    Status(e.cause?.message, null, null, "ResponseException"))),
                    false, null, null)
            }
        }
        // getOrElse hands back the Throwable itself, so response is either the parsed model or the
        // exception, and the when below branches on that type.
        val response = kotlin.runCatching {
            httpResponse.body<PrescriberFindResponseModel>()
        }.getOrElse {
            it
        }
        return when (response) {
            is PrescriberFindResponseModel -> {
                when {
                    // This is a failure only when both the HTTP status and the body status are
                    // bad. A non-2xx reply whose body passes hasValidStatus goes to the success
                    // branch.
                    !httpResponse.status.isSuccess() && !response.hasSuccessStatus() -> {
                        // The HTTP status range picks the title: 4xx gives ClientRequestException,
                        // 5xx gives ServerResponseException, and anything else gives
                        // ResponseException.
                        when (httpResponse.status.value) {
                            in 400..499 -> {
                                // The body's own status wins when present. StatusObject gives
                                // "code: message" and IntStatus gives "value: error: message".
                                // Otherwise the HTTP line is used, e.g. 404 gives "404: Not
                                // Found".
                                val (code, message) = when (val status = response.status) {
                                    is StatusObject -> Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                                    is IntStatus -> Pair(status.value, "${status.value}: ${response.error}: ${response.message}")
                                    else -> {
                                        Pair(httpResponse.status.value,
                                            "${httpResponse.status.value}: ${httpResponse.status.description}")
                                    }
                                }
                                ResponseResult(ResponseStatusKtor(status = StatusObject(
                                    Status(message, code, null, "ClientRequestException")
                                )), false, httpResponse, code)
                            }
                            in 500..599 -> {
                                val (code, message) = when (val status = response.status) {
                                    is StatusObject -> Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                                    is IntStatus -> Pair(status.value, "${status.value}: ${response.error}: ${response.message}")
                                    else -> {
                                        Pair(httpResponse.status.value,
                                            "${httpResponse.status.value}: ${httpResponse.status.description}")
                                    }
                                }
                                ResponseResult(ResponseStatusKtor(status = StatusObject(
                                    Status(message, code, null, "ServerResponseException")
                                )), false, httpResponse, code)
                            }
                            else -> {
                                val (code, message) = when (val status = response.status) {
                                    is StatusObject -> Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                                    is IntStatus -> Pair(status.value, "${status.value}: ${response.error}: ${response.message}")
                                    else -> {
                                        Pair(httpResponse.status.value,
                                            "${httpResponse.status.value}: ${httpResponse.status.description}")
                                    }
                                }
                                ResponseResult(ResponseStatusKtor(status = StatusObject(
                                    Status(message, code, null, "ResponseException")
                                )), false, httpResponse, code)
                            }
                        }
                    }

                    else -> {
                        // The body status is replaced with its merge against the HTTP response
                        // before the model is returned.
                        response.status = response.status.mergeStatus(httpResponse)
                        ResponseResult(response,
                            true,
                            httpResponse,
                            httpResponse.status.value)
                    }
                }
            }

            is SerializationException -> {
                // This carries the HTTP status code even though httpResponse is set to null.
                ResponseResult(ResponseStatusKtor(status = StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false, null, httpResponse.status.value)
            }

            else -> {
                // The message is the cause's message, so it is null when the exception has no
                // cause.
                ResponseResult(ResponseStatusKtor(status = StatusObject(
                    Status((response as Throwable).cause?.message, httpResponse.status.value, null, "FailureException"))),
                    false,
                    httpResponse,
                    httpResponse.status.value)
            }
        }
    }

    suspend fun fetchBenefitCard(requestData: BenefitCardRequestData): ResponseResult {
        return runCatching {
            client.post {
                // The benefit card request builder sets the path and the body (with the stored
                // group code); the client's auth hook adds the bearer token.
                ApiRequestBuilder(24, requestData, this@DrugPriceFetcher).invoke(this)
                header("Content-Type", "application/json")
            }
        }.getOrElse {
            // The return leaves fetchBenefitCard directly, so a failed request never reaches the
            // body-parsing step below, where httpResponse would otherwise be needed.
            return run {
                when (it) {
                    is UnknownHostException -> {
                        // No response exists for an unresolved host, yet the result reports 503 so
                        // callers can treat it as a service outage.
                        ResponseResult(ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, HttpStatusCode.ServiceUnavailable.value)
                    }
                    is SerializationException -> {
                        ResponseResult(ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, null)
                    }
                    else -> {
                        // The message is taken from the cause and is null when the throwable has
                        // none.
                        ResponseResult(ResponseStatusKtor(
                            StatusObject(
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
            }
        }.let {
            // A body that cannot be read as BenefitCardResponseData goes to onFailure. There the
            // HTTP status is still known and reported.
            runCatching {
                it.body<BenefitCardResponseData>()
            }.fold(
                onSuccess = { response ->
                    if (!it.status.isSuccess() && !ResponseStatusUtils.hasStatus(response)) {
                        if (it.status.value in 400..499) {
                            // A status in the body is preferred over the HTTP status. For example,
                            // an IntStatus of 404 with error "Not Found" and message "x" gives
                            // (404, "404: Not Found: x"). With no usable body status, an HTTP 403
                            // gives (403, "403: Forbidden").
                            val codeMsg = when (val s = response.status) {
                                is StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is IntStatus -> s.value to "${s.value}: ${response.error}: ${response.message}"
                                else -> it.status.value to "${it.status.value}: ${it.status.description}"
                            }

                            // httpStatusCode is the chosen code, so it can differ from the HTTP
                            // status when the body supplies its own code.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            codeMsg.second,
                                            codeMsg.first,
                                            null,
                                            "ClientRequestException"
                                        )
                                    )
                                ), false, it, codeMsg.first
                            )
                        } else if (it.status.value in 500..599) {
                            val codeMsg = when (val s = response.status) {
                                is StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is IntStatus -> s.value to "${s.value}: ${response.error}: ${response.message}"
                                else -> it.status.value to "${it.status.value}: ${it.status.description}"
                            }

                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            codeMsg.second,
                                            codeMsg.first,
                                            null,
                                            "ServerResponseException"
                                        )
                                    )
                                ), false, it, codeMsg.first
                            )
                        } else {
                            // This covers statuses outside 400–599, such as a 2xx or 3xx reply
                            // whose body lacks a status.
                            val codeMsg = when (val s = response.status) {
                                is StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is IntStatus -> s.value to "${s.value}: ${response.error}: ${response.message}"
                                else -> it.status.value to "${it.status.value}: ${it.status.description}"
                            }
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            codeMsg.second,
                                            codeMsg.first,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ), false, it, codeMsg.first
                            )
                        }
                    } else {
                        // merge the status when there is no content or the body carries a status
                        response.status = ResponseStatusUtils.mergeStatus(response.status, it)
                        // On success the merged status goes into the body, while httpStatusCode
                        // stays the raw HTTP value.
                        ResponseResult(
                            response, true, it, it.status.value
                        )
                    }
                },
                onFailure = { throwable ->
                    when (throwable) {
                        is SerializationException -> ResponseResult(ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, it.status.value)
                        else -> ResponseResult(ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    throwable.cause?.message,
                                    it.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ), false, it, it.status.value)
                    }
                }
            )
        }
    }

    // Fetches the dependent person code over the HTTP client and turns the response,
    // or any failure, into a ResponseResult.
    /**
     * This method is used to fetch the dependent person code
     * @param queryParams query parameters
     * @return ResponseResult wrapper for DependentPersonCode or error
     */
    suspend fun fetchDependentPersonCode(queryParams: LinkedHashMap<String, Any?>): ResponseResult {
        val response: HttpResponse
        try {
            response = client.request {
                // Every query entry is appended in map order, and a null value is sent as the
                // string "-1" rather than dropped.
                url { queryParams.forEach { parameters.append(it.key, it.value?.toString() ?: "-1") } }
                method = HttpMethod.Get
            }
        } catch (e: UnknownHostException) {
            // An unresolvable host is reported as 503 with the generic message, even though no
            // response was received.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.",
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
        } catch (e: SerializationException) {
            // No response exists here, so the status code is left null.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.",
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
        } catch (throwable: Throwable) {
            // The message is taken from the cause, so it is null when the throwable has no cause.
            return ResponseResult(
                ResponseStatusKtor(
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
                null
            )
        }
        val responseBody: DependentPersonCodeResponse
        try {
            responseBody = response.body<DependentPersonCodeResponse>()
        } catch (e: SerializationException) {
            // The body could not be decoded, so the HTTP code is kept but the response is not
            // attached.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ),
                false,
                null,
                response.status.value
            )
        } catch (throwable: Throwable) {
            // Unlike the branch above, this keeps the response and tags the error
            // "FailureException".
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(throwable.cause?.message, response.status.value, null, "FailureException")
                    )
                ),
                false,
                response,
                response.status.value
            )
        }
        // A non-2xx reply is treated as success when hasSuccessStatus accepts the body, so both
        // checks must fail before an error is built.
        if (!response.status.isSuccess() && !hasSuccessStatus(responseBody)) {
            val httpCode = response.status.value
            val errorName = when {
                // Codes 400–499 and 500–599 get specific error names; anything else, such as 3xx,
                // falls back to "ResponseException".
                httpCode in 400 until 500 -> "ClientRequestException"
                httpCode in 500 until 600 -> "ServerResponseException"
                else -> "ResponseException"
            }
            // Prefer the status sent in the body, fall back to the HTTP status line
            val (code, message) = when (val status = responseBody.status) {
                is StatusOrInt.StatusObject ->
                    status.status.code to "${status.status.code}: ${status.status.message}"
                is StatusOrInt.IntStatus ->
                    status.value to "${status.value}: ${responseBody.error}: ${responseBody.message}"
                else ->
                    response.status.value to "${response.status.value}: ${response.status.description}"
            }
            // The returned code comes from the body status when one is present, so it can differ
            // from the HTTP status value.
            return ResponseResult(
                ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, errorName))),
                false,
                response,
                code
            )
        }
        // On success the body status is replaced by resolveStatus before the body is returned.
        responseBody.status = resolveStatus(responseBody.status, response)
        return ResponseResult(responseBody, true, response, response.status.value)
    }

    /**
     * Posts an ActiveInActiveRxRequest and turns every outcome into a ResponseResult instead of
     * throwing: transport failures, bodies that fail to deserialize, and non-2xx statuses all come
     * back with isSuccess = false.
     */
    // Sends the request, reads the response body, and maps any failure or HTTP error status to a ResponseResult.
    suspend fun sendActiveInActiveRx(
        request: ActiveInActiveRxRequest
    ): ResponseResult {
        // runCatching and getOrElse are inline, so the return inside getOrElse leaves
        // sendActiveInActiveRx itself. A failed send never reaches body parsing.
        val response: HttpResponse = runCatching {
            client.post {
                // The active/inactive Rx builder (ApiRequestBuilder 19) sets the path and the body.
                ApiRequestBuilder(19, request, this@DrugPriceFetcher).invoke(this)
                contentType(ContentType.Application.Json)
            }
        }.getOrElse { e ->
            return when (e) {
                is UnknownHostException -> {
                    // An unresolvable host is the only transport failure given an HTTP code. It is
                    // reported as 503 with the generic support message.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                            "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }

                is SerializationException -> {
                    // There is no response here, so both the response and the status code are
                    // null. Only the generic message is kept.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                            "If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                    // The text comes from the exception's cause, not from e itself, so it is null
                    // when e has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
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
        // The body is decoded before the HTTP status is checked, so error bodies are read too. A
        // body that fails to decode takes the branches at the bottom even on a 2xx.
        val bodyResult = runCatching { response.body<ActiveInActiveRxAddUpdateResponse>() }
        val bodyError = bodyResult.exceptionOrNull()
        return if (bodyError == null) {
            // getOrThrow cannot throw here because bodyError is null.
            val updateResponse: ActiveInActiveRxAddUpdateResponse = bodyResult.getOrThrow()
            // A non-2xx response still counts as success when the decoded body reports
            // hasStatus().
            if (response.status.isSuccess() || updateResponse.hasStatus()) {
                // status is reassigned here, so the property is mutable.
                updateResponse.status = updateResponse.status.merge(response)
                ResponseResult(updateResponse, true, response, response.status.value)
            } else {
                // Reached only when the HTTP status is not 2xx and the body has no status. The
                // three ranges build the same result and differ only in the label: 4xx gives
                // "ClientRequestException", 5xx gives "ServerResponseException", and anything else
                // (1xx, 3xx) gives "ResponseException".
                when (response.status.value) {
                    in 400..499 -> {
                        // Precedence is the body's StatusObject code and message, then the
                        // IntStatus value with error and message, then the HTTP status. For
                        // example, a 404 whose body status is neither variant gives code 404 and
                        // text built from 404 and "Not Found".
                        val (statusCode, statusDescription) = when (updateResponse.status) {
                            is StatusOrInt.StatusObject -> {
                                // The explicit casts are needed because status is a mutable
                                // property, which Kotlin will not smart-cast after the is check.
                                val statusCode = (updateResponse.status as StatusOrInt.StatusObject).status.code
                                val message =
                                    "${(updateResponse.status as StatusOrInt.StatusObject).status.code}: ${(updateResponse.status as StatusOrInt.StatusObject).status.message}"
                                CodeMessagePair(statusCode, message)
                            }

                            is StatusOrInt.IntStatus -> {
                                // error and message come from the top level of the body, since an
                                // IntStatus carries only a number.
                                val statusCode = (updateResponse.status as StatusOrInt.IntStatus).value
                                val message: String =
                                    "${(updateResponse.status as StatusOrInt.IntStatus).value}: ${updateResponse.error}: ${updateResponse.message}"
                                CodeMessagePair(statusCode, message)
                            }

                            else -> {
                                // The code falls back to the HTTP status whenever the body status
                                // is neither variant.
                                val statusCode = response.status.value
                                val statusDescription = "${response.status.value}: ${response.status.description}"
                                CodeMessagePair(statusCode, statusDescription)
                            }
                        }
                        val status = "ClientRequestException"
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(Status(statusDescription, statusCode, null, status))
                            ),
                            false,
                            response,
                            statusCode
                        )
                    }

                    in 500..599 -> {
                        // Same derivation as the 4xx branch; only the label differs.
                        val (statusCode, statusDescription) = when (updateResponse.status) {
                            is StatusOrInt.StatusObject -> {
                                val statusCode = (updateResponse.status as StatusOrInt.StatusObject).status.code
                                val message =
                                    "${(updateResponse.status as StatusOrInt.StatusObject).status.code}: ${(updateResponse.status as StatusOrInt.StatusObject).status.message}"
                                CodeMessagePair(statusCode, message)
                            }

                            is StatusOrInt.IntStatus -> {
                                val statusCode = (updateResponse.status as StatusOrInt.IntStatus).value
                                val message: String =
                                    "${(updateResponse.status as StatusOrInt.IntStatus).value}: ${updateResponse.error}: ${updateResponse.message}"
                                CodeMessagePair(statusCode, message)
                            }

                            else -> {
                                val statusCode = response.status.value
                                val statusDescription = "${response.status.value}: ${response.status.description}"
                                CodeMessagePair(statusCode, statusDescription)
                            }
                        }
                        val status = "ServerResponseException"
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(Status(statusDescription, statusCode, null, status))
                            ),
                            false,
                            response,
                            statusCode
                        )
                    }

                    else -> {
                        // Covers codes outside 400..599 that are still not successful.
                        val (statusCode, statusDescription) = when (updateResponse.status) {
                            is StatusOrInt.StatusObject -> {
                                val statusCode = (updateResponse.status as StatusOrInt.StatusObject).status.code
                                val message =
                                    "${(updateResponse.status as StatusOrInt.StatusObject).status.code}: ${(updateResponse.status as StatusOrInt.StatusObject).status.message}"
                                CodeMessagePair(statusCode, message)
                            }

                            is StatusOrInt.IntStatus -> {
                                val statusCode = (updateResponse.status as StatusOrInt.IntStatus).value
                                val message: String =
                                    "${(updateResponse.status as StatusOrInt.IntStatus).value}: ${updateResponse.error}: ${updateResponse.message}"
                                CodeMessagePair(statusCode, message)
                            }

                            else -> {
                                val statusCode = response.status.value
                                val statusDescription = "${response.status.value}: ${response.status.description}"
                                CodeMessagePair(statusCode, statusDescription)
                            }
                        }
                        val status = "ResponseException"
                        // Named arguments build the same Status as the other branches.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(Status(statusDescription, statusCode, null, status))
                            ),
                            false,
                            response,
                            statusCode
                        )
                    }
                }
            }
        } else if (bodyError is SerializationException) {
            // The body failed with ArgumentException. The raw response is dropped, but its HTTP
            // code is kept alongside the generic message.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later." +
                                    "If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ),
                false,
                null,
                response.status.value
            )
        } else {
            // Any other decode failure keeps the response and its code under "FailureException".
            // The message is the cause's message, or null when the error has no cause.
            ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            bodyError.cause?.message,
                            response.status.value,
                            null,
                            "FailureException"
                        )
                    )
                ),
                false,
                response,
                response.status.value
            )
        }
    }

    /**
     * Fetches the dose history of the graph screen (the medicine chest's graph details route) for
     * startDate to endDate and turns every outcome into a ResponseResult, as the calendar summary
     * below does.
     */
    suspend fun getGraphDetails(startDate: String, endDate: String): ResponseResult {
        val httpClient = this.client
        val graphDetailsRequest = GraphDetailsRequest(
            httpClient.attributes[ProfileFields.masterPersonId],
            startDate,
            endDate
        )
        val httpResponse = try {
            httpClient.post {
                @Suppress("UNCHECKED_CAST")
                href(httpClient.plugin(Resources).resourcesFormat, GraphDetailsSerializer.INSTANCE as KSerializer<GraphDetailsRequest>, graphDetailsRequest, url)
            }
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        val result = try {
            httpResponse.body<GraphDetailResponse>()
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, httpResponse)
        }
        return handleSuccessOrFailureResponses(result, httpResponse)
    }

    /**
     * Posts refill-count updates and always returns a ResponseResult rather than throwing. The first
     * flag is true only on the success path.
     */
    suspend fun updateRefillCount(
        updateRefillCount: MCUpdateRefillCount,
        token: String,
    ): ResponseResult {
        // The onFailure branch below returns from the whole function, so this is read only after
        // post() has assigned it.
        lateinit var response: HttpResponse
        runCatching {
            response = client.post {
                // The token is sent through the headers built by RequestTag.
                headers(RequestTag(token))
                contentType(ContentType.Application.Json)
                setBody(updateRefillCount)
            }
        }.onFailure { e ->
            // The request itself failed, so there is no response to report
            return when (e) {
                is UnknownHostException -> handleException(
                    503
                )
                is SerializationException -> handleException(null)

                else -> handleGenericException(e)
            }
        }
        // The body is decoded in a separate step so a decode failure can still report the HTTP
        // status of a response that did arrive.
        val result: Result<CalendarSummaryResponse> =
            runCatching { response.body<CalendarSummaryResponse>() }

        if (result.isFailure) {
            val e = result.exceptionOrNull()
            return when (e) {
                is SerializationException -> handleArgumentException(response.status.value)

                else -> {
                    // Any other decode failure keeps the response and the HTTP code. The message
                    // is taken from the exception's cause, so it is null when there is no cause.
                    val code = response.status.value
                    val ktorException =
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e?.cause?.message,
                                    code,
                                    null,
                                    "FailureException"
                                )
                            )
                        )
                    ResponseResult(
                        ktorException,
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        } else {
            val resultKtor = result.getOrThrow()
            when {
                // A call counts as a success when the HTTP status is 2xx (isSuccess covers 200 to
                // 299) or when the body's isSuccessFailing() is true. In both cases the body's
                // status is replaced with the resolved one before it is returned.
                response.status.isSuccess() || resultKtor.hasSuccessStatus() -> {
                    val status = ResponseStatusHelper.resolveStatus(resultKtor.status, response)
                    resultKtor.status = status
                    return ResponseResult(resultKtor, true, response, response.status.value)
                }
                // Only 4xx responses are reported under "ClientRequestException".
                response.status.value in 400 until 500 -> {

                    // Where the message comes from, in order: the body's status object (code and
                    // message), then the body's integer status (code, error and message), then the
                    // HTTP status line, for example "404: Not Found". The returned code follows
                    // the same choice, so it can differ from the HTTP status.
                    val msg: CodeMessagePair<Int?, String> = when {
                        resultKtor.status is StatusOrInt.StatusObject -> CodeMessagePair(
                            (resultKtor.status as StatusOrInt.StatusObject).status.code,
                            "${(resultKtor.status as StatusOrInt.StatusObject).status.code}: ${(resultKtor.status as StatusOrInt.StatusObject).status.message}"
                        )
                        resultKtor.status is StatusOrInt.IntStatus -> CodeMessagePair(
                            (resultKtor.status as StatusOrInt.IntStatus).value,
                            "${(resultKtor.status as StatusOrInt.IntStatus).value}: ${resultKtor.error}: ${resultKtor.message}"
                        )
                        else -> CodeMessagePair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }

                    var ktorException =
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    msg.second,
                                    msg.first,
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        )
                    return ResponseResult(
                        ktorException,
                        false,
                        response,
                        msg.first
                    )
                }
                // Only 5xx responses are reported under "ServerResponseException", using the same
                // message rules as the 4xx branch.
                response.status.value in 500 until 600 -> {
                    val msg: CodeMessagePair<Int?, String>
                    when {
                        resultKtor.status is StatusOrInt.StatusObject -> {
                            msg = CodeMessagePair(
                                (resultKtor.status as StatusOrInt.StatusObject).status.code,
                                "${(resultKtor.status as StatusOrInt.StatusObject).status.code}: ${(resultKtor.status as StatusOrInt.StatusObject).status.message}"
                            )
                        }
                        resultKtor.status is StatusOrInt.IntStatus -> {
                            msg = CodeMessagePair(
                                (resultKtor.status as StatusOrInt.IntStatus).value,
                                "${(resultKtor.status as StatusOrInt.IntStatus).value}: ${resultKtor.error}: ${resultKtor.message}"
                            )
                        }
                        else -> {
                            msg = CodeMessagePair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                    }
                    var ktorException =
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    msg.second,
                                    msg.first,
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        )
                    return ResponseResult(
                        ktorException,
                        false,
                        response,
                        msg.first
                    )
                }
                else -> {

                    // Any status that is not 2xx, 4xx or 5xx lands here (for example 1xx, 3xx, or
                    // 600 and above) and is reported under "ResponseException".
                    val msg: CodeMessagePair<Int?, String>
                    when {
                        resultKtor.status is StatusOrInt.StatusObject -> {
                            msg = CodeMessagePair(
                                (resultKtor.status as StatusOrInt.StatusObject).status.code,
                                "${(resultKtor.status as StatusOrInt.StatusObject).status.code}: ${(resultKtor.status as StatusOrInt.StatusObject).status.message}"
                            )
                        }
                        resultKtor.status is StatusOrInt.IntStatus -> {
                            msg = CodeMessagePair(
                                (resultKtor.status as StatusOrInt.IntStatus).value,
                                "${(resultKtor.status as StatusOrInt.IntStatus).value}: ${resultKtor.error}: ${resultKtor.message}"
                            )
                        }
                        else -> {
                            msg = CodeMessagePair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                    }
                    var ktorException =
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    msg.second,
                                    msg.first,
                                    null,
                                    "ResponseException"
                                )
                            )
                        )
                    return ResponseResult(
                        ktorException,
                        false,
                        response,
                        msg.first
                    )
                }
            }
        }

    }

    /**
     * Fetches the calendar summary over Ktor and turns every outcome into a ResponseResult. Failures
     * before a response exists get a null response; failures after it keep the HTTP status.
     */
    // Requests the calendar summary and turns the outcome, success or failure, into a ResponseResult.
    suspend fun getCalendarSummary(startDate: String, endDate: String): ResponseResult {
        val httpClient = this.client
        // Reading the attribute happens outside the try below. Ktor's Attributes get throws if
        // masterPersonId was never stored on the client, so that error reaches the caller rather
        // than becoming a ResponseResult.
        val calendarSummaryRequest = CalendarSummaryRequest(
            httpClient.attributes[ProfileFields.masterPersonId],
            startDate,
            endDate
        )

        val httpResponse = try {
            // The resources plugin's POST of the summary route: its path comes from the route's
            // serializer.
            httpClient.post {
                @Suppress("UNCHECKED_CAST")
                href(httpClient.plugin(Resources).resourcesFormat, CalendarSummarySerializer.INSTANCE as KSerializer<CalendarSummaryRequest>, calendarSummaryRequest, url)
            }
        } catch (socketTimeoutException: Throwable) {
            // Every throwable from building or sending the request ends up here. A host that
            // cannot be resolved is reported as 503 with the fixed support message, even though no
            // server answered.
            if (socketTimeoutException is UnknownHostException) {
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
            } else {
                // Same fixed message as the host case, but with no code, because no HTTP status
                // exists yet.
                if (socketTimeoutException is SerializationException) {
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                // Any other failure passes on the cause's message. It is null when the throwable
                // has no cause or the cause has no message.
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                socketTimeoutException.cause?.message,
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


        // Decoding is wrapped so a body that does not fit CalendarSummaryResponse becomes a
        // failure result instead of an exception.
        val standardResult = runCatching {
            httpResponse.body<CalendarSummaryResponse>()
        }

        return standardResult.fold(onFailure = {
            if (it is SerializationException) {
                // The response is dropped here, but the HTTP status is still reported as
                // responseCode.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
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
                    httpResponse.status.value
                )
            } else {
                // Unlike the branch above, the response is kept and the HTTP status is copied into
                // the Status code.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                it.cause?.message,
                                httpResponse.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    httpResponse.status.value
                )
            }
        }, onSuccess = {
            if ((httpResponse.status.isSuccess()) || (it.hasSuccessStatus())) {
                // This branch also runs for non-2xx replies whose body carries an empty status. It
                // is the only place that sets invalidStatus to true, and it returns the decoded
                // body itself after merging the HTTP status into it.
                it.status = it.status.mergeStatus(httpResponse)
                ResponseResult(
                    it,
                    true,
                    httpResponse,
                    httpResponse.status.value
                )
            } else if (httpResponse.status.value in 400..499) {
                // The code comes from the body's status when it has one, so responseCode can
                // differ from the HTTP status. For example, a 404 whose body has IntStatus 12
                // yields code 12. Only a status of neither type falls back to the HTTP value and
                // its description.
                val pair = when (val status = it.status) {
                    is StatusObject -> CodeMessagePair(
                        status.status.code,
                        StringFormatter.formatCodeAndMessage(status.status.code, ": ", status.status.message)
                    )

                    is IntStatus -> CodeMessagePair(
                        status.value,
                        StringFormatter.formatIntStatus(
                            status.value,
                            ": ",
                            it.error,
                            ": ",
                            it.message,
                        )
                    )

                    else -> CodeMessagePair(
                        httpResponse.status.value,
                        "${httpResponse.status.value}: ${httpResponse.status.description}"
                    )
                }
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                pair.second,
                                pair.first,
                                null,
                                "ClientRequestException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    pair.first
                )

            } else if (httpResponse.status.value in 500..599) {
                // Same code and message rules as the 4xx branch. Only errorClass differs.
                val pair = when (val status = it.status) {
                    is StatusObject -> CodeMessagePair(
                        status.status.code,
                        StringFormatter.formatCodeAndMessage(status.status.code, ": ", status.status.message)
                    )

                    is IntStatus -> CodeMessagePair(
                        status.value,
                        StringFormatter.formatIntStatus(
                            status.value,
                            ": ",
                            it.error,
                            ": ",
                            it.message,
                        )
                    )

                    else -> CodeMessagePair(
                        httpResponse.status.value,
                        "${httpResponse.status.value}: ${httpResponse.status.description}"
                    )
                }
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                pair.second,
                                pair.first,
                                null,
                                "ServerResponseException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    pair.first
                )
            } else {
                // Covers any other non-2xx status, such as 1xx or 3xx, that still arrives with a
                // non-empty body status. The rules are the same as above, with errorClass
                // ResponseException.
                val pair = when (val status = it.status) {
                    is StatusObject -> CodeMessagePair(
                        status.status.code,
                        StringFormatter.formatCodeAndMessage(status.status.code, ": ", status.status.message)
                    )

                    is IntStatus -> CodeMessagePair(
                        status.value,
                        StringFormatter.formatIntStatus(
                            status.value,
                            ": ",
                            it.error,
                            ": ",
                            it.message,
                        )
                    )

                    else -> CodeMessagePair(
                        httpResponse.status.value,
                        "${httpResponse.status.value}: ${httpResponse.status.description}"
                    )
                }
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                pair.second,
                                pair.first,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    pair.first
                )
            }
        })
    }

    /**
     * Performs the drug image request and turns every outcome, including thrown errors, into a
     * ResponseResult.
     */
    // Requests the drug image and maps HTTP and failure outcomes to a ResponseResult.
    suspend fun getDrugImage(serviceId: String): ResponseResult {
        // The same block is given to RequestLauncher and to client.get. It sets only the serviceId
        // query parameter.
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            parameter("serviceId", serviceId)
        }
        // No exception from the request leaves this method. Every failure becomes an unsuccessful
        // result with no response attached.
        val response = try {
            client.get(requestBlock)
        } catch (e: Throwable) {
            // A host lookup failure is reported as 503. An ArgumentException carries no status
            // code. Any other error passes on its cause's message, which is null when there is no
            // cause.
            return when (e) {
                is UnknownHostException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false,
                    null,
                    HttpStatusCode.ServiceUnavailable.value
                )
                is SerializationException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false,
                    null,
                    null
                )
                else -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(Status(e.cause?.message, null, null, "ResponseException"))
                    ), false,
                    null,
                    null
                )
            }
        }
        return runCatching {
            // The body is decoded for error statuses too, so that error details from the server
            // can be read. A decode failure is handled in onFailure, where the response is already
            // known.
            response.body<DrugImageResponse>()
        }.fold(
            onSuccess = { body ->
                if (response.status.isSuccess() || ResponseStatusHelper.hasSuccessStatus(body)) {
                    // Success is taken from either the HTTP status or a success status inside the
                    // body, so a non-2xx reply whose body reports success is still returned as
                    // successful. The body status is then replaced by the resolved one before the
                    // result is built.
                    body.status = ResponseStatusHelper.resolveStatus(body.status, response)
                    ResponseResult(
                        body,
                        true,
                        response,
                        response.status.value
                    )
                } else {
                    // Non-success replies are split by HTTP range: 400–499 are typed
                    // ClientRequestException, 500–599 ServerResponseException, and anything else,
                    // such as 3xx, ResponseException.
                    when (response.status.value) {
                        in 400 until 500 -> {
                            // A StatusObject supplies its own code and message. An IntStatus is
                            // joined with the body's error and message, e.g. 404, "Not Found", "No
                            // image" gives "404: Not Found: No image". Any other status falls back
                            // to the HTTP line, e.g. "404: Not Found".
                            val (statusCode: Int?, statusMessage: String) = when (val status = body.status) {
                                is StatusObject -> {
                                    status.status.code to "${status.status.code}: ${status.status.message}"
                                }
                                is IntStatus -> {
                                    status.value to "${status.value}: ${body.error}: ${body.message}"
                                }
                                else -> {
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }
                            // statusCode here comes from the body when it has one, so it can
                            // differ from the HTTP status and can be null.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            statusMessage,
                                            statusCode,
                                            null,
                                            "ClientRequestException"
                                        )
                                    )
                                ), false,
                                response,
                                statusCode
                            )

                        }
                        in 500 until 600 -> {
                            // The code and message are derived the same way as for 4xx; only the
                            // type differs.
                            val (statusCode: Int?, statusMessage: String) = when (val status = body.status) {
                                is StatusObject -> {
                                    status.status.code to "${status.status.code}: ${status.status.message}"
                                }
                                is IntStatus -> {
                                    status.value to "${status.value}: ${body.error}: ${body.message}"
                                }
                                else -> {
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            statusMessage,
                                            statusCode,
                                            null,
                                            "ServerResponseException"
                                        )
                                    )
                                ), false,
                                response,
                                statusCode
                            )
                        }
                        else -> {
                            // The code and message are derived the same way as for 4xx; only the
                            // type differs.
                            val (statusCode: Int?, statusMessage: String) = when (val status = body.status) {
                                is StatusObject -> {
                                    status.status.code to "${status.status.code}: ${status.status.message}"
                                }
                                is IntStatus -> {
                                    status.value to "${status.value}: ${body.error}: ${body.message}"
                                }
                                else -> {
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            statusMessage,
                                            statusCode,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ), false,
                                response,
                                statusCode
                            )
                        }
                    }
                }
            },
            onFailure = { e ->
                when (e) {
                    is SerializationException -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false,
                        null,
                        response.status.value
                    )
                    else -> {
                        // Here the response and its HTTP code are kept, unlike the request-failure
                        // branches. In the ArgumentException branch above, the HTTP code is kept
                        // but the response is not.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        e.cause?.message,
                                        response.status.value,
                                        null,
                                        "FailureException"
                                    )
                                )
                            ), false,
                            response,
                            response.status.value
                        )
                    }
                }
            }
        )
    }

    /** Whether fetchUserInfo has put its send interceptor on the client. */
    private var userInfoInterceptorInstalled = false

    /**
     * Implements UserInfoRepository by issuing requests through the given client and storing the
     * result in the client's preferences.
     */
    /**
     * Fetches and persists user profile information from the backend.
     *
     * Sends the user info request with the `X-Url-Group: login` header, parses the response into
     * a [UserInfoResponseModel] and turns any failure into an error [ResponseResult]. On success the
     * extracted fields are persisted to preferences (full name, given name, family name, email,
     * member ID, hq code, etc.).
     *
     * @return [ResponseResult] with the user information or error details.
     */
    override suspend fun fetchUserInfo(): ResponseResult {
        val preferences = client.preferences
        // Every failure path leaves this block with an error result, so the preference writes
        // below run only for a successful result.
        val result: ResponseResult = run {
            val responseResult = runCatching {
                // The client's send interceptor (HttpResponseSuspendLambda 1) carries the stored
                // token as a bearer authorization header. The client keeps it, so it is put on once.
                if (!userInfoInterceptorInstalled) {
                    client.plugin(HttpSend).intercept { request -> HttpResponseSuspendLambda(this@DrugPriceFetcher, 1).invoke(this, request) as HttpClientCall }
                    userInfoInterceptorInstalled = true
                }
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Get
                // path: the app's constant (authenticationEndpoint.userInfo) is not in the tree; the stand-in's
                builder.url("api/auth/v1/userinfo")
                builder.header("X-Url-Group", "login")
                builder.method = HttpMethod.Get
                HttpStatement(builder, client).execute()
            }
            val requestError = responseResult.exceptionOrNull()
            if (requestError != null) {
                if (requestError is UnknownHostException) {
                    val status = Status(
                        "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    // An unresolved host is reported as 503 even though no HTTP response exists,
                    // while other connection failures below carry a null code.
                    return@run ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, 503)
                }
                if (requestError is SerializationException) {
                    val status = Status(
                        "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    return@run ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
                }
                // The message comes from the cause, so an exception without a cause yields a null
                // message.
                val status = Status(requestError.cause?.message, null, null, "ResponseException")
                return@run ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
            }
            val response = responseResult.getOrThrow()
            val bodyResult = runCatching {
                val bodyType = TypeInfo(
                    UserInfoResponseModel::class,
                    try {
                        // If the reified type cannot be built, reading falls back to the class
                        // alone with a null type.
                        typeOf<UserInfoResponseModel>()
                    } catch (e: Throwable) {
                        null
                    }
                )
                response.call.bodyNullable(bodyType) as UserInfoResponseModel
            }
            val bodyError = bodyResult.exceptionOrNull()
            if (bodyError == null) {
                val body: ResponseStatusKtor = bodyResult.getOrThrow()
                // The error branch needs both checks to fail, so a non-success HTTP status still
                // counts as success when isSuccessResponse accepts the body.
                if (!response.status.isSuccess() && !hasSuccessStatus(body)) {
                    val statusCode = response.status.value
                    // For example, 404 maps to ClientRequestException, 503 to
                    // ServerResponseException, and anything outside 400..599 such as 302 to
                    // ResponseException.
                    val exceptionType = when {
                        statusCode in 400 until 500 -> "ClientRequestException"
                        statusCode in 500 until 600 -> "ServerResponseException"
                        else -> "ResponseException"
                    }
                    // Error code and message come from the body status if present, else from the HTTP status
                    val (code, message) = when (body.status) {
                        is StatusOrInt.StatusObject -> {
                            val statusObject = body.status as StatusOrInt.StatusObject
                            Pair<Int?, String>(
                                statusObject.status.code,
                                "${statusObject.status.code}: ${statusObject.status.message}"
                            )
                        }
                        is StatusOrInt.IntStatus -> {
                            val intStatus = body.status as StatusOrInt.IntStatus
                            Pair<Int?, String>(
                                intStatus.value,
                                "${intStatus.value}: ${body.error}: ${body.message}"
                            )
                        }
                        else -> Pair<Int?, String>(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    val status = Status(message, code, null, exceptionType)
                    // The code is the body's own status code when it has one, so it can differ
                    // from the HTTP status.
                    ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, response, code)
                } else {
                    // The body's status is merged with the HTTP response before returning, so
                    // callers see one status on success.
                    body.status = resolveStatus(body.status, response)
                    ResponseResult(body, true, response, response.status.value)
                }
            } else if (bodyError is SerializationException) {
                val status = Status(
                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                )
                // No response object is attached here, but the HTTP status code is still reported.
                ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, response.status.value)
            } else {
                val statusCode = response.status.value
                // Body read failures other than connection failures are typed FailureException and
                // keep the response for inspection.
                val status = Status(bodyError.cause?.message, statusCode, null, "FailureException")
                ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, response, response.status.value)
            }
        }
        // A failed fetch writes nothing, and previously stored profile values stay as they were.
        if (result.isSuccess) {
            preferences.put(ProfileFields.auditUserName, "ws_cpp_internal")
            preferences.put(ProfileFields.deUserName, "ws_client_internal")
            // A successful result always holds the parsed model here, but its data may be null,
            // which skips every field write below.
            val userInfo =
                (result.response as UserInfoResponseModel).data
            val ids = userInfo?.let {
                preferences.put(ProfileFields.communicationFlag, it.isCommunicationFlag)
                // Each nullable field is written only when present, so an absent field leaves any
                // earlier stored value untouched.
                it.family_name?.let { familyName ->
                    preferences.put(ProfileFields.familyName, familyName)
                    preferences.put(ProfileFields.loggedInFamilyName, familyName)
                }
                it.locale?.let { preferences.put(ProfileFields.locale, it) }
                it.dateOfBirth?.let { dob ->
                    preferences.put(ProfileFields.loggedInBirthDate, dob)
                    preferences.put(ProfileFields.dateOfBirth, dob)
                }
                it.zoneinfo?.let { preferences.put(ProfileFields.zoneInfo, it) }
                it.given_name?.let { givenName ->
                    preferences.put(ProfileFields.loggedInGivenName, givenName)
                    preferences.put(ProfileFields.givenName, givenName)
                }
                it.name?.let { name ->
                    preferences.put(ProfileFields.fullName, name)
                    preferences.put(ProfileFields.loggedInFullName, name)
                }
                it.preferred_username?.let {
                    ProfileStore(preferences).put(ProfileFields.preferredUserName, it)
                }
                it.email?.let { preferences.put(ProfileFields.email, it) }
                it.primaryEmail?.let { email ->
                    preferences.put(ProfileFields.primaryEmail, email)
                    preferences.put(ProfileFields.loggedInEmail, email)
                }
                it.m3pEnrolledStatus?.let {
                    preferences.put(
                        ProfileFields.mp3EnrolledStatus,
                        it
                    )
                }
                it.masterPersonId?.let { masterPersonId ->
                    preferences.put(ProfileFields.masterPersonId, masterPersonId)
                    preferences.put(ProfileFields.loggedInMasterPersonId, masterPersonId)
                }
                it.personCode?.let { personCode ->
                    preferences.put(ProfileFields.personCode, personCode)
                    preferences.put(ProfileFields.loggedInPersonCode, personCode)
                }
                it.headerCode?.let { headerCode ->
                    preferences.put(ProfileFields.headerCode, headerCode)
                }
                it.hqCode?.let { hqCode ->
                    preferences.put(ProfileFields.clientAccountCode, hqCode)
                    preferences.put(ProfileFields.loggedInHqCode, hqCode)
                }
                it.memberNumber?.let { memberNumber ->
                    preferences.put(ProfileFields.memberNo, memberNumber)
                    preferences.put(ProfileFields.loggedInMemberNumber, memberNumber)
                }
                it.memberId?.let { memberId ->
                    preferences.put(ProfileFields.memberId, memberId)
                    preferences.put(ProfileFields.loggedInMemberId, memberId)
                }
                it.profileUsername?.let {
                    preferences.put(ProfileFields.userName, it)
                }
                it.elixirUser?.let {
                    // This is stored as true only for "true" in any letter case, and false for any
                    // other text.
                    preferences.put(ProfileFields.elixirUser, it.toBoolean())
                }
                preferences.put(ProfileFields.auditUserName, "ws_cpp_internal")
                // Only the first alias is stored, and an empty list stores nothing.
                it.aliasResponse?.getOrNull(0)?.aliasName?.let { aliasName ->
                    preferences.put(ProfileFields.aliasName, aliasName)
                }
                it.groups?.let { groups ->
                    val isSpecialtyUser = groups.any { group -> group.equals("CPP_MID_SPECIALTY", ignoreCase = true) }
                    val isMidUser = groups.any { group -> group.equals("CPP_MID", ignoreCase = true) }
                    preferences.put(
                        ProfileFields.userType,
                        if (isMidUser) "MID" else "MI"
                    )
                    preferences.put(ProfileFields.specialtyUser, isSpecialtyUser)
                }
                val divisionId = it.divisionId?.also { divisionId -> preferences.put(ProfileFields.divisionId, divisionId) }
                val groupId = it.groupId?.also { groupId -> preferences.put(ProfileFields.groupId, groupId) }
                // The pair is ordered as group first, then division, which the destructuring below
                // relies on.
                Pair(groupId, divisionId)
            }
            ids?.let { (groupId, divisionId) ->
                // Group code is "groupId-divisionId", or only the group id when there is no division
                if (!groupId.isNullOrEmpty()) {
                    if (!divisionId.isNullOrEmpty()) {
                        preferences.put(ProfileFields.groupCode, "$groupId-$divisionId")
                    } else {
                        preferences.put(ProfileFields.groupCode, "$groupId")
                    }
                }
            }
        }
        return result
    }

    suspend fun uploadDmr(docId: String, docType: String, docFile: File): ResponseResult {
        val docId1 = docId
        val docType1 = docType
        // The whole file is read into memory before the request is built. An empty file is sent as
        // an empty part.
        val fileBytes = docFile.readBytes()
        val fileName = docFile.name
        val parts = formData {
            append("documentmedia", fileBytes, Headers.build {
                // The content type is guessed from the file extension in the path.
                append(HttpHeaders.ContentType, ContentType.defaultForFilePath(docFile.path).toString())
                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
            })
        }
        var dmrUploadResponse: ResponseResult
        val requestResult = runCatching {
            // The relative path is resolved against the client's configured base URL.
            client.submitFormWithBinaryData(url = "api/consumer/v1/dmrdocumnetupload", formData = parts) {
                // The document id travels only as a request header, not as a form field.
                header("docId", docId1)
            }
        }
        val e = requestResult.exceptionOrNull()
        if (e != null) {
            if (e is UnknownHostException) {
                val status = Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                // No HTTP response exists here, so 503 is reported as the status code.
                dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, 503)
            } else {
                if (e is SerializationException) {
                    val status = Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
                } else {
                    // The message may be null when the exception has no cause, and the status code
                    // stays null.
                    val status = Status(e.cause?.message, null, null, "ResponseException")
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
                }
            }
        } else {
            val obj = requestResult.getOrThrow()
            val bodyResult = runCatching<DMRUploadResponse> { obj.body() }
            val dmrUploadResponse1 = bodyResult.exceptionOrNull()
            if (dmrUploadResponse1 == null) {
                // Typing the body as ResponseStatusKtor relies on DMRUploadResponse being a
                // ResponseStatusKtor.
                val ktorResponse: ResponseStatusKtor = bodyResult.getOrThrow()
                val statusValue = obj.status.value

                // A 2xx HTTP status or a success status inside the body is enough, so a non-2xx
                // reply whose body reports success still counts as success.
                if (obj.status.isSuccess() || ResponseStatusHelper.isSuccessStatus(ktorResponse)) {
                    ktorResponse.status = ResponseStatusHelper.resolveStatus(ktorResponse.status, obj)
                    dmrUploadResponse = ResponseResult(ktorResponse, true, obj, obj.status.value)
                } else if (statusValue in 400..499) {
                    val status = ktorResponse.status
                    val paired: Pair<Int?, String> = if (status is StatusOrInt.StatusObject) {
                        Pair((ktorResponse.status as StatusOrInt.StatusObject).status.code, "${(ktorResponse.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponse.status as StatusOrInt.StatusObject).status.message}")
                    } else if (status is StatusOrInt.IntStatus) {
                        Pair((ktorResponse.status as StatusOrInt.IntStatus).value, "${(ktorResponse.status as StatusOrInt.IntStatus).value}: ${ktorResponse.error}: ${ktorResponse.message}")
                    } else {
                        Pair(obj.status.value, "${obj.status.value}: ${obj.status.description}")
                    }
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(paired.second, paired.first, null, "ClientRequestException"))), false, obj, paired.first)
                } else if (statusValue in 500..599) {
                    val status = ktorResponse.status
                    val paired: Pair<Int?, String> = if (status is StatusOrInt.StatusObject) {
                        Pair((ktorResponse.status as StatusOrInt.StatusObject).status.code, "${(ktorResponse.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponse.status as StatusOrInt.StatusObject).status.message}")
                    } else if (status is StatusOrInt.IntStatus) {
                        Pair((ktorResponse.status as StatusOrInt.IntStatus).value, "${(ktorResponse.status as StatusOrInt.IntStatus).value}: ${ktorResponse.error}: ${ktorResponse.message}")
                    } else {
                        Pair(obj.status.value, "${obj.status.value}: ${obj.status.description}")
                    }
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(paired.second, paired.first, null, "ServerResponseException"))), false, obj, paired.first)
                } else {
                    val status = ktorResponse.status
                    val paired: Pair<Int?, String> = if (status is StatusOrInt.StatusObject) {
                        Pair((ktorResponse.status as StatusOrInt.StatusObject).status.code, "${(ktorResponse.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponse.status as StatusOrInt.StatusObject).status.message}")
                    } else if (status is StatusOrInt.IntStatus) {
                        Pair((ktorResponse.status as StatusOrInt.IntStatus).value, "${(ktorResponse.status as StatusOrInt.IntStatus).value}: ${ktorResponse.error}: ${ktorResponse.message}")
                    } else {
                        Pair(obj.status.value, "${obj.status.value}: ${obj.status.description}")
                    }
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(paired.second, paired.first, null, "ResponseException"))), false, obj, paired.first)
                }
            } else {
                // The body could not be decoded. The HTTP code is still reported, but this case
                // drops the response object while the other failure keeps it.
                if (dmrUploadResponse1 is SerializationException) {
                    val status = Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, obj.status.value)
                } else {
                    val status = Status(dmrUploadResponse1.cause?.message, obj.status.value, null, "FailureException")
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, obj, obj.status.value)
                }
            }
        }
        // Failed results are returned without docMetaData.
        if (dmrUploadResponse.isSuccess) {
            // The cast holds because a successful result's data is always the body decoded as
            // DMRUploadResponse. Only docId and docType are attached here, so callers get them
            // back even though docType is never sent to the server.
            val response = (dmrUploadResponse.response as DMRUploadResponse).copy(metaData = DocMetaData(docType1, docId1))
            dmrUploadResponse = ResponseResult(
                response,
                dmrUploadResponse.isSuccess,
                dmrUploadResponse.httpResponse,
                dmrUploadResponse.responseCode
            )
        }
        return dmrUploadResponse
    }

    /** The upload under the name the form's submit calls (SuspendTaskLambda 16). */
    suspend fun uploadDocument(docId: String, docType: String, docFile: File): ResponseResult = uploadDmr(docId, docType, docFile)

    /**
     * Posts DMR submissions with the injected Ktor client and turns every outcome, including transport
     * and decoding errors, into a ResponseResult instead of an exception.
     */
    /**
     * Submits the DMR request and maps the response or the failure to a [ResponseResult].
     */
    suspend fun generatePdf(pdfGenerateModel: PDFGenerateModel): ResponseResult {
        // The explicit serializer fixes the JSON shape. The whole model travels as one string in a
        // single form part.
        val body: String = Json.encodeToString(PDFGenerateModel.serializer(),
            pdfGenerateModel
        )
        val multiPartFormDataContent = formData {
            // The endpoint receives the request only through the part named "data".
            append("data", body)
        }
        // The specific catches must stay ahead of the Throwable catch, or it would absorb them.
        // Every failure here returns early with httpResponse null, so later steps always have a
        // response.
        var result: HttpResponse = try {
            client.submitFormWithBinaryData(
                url = "api/pharmacy/v1/selfserviceform",
                formData = multiPartFormDataContent
            )
        } catch (unknownHostException: UnknownHostException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            // Only an unknown host gets a code, 503. The other transport failures leave code null.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(status)
                ),
                false,
                null,
                HttpStatusCode.ServiceUnavailable.value
            )
        } catch (exception: SerializationException) {
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(status)
                ),
                false,
                null,
                null
            )
        } catch (exception: Throwable) {
            // The message comes from the cause, not from the exception itself, so it is null when
            // there is no cause.
            val status = Status(
                exception.cause?.message,
                null,
                null,
                "ResponseException"
            )
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(status)
                ),
                false,
                null,
                null
            )
        }

        // This is read only on the exception == null path, where body() has already assigned it.
        // Reading it on another path would throw.
        lateinit var responseStatusKtor: ResponseStatusKtor
        var exception: Throwable? = null
        try {
            // A failure to decode the body is kept rather than thrown, so the status code can
            // still be reported.
            responseStatusKtor = result.body<PDFGenerateResponse>()
        } catch (e: Throwable) {
            exception = e
        }
        return if (exception == null) {
            // Either a 2xx HTTP status or a success status in the body is enough. A non-2xx reply
            // whose body reports success still counts as success, and code stays the HTTP value.
            if (result.status.isSuccess()
                || hasSuccessStatus(responseStatusKtor)
            ) {
                responseStatusKtor.status =
                    resolveStatus(responseStatusKtor.status, result)
                ResponseResult(
                    responseStatusKtor,
                    true,
                    result,
                    result.status.value
                )
            } else {
                // The body's code comes first, then the IntStatus value, then the HTTP status. For
                // example, HTTP 404 with an IntStatus of 12 gives code 12 and the message "12:
                // <error>: <message>".
                val (code, message) = if (responseStatusKtor.status is StatusObject) {
                    Pair(
                        (responseStatusKtor.status as StatusObject).status.code,
                        "${(responseStatusKtor.status as StatusObject).status.code}: ${(responseStatusKtor.status as StatusObject).status.message}"
                    )
                } else {
                    if (responseStatusKtor.status is IntStatus)
                        Pair(
                            (responseStatusKtor.status as IntStatus).value,
                            "${(responseStatusKtor.status as IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                        )
                    else
                        Pair(
                            result.status.value,
                            "${result.status.value}: ${result.status.description}"
                        )
                }
                // The error kind follows the HTTP status, not the chosen code. HTTP 503 with a
                // body code of 7 is a ServerResponseException with code 7.
                when (result.status.value) {
                    in 400..499 ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ),
                            false,
                            result,
                            code
                        )
                    in 500..599 ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            result,
                            code
                        )

                    else -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        result,
                        code
                    )
                }
            }
        } else if (exception is SerializationException) {
            // httpResponse is null here, but code still carries the HTTP status of the reply that
            // failed to decode.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(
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
                result.status.value
            )
        } else {
            // The response is kept for callers. The message again comes only from the cause and
            // may be null.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusObject(
                        Status(
                            exception.cause?.message,
                            result.status.value,
                            null,
                            "FailureException"
                        )
                    )
                ),
                false,
                result,
                result.status.value
            )
        }
    }

    suspend fun submitDmr(request: DMRSubmitRequest): ResponseResult {
        // Declared outside the try so it stays usable afterwards; every catch path returns, so it
        // is always assigned past this block.
        val response: HttpResponse
        try {
            // The request body is sent as JSON, so the client must have a content negotiation
            // serializer that can encode DMRSubmitRequest.
            response = client.post {
                contentType(ContentType.Application.Json)
                // The DMR claim builder sets the path and the body.
                RequestBuilderLambda(10, request).invoke(this)
            }
        } catch (e: Throwable) {
            // Every throwable from sending the request becomes a failed result; none is rethrown
            // to the caller.
            return when (e) {
                is UnknownHostException -> {
                    // A host that cannot be resolved is reported as 503 with the generic support
                    // message instead of the exception text.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    ResponseException::class.simpleName,
                                    null
                                )
                            )
                        ), false, null, HttpStatusCode.ServiceUnavailable.value
                    )
                }
                is SerializationException -> {
                    // Same generic message as the unresolved host case, but no statusCode is
                    // passed.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    ResponseException::class.simpleName,
                                    null
                                )
                            )
                        ), false, null, null
                    )
                }
                else -> {
                    // Uses the cause's message, which is null when the exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    null,
                                    ResponseException::class.simpleName,
                                    null
                                )
                            )
                        ), false, null, null
                    )
                }
            }
        }

        // Deserialization errors are captured rather than thrown, so the onFailure branch can
        // still report the HTTP status of the reply that was received.
        val dmrSubmitResponse = runCatching { response.body<DMRSubmitResponse>() }

        return dmrSubmitResponse.fold(
            onSuccess = {
                val responseStatusObject = it as ResponseStatusKtor
                when {
                    // The mapping branch is taken only when the status line is present and the
                    // helper does not classify the body's status as an error; every other case
                    // falls to the else branch, which returns status = true.
                    !ResponseUtils.isEmptyStatusLine(response.status)
                            && !ResponseStatusHelper.hasSuccessStatus(
                        responseStatusObject
                    ) -> {
                        // 4xx replies are labelled ClientRequestException, 5xx replies
                        // ServerResponseException and any other code ResponseException; the three
                        // branches differ only in that label.
                        if (response.status.value in 400..499) {
                            val messagePair =
                                when (responseStatusObject.status) {
                                    is StatusOrInt.StatusObject -> {
                                        // The body's own code wins over the HTTP status here and
                                        // becomes the result's statusCode, so a body reporting 409
                                        // on an HTTP 400 reply yields 409.
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.StatusObject).status.code,
                                            "${(responseStatusObject.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusObject.status as StatusOrInt.StatusObject).status.message}"
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        // The message joins code, error and message, e.g. code
                                        // 404, error "Not Found", message "no plan" gives "404:
                                        // Not Found: no plan".
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.IntStatus).value,
                                            "${(responseStatusObject.status as StatusOrInt.IntStatus).value}: ${responseStatusObject.error}: ${responseStatusObject.message}"
                                        )
                                    }
                                    else -> {
                                        // When the body carries no status, the HTTP line is used,
                                        // e.g. "503: Service Unavailable" for a 503 reply.
                                        Pair(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}"
                                        )
                                    }
                                }

                            // status = false, and the raw response is attached so callers can
                            // inspect headers or the body.
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        messagePair.let {
                                            Status(
                                                it.second,
                                                it.first,
                                                ClientRequestException::class.simpleName,
                                                null
                                            )
                                        }
                                    )
                                ), false,
                                response, messagePair.first
                            )
                        } else if (response.status.value in 500..599) {
                            val messagePair =
                                when (responseStatusObject.status) {
                                    is StatusOrInt.StatusObject -> {
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.StatusObject).status.code,
                                            "${(responseStatusObject.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusObject.status as StatusOrInt.StatusObject).status.message}"
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.IntStatus).value,
                                            "${(responseStatusObject.status as StatusOrInt.IntStatus).value}: ${responseStatusObject.error}: ${responseStatusObject.message}"
                                        )
                                    }
                                    else -> {
                                        Pair(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}"
                                        )
                                    }
                                }

                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        messagePair.let {
                                            Status(
                                                it.second,
                                                it.first,
                                                ServerResponseException::class.simpleName,
                                                null
                                            )
                                        }
                                    )
                                ), false,
                                response, messagePair.first
                            )

                        } else {
                            val messagePair =
                                when (responseStatusObject.status) {
                                    is StatusOrInt.StatusObject -> {
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.StatusObject).status.code,
                                            "${(responseStatusObject.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusObject.status as StatusOrInt.StatusObject).status.message}"
                                        )
                                    }
                                    is StatusOrInt.IntStatus -> {
                                        Pair(
                                            (responseStatusObject.status as StatusOrInt.IntStatus).value,
                                            "${(responseStatusObject.status as StatusOrInt.IntStatus).value}: ${responseStatusObject.error}: ${responseStatusObject.message}"
                                        )
                                    }
                                    else -> {
                                        Pair(
                                            response.status.value,
                                            "${response.status.value}: ${response.status.description}"
                                        )
                                    }
                                }

                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        messagePair.let {
                                            Status(
                                                it.second,
                                                it.first,
                                                ResponseException::class.simpleName,
                                                null
                                            )
                                        }
                                    )
                                ), false,
                                response, messagePair.first
                            )
                        }
                    }
                    else -> {
                        // The decoded object is changed in place, so the caller receives the
                        // resolved status on the same instance that was deserialized.
                        responseStatusObject.status =
                            ResponseStatusHelper.resolveStatus(responseStatusObject.status, response)
                        ResponseResult(
                            responseStatusObject, true,
                            response, response.status.value
                        )
                    }
                }
            },onFailure = {
                when (it) {
                    is SerializationException -> {
                        // The generic message hides the decoding error from the user, while
                        // statusCode keeps the HTTP status of the reply.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        null,
                                        ResponseException::class.simpleName,
                                        null
                                    )
                                )
                            ),
                            false,
                            null,
                            response.status.value
                        )
                    }
                    else -> {
                        // Unlike the other failures, the errors label is "FailureException" and
                        // the HTTP status is copied into the Status code as well.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        it.cause?.message,
                                        response.status.value,
                                        "FailureException",
                                        null
                                    )
                                )
                            ), false,
                            response, response.status.value
                        )
                    }
                }
            }
        )
    }

}

/**
 * The four profile fields are read on every call, so a change to the preference store affects the
 * next request.
 */
private inline fun prepareMember(preferenceStore: Attributes): Member {
    return Member(
        masterPersonId = preferenceStore.get(ProfileFields.masterPersonId),
        clientAccountCode = preferenceStore.get(ProfileFields.clientAccountCode),
        memberNumber = preferenceStore.get(ProfileFields.memberNo),
        personCode = preferenceStore.get(ProfileFields.personCode)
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
