/*
 * Sends one HTTP request per method through a shared Ktor HttpClient, and most methods turn the
 * outcome into a ResponseResult or ApiResult. That result holds a body or error status, a success
 * flag, the HTTP response when it is kept, and a code. When the call itself fails, the result gets
 * a generic text for unknown-host, serialization or network failures (503 only for
 * UnknownHostException) and the cause's message otherwise. A decoded body succeeds when the HTTP
 * status is 2xx or the body reports success. Otherwise the code and message come from the body's
 * status, labelled by HTTP range. Ids come from client attributes, and loadUserInfo writes the
 * client's preference store.
 */
package garteto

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
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import com.ixrilix.modules.myletter.model.PADenialLetterRequest
import com.ixrilix.modules.myletter.model.PADenialLetterResponse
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
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import com.ixrilix.modules.dpcnew.api.GetSavingsRequest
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

/*
 * Requests of DrugPriceFetcher that no code in the tree calls (one alert,
 * DMR upload and submit, IHR data, graph detail, member ident details, physician
 * details, drug quantity, next steps update, prescriber
 * search, settings refresh, pill reschedule,
 * settings (both forms), PDF generation, second add drug, the two
 * savings-opportunity posts, the alerts list by configured URL), moved out of it
 * unchanged. Nothing calls them, so this file stays out of the build (README's list); a
 * request moves back unchanged once something calls it.
 */
class DrugPriceFetcherUncreated(
    @JvmField val client: HttpClient,
) {

    /**
     * Failures of the request and of body decoding come back as a failed ResponseResult rather than
     * being thrown to the caller.
     */
    // Fetches the alerts notification and turns the response or failure into a ResponseResult.
    suspend fun fetchAlertsNotification(
        sequence: String,
    ): ResponseResult = runCatching {
        // The call uses the Resources plugin's typed get, with the sequence carried in the
        // resource. Any throw at this point, whether from connecting or from the client pipeline,
        // goes to the outer onFailure at the bottom, where no HTTP response exists and none is
        // attached to the result.
        client.get(AlertsNotificationResource(sequence))
    }.fold(
        onSuccess = { response ->
            runCatching {
                // Decoding runs in its own runCatching, so a body that cannot be read reaches the
                // inner onFailure with the HTTP response still in hand. Its status code can then
                // be reported even though the body is lost.
                response.body<AlertsNotificationResponseData>()
            }.fold(
                onSuccess = { data ->
                    if (!response.status.isSuccess() && !data.hasSuccessStatus()) {
                        // Reached only when the HTTP status is outside 2xx and the body also
                        // reports no success. So a 200 with a failing body status ends in the
                        // success branch at the bottom, and so does a 404 whose body reports
                        // success. The ranges here only pick the failure label: 400..499 client,
                        // 500..599 server, and anything else, such as a 304, a plain response
                        // failure.
                        when (response.status.value) {
                            in 400..499 -> {
                                // The code and text prefer the body. A StatusObject gives its code
                                // and "code: message". An IntStatus gives its value and "value:
                                // error: message", so value 7, error "E" and message "M" give 7
                                // and "7: E: M". A body with neither form gives the HTTP code and
                                // its reason phrase, such as 404 and "404: Not Found".
                                val statusCodeMessagePair = when (data.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (data.status as StatusOrInt.StatusObject).status.code,
                                        "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                                    )
                                    is StatusOrInt.IntStatus -> Pair(
                                        (data.status as StatusOrInt.IntStatus).value,
                                        "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                                    )
                                    else -> Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                                }
                                // The result's code is the body's code when the body carries one,
                                // not the HTTP code, so a 404 whose StatusObject says 1002 reports
                                // 1002. The original response stays attached, so its HTTP status
                                // can still be read from the result.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(Status(statusCodeMessagePair.second, statusCodeMessagePair.first, null, "ClientRequestException")),
                                        null,
                                        null
                                    ),
                                    false,
                                    response,
                                    statusCodeMessagePair.first
                                )
                            }
                            in 500..599 -> {
                                // Server errors build the pair exactly as the client branch does.
                                // Only the ServerResponseException label in the Status differs, so
                                // that label is what tells the two failure kinds apart in the
                                // result.
                                val statusCodeMessagePair = when (data.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (data.status as StatusOrInt.StatusObject).status.code,
                                        "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                                    )
                                    is StatusOrInt.IntStatus -> Pair(
                                        (data.status as StatusOrInt.IntStatus).value,
                                        "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                                    )
                                    else -> Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                                }
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(Status(statusCodeMessagePair.second, statusCodeMessagePair.first, null, "ServerResponseException")),
                                        null,
                                        null
                                    ),
                                    false,
                                    response,
                                    statusCodeMessagePair.first
                                )
                            }
                            else -> {
                                // Non-2xx codes outside 400..599, such as 1xx or 3xx answers the
                                // client returns as is, fall here and get the ResponseException
                                // label, with the same choice of code and text.
                                val statusCodeMessagePair = when (data.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (data.status as StatusOrInt.StatusObject).status.code,
                                        "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                                    )
                                    is StatusOrInt.IntStatus -> Pair(
                                        (data.status as StatusOrInt.IntStatus).value,
                                        "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                                    )
                                    else -> Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                                }
                                // The Status takes the text first, then the code, then a null,
                                // then the label. The failure result carries only this new Status,
                                // so the decoded body's other fields are not passed on.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(
                                            Status(statusCodeMessagePair.second, statusCodeMessagePair.first, null, "ResponseException")
                                        ),
                                        null,
                                        null
                                    ),
                                    false,
                                    response,
                                    statusCodeMessagePair.first
                                )
                            }
                        }
                    } else ResponseResult(
                        data.apply { status = status.resolveStatus(response) },
                        true,
                        response,
                        response.status.value
                    )
                },
                onFailure = { throwable ->
                    when (throwable) {
                        is SerializationException -> {
                            // For SerializationException the response is dropped, but the HTTP status code is kept.
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")),
                                    null,
                                    null
                                ),
                                false,
                                null,
                                response.status.value
                            )
                        }

                        else -> {
                            // A decode failure other than SerializationException reports its
                            // cause's message, which is null when the throwable has no cause. It
                            // is labelled FailureException, and both the response and its HTTP
                            // code are kept.
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(Status(throwable.cause?.message, response.status.value, null, "FailureException")),
                                    null,
                                    null
                                ),
                                false,
                                response,
                                response.status.value
                            )
                        }
                    }
                },
            )
        },
        onFailure = { throwable ->
            when (throwable) {
                is UnknownHostException -> {
                    // When no host is found there is no response, yet the result reports the fixed
                    // code 503 rather than anything the server sent. The generic text stands in
                    // for a message.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")),
                            null,
                            null
                        ),
                        false,
                        null,
                        503
                    )
                }

                is SerializationException -> {
                    // A SerializationException raised during the call gets the same generic text,
                    // but no response and no code at all.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")),
                            null,
                            null
                        ),
                        false,
                        null,
                        null
                    )
                }

                else -> {
                    // Any other call failure passes on only its cause's message. A throwable
                    // without a cause yields a null message, with no response and no code.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(Status(throwable.cause?.message, null, null, "ResponseException")),
                            null,
                            null
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        },
    )

	/**
	 * Builds a graph detail request for the client's account and runs it through ApiCallImpl. The
	 * raw answer is then decoded to GraphDetailResponse and classified by HTTP and body status.
	 * Failures of the call itself return early from the getOrElse block.
	 */
	suspend fun fetchGraphDetail(
        graphType: String, drugCode: String
    ): ResponseResult {
        // ACCOUNT_ID must already be set on the client's attributes as a String. Attributes.get
        // throws for a missing key and the cast throws for any other type, and neither throw is
        // caught here, so both reach the caller before any request is made.
        val acId = client.attributes.get(ACCOUNT_ID) as String
        // The request carries the account id, the graph type passed as detailType, and the drug
        // code, in that order of named arguments.
        val graphDetailRequest = GraphDetailsRequest(
            accountId = acId,
            detailType = graphType,
            drugCode = drugCode,
        )

        // getOrElse is inline, so each return inside its block leaves fetchGraphDetail itself.
        // Past this statement, jsonResponse always holds a received answer whose HTTP status can
        // be read.
        val jsonResponse = ApiCallImpl(graphDetailRequest).fetchResponse<Any>().getOrElse {
            // The three early returns differ only in text and code, and none keeps a response. An
            // unknown host gets 503 with the generic text. A NetworkException gets the same text
            // without a code. Anything else gets the cause's message, null without a cause, and no
            // code.
            if (it is UnknownHostException) {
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
                    ), false, null, 503,
                )
            } else if (it is NetworkException) {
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
                    false, null, null
                )
            } else {
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                it.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false, null, null
                )
            }
        }

        // Decoding happens only after the call has succeeded, so a decode failure can still report
        // jsonResponse's HTTP status in the onFailure branch below.
        val result = jsonResponse.serializeJsonAs<GraphDetailResponse>()

        // Maps the HTTP status and the status inside the body to a ResponseResult
        return result.fold(
            onSuccess = {
                with(jsonResponse) {
                    // The inner with makes the decoded body the nearest receiver. A bare status,
                    // error or message below means the body's fields, while jsonResponse.status is
                    // the HTTP status. Swapping one for the other would classify on the wrong
                    // value.
                    with(it as ResponseStatusKtor) {
                        // Either signal alone is enough: HTTP 2xx, or a body status that
                        // hasSuccessStatus accepts. For example, an HTTP 500 carrying a success
                        // body is still returned as a success with jsonResponse kept.
                        if (jsonResponse.status.isSuccess() ||
                            hasSuccessStatus(it)
                        ) {
                            // Before success is returned, the body's status is replaced by
                            // resolveStatus's result for that status and the response. The
                            // returned body therefore carries the resolved form, not the raw one.
                            status = resolveStatus(
                                status, jsonResponse
                            )
                            ResponseResult(
                                this, true, jsonResponse,
                                jsonResponse.status.value
                            )
                        } else if (jsonResponse.status.value in
                            400
                            until 500
                        ) {
                            // 400 until 500 is the same range as 400..499 elsewhere. The
                            // destructured pair gives the code first, then the message built from
                            // the body's status.
                            val (errorCode, errorMessage) = when (status) {
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        (status as StatusOrInt.IntStatus).value,
                                        "${(status as StatusOrInt.IntStatus).value}: $error: $message"
                                    )
                                }
                                is StatusOrInt.StatusObject -> {
                                    // For a StatusObject, the code and the message prefix are the
                                    // same number, so code 12 with message "M" gives 12 and "12:
                                    // M".
                                    Pair(
                                        (status as StatusObject).status.code,
                                        "${(status as StatusObject).status.code}: " +
                                                "${(status as StatusObject).status.message}"
                                    )
                                }
                                else -> {
                                    // With neither body status form, the HTTP code and reason
                                    // phrase stand in, such as 409 and "409: Conflict".
                                    Pair(
                                        jsonResponse.status.value,
                                        "${jsonResponse.status.value}: " +
                                                jsonResponse.status.description
                                    )
                                }
                            }

                            // The error result keeps jsonResponse but reports errorCode, which is
                            // the body's code whenever the body carried one and the HTTP code
                            // otherwise.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            errorMessage,
                                            errorCode,
                                            null,
                                            "ClientRequestException"
                                        )
                                    )
                                ),
                                false,
                                jsonResponse,
                                errorCode,
                            )
                        } else if (
                            jsonResponse.status.value in
                            500
                            until 600
                        ) {
                            // Server failures build the code and message from the same three cases
                            // as the client branch above. Only the label passed to Status changes.
                            val (errorCode, errorMessage) = when (status) {
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        (status as StatusOrInt.IntStatus).value,
                                        "${(status as StatusOrInt.IntStatus).value}: " +
                                                "$error: $message"
                                    )
                                }
                                is StatusOrInt.StatusObject -> {
                                    Pair(
                                        (status as StatusObject).status.code,
                                        "${(status as StatusObject).status.code}: " +
                                                "${(status as StatusObject).status.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        jsonResponse.status.value,
                                        "${jsonResponse.status.value}: " +
                                                jsonResponse.status.description
                                    )
                                }
                            }

                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            errorMessage,
                                            errorCode,
                                            null,
                                            "ServerResponseException"
                                        )
                                    )
                                ),
                                false,
                                jsonResponse,
                                errorCode
                            )
                        } else {
                            // Any non-2xx status outside 400..599, such as a 302, lands here and
                            // gets the ResponseException label, with the code still preferring the
                            // body's.
                            val (errorCode, errorMessage) = when (status) {
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        (status as StatusOrInt.IntStatus).value,
                                        "${(status as StatusOrInt.IntStatus).value}:" +
                                                " $error: $message"
                                    )
                                }
                                is StatusOrInt.StatusObject -> {
                                    Pair(
                                        (status as StatusObject).status.code,
                                        "${(status as StatusObject).status.code}: " +
                                                "${(status as StatusObject).status.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        jsonResponse.status.value,
                                        "${jsonResponse.status.value}:" +
                                                " ${jsonResponse.status.description}"
                                    )
                                }
                            }

                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            errorMessage,
                                            errorCode,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ),
                                false,
                                jsonResponse,
                                errorCode,
                            )
                        }
                    }
                }
            },
            onFailure = {
                if (it is NetworkException) {
                    // A NetworkException while decoding keeps the HTTP code but drops the
                    // response. Any other decode failure keeps both and labels the Status
                    // FailureException with the cause's message.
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
                        false, null, jsonResponse.status.value
                    )
                } else {
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    it.cause?.message,
                                    jsonResponse.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false, jsonResponse,
                        jsonResponse.status.value
                    )
                }
            }
        )
    }

    /**
     * Every request outcome, including network errors, unreadable bodies and error statuses, is
     * returned as a ResponseResult rather than thrown.
     */
    // Turns request failures, body parsing failures and HTTP error statuses into a ResponseResult.
    suspend fun fetchPhysicianDetails(
        mapString: Map<String, String?>
    ): ResponseResult {

        // validated is the value of the fold. The returns inside the inline fold lambdas leave the
        // method directly, though, so decode failures and call failures never pass through it.
        val validated: ResponseResult = runCatching {

            client.get {
                url {
                    // Only query parameters are added in this block, taken from mapString through
                    // toParameters. No path is set here, and an empty map adds no parameters.
                    parameters.appendAll(parametersOf(mapString.toParameters()))
                }
            }

        }.fold(
            onSuccess = { response ->

                val validatedResponseBody = runCatching {
                    // The decode and the cast to ResponseStatusKtor share one runCatching. A body
                    // that cannot be cast therefore fails like any other non-serialization error
                    // and returns a FailureException result carrying the HTTP code.
                    response.body<PhysicianDetailsResponseForTransferRx>() as ResponseStatusKtor
                }.fold(
                    onSuccess = { responseBody -> responseBody },
                    onFailure = { exception ->
                        when(exception){
                            is SerializationException -> {
                                // A SerializationException while decoding returns the generic text
                                // with the HTTP code, but without the response.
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
                                    response.status.value
                                )
                            }

                            else -> {
                                // Other decode failures keep the response and report the cause's
                                // message, which is null when there is no cause, under the
                                // FailureException label.
                                return ResponseResult(
                                    ResponseStatusKtor(
                                        StatusObject(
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
                )

                when {
                    // A 2xx status or a body that ResponseStatusUtils.hasSuccessStatus accepts
                    // counts as success. The body's status is then replaced by
                    // ResponseStatusUtils.resolveStatus's result before the body is returned.
                    response.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(validatedResponseBody) -> {

                        validatedResponseBody.status = ResponseStatusUtils.resolveStatus(
                            validatedResponseBody.status,
                            response
                        )
                        ResponseResult(
                            validatedResponseBody,
                            true,
                            response,
                            response.status.value
                        )
                    }

                    response.status.value in 400..499 -> {

                        // run only scopes the when. CodeMessagePair carries the chosen code as
                        // first and the text as second, so an IntStatus of 5 with error "E" and
                        // message "M" gives first 5 and second "5: E: M".
                        val codeMessagePairOnError = run {
                            when(validatedResponseBody.status) {
                                is StatusObject -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as StatusObject).status.code),
                                        second = (validatedResponseBody.status as StatusObject).status.code.toString() +
                                                ": " + (validatedResponseBody.status as StatusObject).status.message
                                    )
                                }

                                is IntStatus -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as IntStatus).value),
                                        second = (validatedResponseBody.status as IntStatus).value.toString() +
                                                ": " + validatedResponseBody.error +
                                                ": " + validatedResponseBody.message
                                    )
                                }

                                else -> {
                                    // Without either body status form, the HTTP code and its
                                    // reason phrase are used, such as 400 and "400: Bad Request".
                                    CodeMessagePair(
                                        first = response.status.value,
                                        second = "${response.status.value}: ${response.status.description}"
                                    )
                                }
                            }
                        }

                        // This new status replaces the decoded body in the result, so a failing
                        // result exposes only this Status and not the body's other fields.
                        val errorResponseStatus = ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    codeMessagePairOnError.second,
                                    codeMessagePairOnError.first,
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        )
                        ResponseResult(
                            errorResponseStatus,
                            false,
                            response,
                            codeMessagePairOnError.first
                        )
                    }

                    // The 5xx branch repeats the same three-way choice and differs only in its
                    // ServerResponseException label.
                    response.status.value in 500..599 -> {

                        val codeMessagePairOnError = run {
                            when(validatedResponseBody.status) {
                                is StatusObject -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as StatusObject).status.code),
                                        second = (validatedResponseBody.status as StatusObject).status.code.toString() +
                                                ": " + (validatedResponseBody.status as StatusObject).status.message
                                    )
                                }

                                is IntStatus -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as IntStatus).value),
                                        second = (validatedResponseBody.status as IntStatus).value.toString() +
                                                ": " + validatedResponseBody.error +
                                                ": " + validatedResponseBody.message
                                    )
                                }

                                else -> {
                                    CodeMessagePair(
                                        first = response.status.value,
                                        second = "${response.status.value}: ${response.status.description}"
                                    )
                                }
                            }
                        }

                        val errorResponseStatus = ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    codeMessagePairOnError.second,
                                    codeMessagePairOnError.first,
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        )
                        ResponseResult(
                            errorResponseStatus,
                            false,
                            response,
                            codeMessagePairOnError.first
                        )
                    }

                    else -> {
                        // Everything that is neither 2xx, 4xx nor 5xx ends here with the
                        // ResponseException label.
                        val codeMessagePairOnError = run {
                            when(validatedResponseBody.status) {
                                is StatusObject -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as StatusObject).status.code),
                                        second = (validatedResponseBody.status as StatusObject).status.code.toString() +
                                                ": " + (validatedResponseBody.status as StatusObject).status.message
                                    )
                                }

                                is IntStatus -> {
                                    CodeMessagePair(
                                        first = ((validatedResponseBody.status as IntStatus).value),
                                        second = (validatedResponseBody.status as IntStatus).value.toString() +
                                                ": " + validatedResponseBody.error +
                                                ": " + validatedResponseBody.message
                                    )
                                }

                                else -> {
                                    CodeMessagePair(
                                        first = response.status.value,
                                        second = "${response.status.value}: ${response.status.description}"
                                    )
                                }
                            }
                        }
                        val errorResponseStatus = ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    codeMessagePairOnError.second,
                                    codeMessagePairOnError.first,
                                    null,
                                    "ResponseException"
                                )
                            )
                        )
                        ResponseResult(
                            errorResponseStatus,
                            false,
                            response,
                            codeMessagePairOnError.first
                        )
                    }
                }
            },
            onFailure = { throwable ->
                when(throwable){
                    is UnknownHostException -> {
                        // Call failures split as in the other requests. An unknown host gives 503,
                        // while SerializationException and any other throwable give no code. The
                        // latter's cause message, possibly null, becomes the text.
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

                    is SerializationException -> {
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

                    else -> {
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
                            ),
                            false,
                            null,
                            null
                        )
                    }
                }
            }
        )

        // Only the status-classification branches reach this line, because every failure path
        // above has already returned.
        return validated
    }


    // The constructor of this part took override val client: i43; the class is built from the one client.
    suspend fun execute2(): ApiResult {
        // RequestBlock kind 23 fills in the request first, and the method is forced to GET
        // afterwards, so GET holds whatever method the block set.
        val requestBlock = RequestBlock(23)
        val executed: Result<HttpResponse> = kotlin.runCatching {
            val builder = HttpRequestBuilder()
            requestBlock.configure(builder)
            builder.method = HttpMethod.Get
            // The statement is executed directly on the client, and the body is read later through
            // bodyNullable rather than a typed body call.
            HttpStatement(builder, client).execute()
        }

        val executeError = executed.exceptionOrNull()
        // Call failures map as in the other requests. UnknownHostException gives 503,
        // NetworkException gives the generic text with no code, and anything else gives the
        // cause's message, null when the throwable has no cause.
        val result: ApiResult = if (executeError != null) {
            if (executeError is UnknownHostException) {
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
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
            } else if (executeError is NetworkException) {
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                        StatusOrInt.StatusObject(
                            Status(executeError.cause?.message, null, null, "ResponseException")
                        ),
                    ),
                    false,
                    null,
                    null,
                )
            }
        } else {
            // Only reached when the call succeeded, so getOrThrow cannot throw here.
            val response = executed.getOrThrow()
            val fullResponse: Result<ResponseStatusKtor> =
                kotlin.runCatching {
                    // If typeOf cannot build the full Kotlin type, the TypeInfo below carries only
                    // the class and a null type.
                    val kotlinType = try {
                        typeOf<AuthRefreshTokenResponse>()
                    } catch (e: Throwable) {
                        null
                    }
                    // A null body makes the cast to the non-null type throw, and runCatching
                    // catches that. An empty answer therefore ends in the FailureException branch
                    // at the bottom, carrying the HTTP code.
                    response.call.bodyNullable(TypeInfo(AuthRefreshTokenResponse::class, kotlinType)) as AuthRefreshTokenResponse
                }

            // responseStatus is null exactly when decoding failed, so each check below pairs
            // fullResponse.isSuccess with a non-null body.
            val responseStatus = fullResponse.getOrNull()
            // Success needs a decoded body plus either HTTP 2xx or a body that
            // ResponseStatusUtils.isSuccessStatus accepts.
            if (fullResponse.isSuccess &&
                responseStatus != null &&
                (response.status.isSuccess() || ResponseStatusUtils.isSuccessStatus(responseStatus))
            ) {
                // The body's status is replaced by getUpdatedResponseStatus's result for it and
                // the response before the body is returned as the success value.
                responseStatus.status =
                    ResponseStatusUtils.getUpdatedResponseStatus(
                        responseStatus.status,
                        response
                    )
                ApiResult(
                    responseStatus,
                    true,
                    response,
                    response.status.value,
                )
            } else if (fullResponse.isSuccess &&
                responseStatus != null &&
                response.status.value in 400..499
            ) {
                // For a 4xx answer, the code and message come from the body's status object or
                // integer status. An IntStatus of 9 with error "E" and message "M" gives 9 and "9:
                // E: M".
                val (statusCode, statusMessage) =
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> {
                            val status =
                                responseStatus.status as StatusOrInt.StatusObject
                            status.value.code to "${status.value.code}: ${status.value.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            val status = responseStatus.status as StatusOrInt.IntStatus
                            status.value to
                                    "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
                        }
                        else -> {
                            // With neither status form present, the HTTP code and the second field
                            // of response.status are used, e.g. "404: " followed by that value.
                            response.status.value to
                                    "${response.status.value}: ${response.status.description}"
                        }
                    }
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                statusMessage,
                                statusCode,
                                null,
                                "ClientRequestException"
                            )
                        ),
                    ),
                    false,
                    response,
                    statusCode,
                )
            } else if (fullResponse.isSuccess &&
                responseStatus != null &&
                response.status.value in 500..599
            ) {
                // The 5xx branch computes the same pair and differs from the 4xx branch only in
                // its ServerResponseException label.
                val (statusCode, statusMessage) =
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> {
                            val status =
                                responseStatus.status as StatusOrInt.StatusObject
                            status.value.code to "${status.value.code}: ${status.value.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            val status = responseStatus.status as StatusOrInt.IntStatus
                            status.value to
                                    "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
                        }
                        else -> {
                            response.status.value to
                                    "${response.status.value}: ${response.status.description}"
                        }
                    }
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                statusMessage,
                                statusCode,
                                null,
                                "ServerResponseException"
                            )
                        ),
                    ),
                    false,
                    response,
                    statusCode,
                )
            } else if (fullResponse.isSuccess && responseStatus != null)
            {
                // Decoded bodies with any other non-2xx code, such as a 302, get the
                // ResponseException label, with the code preferring the body's.
                val (statusCode, statusMessage) =
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> {
                            val status =
                                responseStatus.status as StatusOrInt.StatusObject
                            status.value.code to "${status.value.code}: ${status.value.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            val status = responseStatus.status as StatusOrInt.IntStatus
                            status.value to
                                    "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
                        }
                        else -> {
                            response.status.value to
                                    "${response.status.value}: ${response.status.description}"
                        }
                    }
                ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                statusMessage,
                                statusCode,
                                null,
                                "ResponseException"
                            )
                        ),
                    ),
                    false,
                    response,
                    statusCode,
                )
            } else {
                // Reached only when decoding failed. A NetworkException keeps the HTTP code but
                // not the response. Any other decode failure keeps both and labels the Status
                // FailureException with the cause's message.
                if(fullResponse.exceptionOrNull()!= null && fullResponse.exceptionOrNull() is NetworkException){
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            ),
                        ),
                        false,
                        null,
                        response.status.value,
                    )
                }else{
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    fullResponse.exceptionOrNull()?.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
                                )
                            ),
                        ),
                        false,
                        response,
                        response.status.value,
                    )
                }

            }
        }

        // The flag is cleared on every outcome of the request
        client.y.f(ConfigKeys.REFRESH_IN_PROGRESS, false)
        return result
    }

    /**
     * Posts the reschedule request to ReschedulePillResource and classifies the
     * MedicineChestResponse answer. A null request is passed to setBody unchanged.
     */
    suspend fun reschedulePill(request: MCReschedulePillRequest?): ResponseResult {
        val resource = ReschedulePillResource()
        // onFailure is inline, so its block returns from reschedulePill itself. getOrThrow at the
        // end of the chain therefore only ever sees a successful call.
        val response = runCatching {
            client.post(resource) {
                setBody(request)
            }
        }.onFailure { exception ->
            return if (exception is UnknownHostException) {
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
                    503
                )
            } else if (exception is SerializationException) {
                // SerializationException gets the same user-facing text as the host failure but no HTTP code.
                ResponseResult(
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
            } else {
                // Other call failures keep only the cause's message, null when there is none, with
                // neither a response nor a code.
                ResponseResult(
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
        }.getOrThrow()

        val data = runCatching {
            response.body<MedicineChestResponse>()
        }.getOrElse {
            // Decode failures go to failureResult with the throwable and the response, and
            // whatever it builds is returned unchanged.
            return failureResult(it, response)
        }

        // A non-2xx response still counts as a success when the body reports a successful status.
        return if (!response.status.isSuccess() && !hasSuccessStatus(data)) {
            // The label depends only on the HTTP code: a 403 gives ClientRequestException, a 503
            // ServerResponseException, and a 302 ResponseException.
            val type = when (response.status.value) {
                in 400 until 500 -> "ClientRequestException"
                in 500 until 600 -> "ServerResponseException"
                else -> "ResponseException"
            }
            // Code and message follow the body's status when it has one. A body with neither form
            // falls back to the HTTP code and reason phrase, such as 500 and "500: Internal Server
            // Error".
            val (code, message) = when (data.status) {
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
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message,
                            code,
                            null,
                            type
                        )
                    )
                ),
                false,
                response,
                code
            )
        } else {
            // On success the body itself is returned, with its status replaced by resolveStatus's
            // result for this response.
            data.status = resolveStatus(data.status, response)
            ResponseResult(
                data,
                true,
                response,
                response.status.value
            )
        }
    }

    /**
     * Fetches the settings endpoint and always reports the outcome as a ResponseResult: failures are
     * caught and returned with the success flag false rather than thrown.
     */
    // Sends the settings request and turns the response, or any failure, into a ResponseResult.
    suspend fun fetchSettings(): ResponseResult {
        // The try expression yields the response, and each catch returns from fetchSettings, so
        // the code below runs only with a received answer.
        val response =
            try {
                client.get {
                    url {
                        // The segments connect, api and setting are appended to the path the URL
                        // builder already holds. Setting the method to GET repeats what get
                        // already does.
                        appendPathSegments("connect", "api", "setting")
                    }
                    method = HttpMethod.Get
                }
            } catch (e: UnknownHostException) {
                // Catch order matters here. UnknownHostException and SerializationException are
                // caught before the Throwable clause, which would otherwise take them as well. The
                // first gives 503 and the second no code.
                val statusResponse = ResponseStatusKtor(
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
                return ResponseResult(
                    statusResponse,
                    false,
                    null,
                    503,
                )
            } catch (e: SerializationException) {
                val statusResponse = ResponseStatusKtor(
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
                return ResponseResult(statusResponse, false, null, null)
            } catch (e: Throwable) {
                // Any other throwable reports its cause's message, null without a cause, and no
                // code.
                val statusResponse = ResponseStatusKtor(
                    StatusObject(
                        Status(
                            e.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                )
                return ResponseResult(statusResponse, false, null, null)
            }
        val statusResponse = try {
            // The decoded settings are held as a ResponseStatusKtor, so the classification below
            // reads only status, error and message.
            response.body<DashboardSettingResponse>() as ResponseStatusKtor
        } catch (e: SerializationException) {
            val statusResponse = ResponseStatusKtor(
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
            // A body that fails to deserialize returns the generic text with the HTTP code, but
            // without the response.
            return ResponseResult(
                statusResponse,
                false,
                null,
                response.status.value
            )
        } catch (e: Throwable) {
            // Any other decode error, a failed cast included, keeps the response and labels the
            // Status FailureException.
            val statusResponse = ResponseStatusKtor(
                StatusObject(
                    Status(
                        e.cause?.message,
                        response.status.value,
                        null,
                        "FailureException"
                    )
                )
            )
            return ResponseResult(
                statusResponse,
                false,
                response,
                response.status.value
            )
        }

        // Success here uses ResponseUtils.isValidStatusLine on the HTTP status or
        // ResponseStatusUtils.isWrapped on the body. If either is true, the body is returned with
        // its status resolved against the response.
        return if (ResponseUtils.isValidStatusLine(response.status)
            || ResponseStatusUtils.isWrapped(statusResponse)
        ) {
            statusResponse.status = ResponseStatusUtils.resolveStatus(statusResponse.status, response)
            ResponseResult(
                statusResponse,
                true,
                response,
                response.status.value,
            )
        } else if (response.status.value in 400..499) {
            // Inside with, code is the body Status's code and this.message its message. A
            // StatusObject with code 12 and message "M" therefore gives 12 and "12: M".
            val status = when (statusResponse.status) {
                is StatusObject -> with((statusResponse.status as StatusObject).status) {
                    val message = "${code}: ${this.message}"
                    code to message
                }
                is IntStatus -> {
                    val code = (statusResponse.status as IntStatus).value
                    val message = "${code}: ${statusResponse.error}: ${statusResponse.message}"
                    code to message
                }
                else -> {
                    val code = response.status.value
                    val message = "${response.status.value}: ${response.status.description}"
                    code to message
                }
            }
            // The failure result carries this new Status in place of the body and reports the
            // chosen code, which can differ from the HTTP code.
            val statusResult = ResponseStatusKtor(
                StatusObject(
                    Status(
                        status.second,
                        status.first,
                        null,
                        "ClientRequestException"
                    )
                )
            )

            ResponseResult(statusResult, false, response, status.first)
        } else if (response.status.value in 500..599) {
            // The same three-way choice applies to 5xx answers, labelled ServerResponseException.
            val status = when (statusResponse.status) {
                is StatusObject -> with((statusResponse.status as StatusObject).status) {
                    val message = "${code}: ${this.message}"
                    code to message
                }
                is IntStatus -> {
                    val code = (statusResponse.status as IntStatus).value
                    val message = "${code}: ${statusResponse.error}: ${statusResponse.message}"
                    code to message
                }
                else -> {
                    val code = response.status.value
                    val message = "${response.status.value}: ${response.status.description}"
                    code to message
                }
            }
            val statusResult = ResponseStatusKtor(
                StatusObject(
                    Status(
                        status.second,
                        status.first,
                        null,
                        "ServerResponseException"
                    )
                )
            )
            ResponseResult(statusResult, false, response, status.first)
        } else {
            // Answers outside 400..599 that pass neither success test get the ResponseException
            // label.
            val status = when (statusResponse.status) {
                is StatusObject -> with((statusResponse.status as StatusObject).status) {
                    val message = "${code}: ${this.message}"
                    code to message
                }
                is IntStatus -> {
                    val code = (statusResponse.status as IntStatus).value
                    val message = "${code}: ${statusResponse.error}: ${statusResponse.message}"
                    code to message
                }
                else -> {
                    val code = response.status.value
                    val message = "${response.status.value}: ${response.status.description}"
                    code to message
                }
            }
            val statusResult = ResponseStatusKtor(
                StatusObject(
                    Status(
                        status.second,
                        status.first,
                        null,
                        "ResponseException"
                    )
                )
            )
            ResponseResult(statusResult, false, response, status.first)
        }
    }

    suspend fun fetchSettings(
        settingKeys: List<SettingKey>
    ): ApiResult {
        // getOrElse is inline, so each branch returns from fetchSettings and httpResponse below
        // always holds an answer. failureResult receives the generic text with 503 for an unknown
        // host, and with a null code for SerializationException.
        val httpResponse: HttpResponse = runCatching {
            client.get {
                // Names are joined by the list's toString with its brackets stripped. Keys A and B
                // therefore go out as "A, B", with a space after the comma, and an empty list
                // sends an empty value.
                url {
                    method = HttpMethod.Get
                    // Keys are sent as one comma-separated value without the list brackets
                    parameters.append(
                        "settingKeys",
                        settingKeys.map { it.name }.toString().replaceFirst("[", "").replace("]", "")
                    )
                }
            }
        }.getOrElse { e ->
            return when (e) {
                is UnknownHostException -> failureResult(
                    "We are unable to process your request at this time. Please try again later." +
                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                    503
                )
                is SerializationException -> failureResult(
                    "We are unable to process your request at this time. Please try again later." +
                        "If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null
                )
                else -> ApiResult(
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
        }
        // A decoded body goes to mapResponse together with the response. A SerializationException
        // gives failureResult the generic text with the HTTP code, and other decode failures keep
        // the response as a FailureException.
        return runCatching { httpResponse.body<DashboardSettingResponse>() }.fold(
            onSuccess = { settings -> mapResponse(settings, httpResponse) },
            onFailure = { e ->
                when (e) {
                    is SerializationException -> failureResult(
                        "We are unable to process your request at this time. Please try again later." +
                            "If the issue still persists, please contact our support team. See the help center for contact support details.",
                        httpResponse.status.value
                    )
                    else -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(e.cause?.message, httpResponse.status.value, null, "FailureException")
                            )
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value
                    )
                }
            }
        )
    }

    /**
     * Posts an add-drug request with an event object attached to the request, then classifies the
     * MedicineChestResponse answer by HTTP and body status.
     */
    suspend fun addDrug2(request: MCAddDrugRequest): ResponseResult {
        val apiEvent = NetRequestData()

        val response = try {
            client.post {
                method = HttpMethod.Post

                // A fresh NetRequestData is stored in this request's attributes under a key named
                // ApiEvent, so code handling this request can look it up there.
                attributes.put(AttributeKey("ApiEvent"), apiEvent)

                url {
                    takeFrom("")
                }

                // The request object becomes the body through setBody. Sending happens inside the
                // try, so a failure while writing it is caught with the other call failures.
                setBody(request)
            }
        } catch (e: Throwable) {
            // Every throwable from the call is caught and matched. UnknownHostException gives 503,
            // SerializationException gives no code, and anything else gives the cause's message.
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

        // Decode failures return early too. A SerializationException drops the response but keeps
        // its code, and any other failure keeps both.
        val data = try {
            response.body<MedicineChestResponse>()
        } catch (e: Throwable) {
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
                        response.status.value
                    )
                }

                else -> {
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

        // isSuccess joins both signals. A 400 whose body reports success therefore still returns
        // the body as a success, with its status resolved.
        val isSuccess = response.status.isSuccess() || data.hasSuccessStatus()

        return if (isSuccess) {
            data.status = resolveStatus(data.status, response)
            ResponseResult(
                data,
                true,
                response,
                response.status.value
            )
        } else {
            //check if error coming from client side then apply this logic if condition true otherwise proceed
            if (response.status.value in 400..499) {
                // Client error
                val errorMessage = when (data.status) {
                    is StatusOrInt.StatusObject -> {
                        // For a StatusObject, the body's code is both the result code and the
                        // start of the message, so code 40 with message "M" gives "40: M".
                        val errorCode = (data.status as StatusOrInt.StatusObject).status.code
                        val errorMessage = "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                        Pair(errorCode, errorMessage)
                    }

                    is StatusOrInt.IntStatus -> {
                        val errorCode = (data.status as StatusOrInt.IntStatus).value
                        val errorMessage = "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                        Pair(errorCode, errorMessage)
                    }

                    else -> {
                        // Without a body status form, the HTTP code and reason phrase are used,
                        // such as 401 and "401: Unauthorized".
                        Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                    }
                }
                val errorCode = errorMessage.first
                val errorMessage1 = errorMessage.second
                val newData = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            errorMessage1,
                            errorCode,
                            null,
                            "ClientRequestException"
                        )
                    )
                )
                // The failure result reports errorCode, which is the body's code when present, and
                // keeps the raw response so its HTTP status stays readable.
                ResponseResult(
                    newData,
                    false,
                    response,
                    errorCode
                )
            } else if (response.status.value in 500..599) {
                // Server error
                val errorMessage = when (data.status) {
                    is StatusOrInt.StatusObject -> {
                        val errorCode = (data.status as StatusOrInt.StatusObject).status.code
                        val errorMessage = "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                        Pair(errorCode, errorMessage)
                    }

                    is StatusOrInt.IntStatus -> {
                        val errorCode = (data.status as StatusOrInt.IntStatus).value
                        val errorMessage = "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                        Pair(errorCode, errorMessage)
                    }

                    else -> {
                        Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                    }
                }
                val errorCode = errorMessage.first
                val errorMessage1 = errorMessage.second
                val newData = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            errorMessage1,
                            errorCode,
                            null,
                            "ServerResponseException"
                        )
                    )
                )
                ResponseResult(
                    newData,
                    false,
                    response,
                    errorCode
                )
            } else {
                // Any other non-2xx answer, outside both ranges above, gets the ResponseException
                // label with the same choice of code.
                val errorMessage = when (data.status) {
                    is StatusOrInt.StatusObject -> {
                        val errorCode = (data.status as StatusOrInt.StatusObject).status.code
                        val errorMessage = "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                        Pair(errorCode, errorMessage)
                    }

                    is StatusOrInt.IntStatus -> {
                        val errorCode = (data.status as StatusOrInt.IntStatus).value
                        val errorMessage = "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                        Pair(errorCode, errorMessage)
                    }

                    else -> {
                        Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                    }
                }
                val errorCode = errorMessage.first
                val errorMessage1 = errorMessage.second
                val newData = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            errorMessage1,
                            errorCode,
                            null,
                            "ResponseException"
                        )
                    )
                )
                ResponseResult(
                    newData,
                    false,
                    response,
                    errorCode
                )
            }
        }
    }

    /**
     * Reads the alerts list from an endpoint assembled from values held on the client. Decode
     * failures are captured as values before the answer is classified.
     */
    suspend fun fetchAlertsNotifications(): ApiResult {
        val configEngine = client.attributes
        // The attribute values must be Strings. A missing key or another type throws before any
        // request is made, and nothing here catches it.
        val apiName = configEngine.get(NETWORKING_ALERTS_NOTIFICATIONS_EN) as String
        // The endpoint is a plain concatenation of the base, member and alerts parts, with nothing
        // inserted between them. For example, "a/" + "b/" + "c" gives "a/b/c", so each part must
        // carry its own separators.
        val apiEndpoint =
            "${configEngine.get(NETWORKING_BASE_CN) as String}${configEngine.get(
                NETWORKING_MEMBER_CN
            ) as String}${configEngine.get(NETWORKING_ALERTS_NOTIFICATIONS_CN) as String}"

        // RequestParams pairs the API name with the endpoint, and ApiCallImpl supplies the builder
        // block the get call applies to it.
        val requestParamsBuilder = RequestParams(apiName, apiEndpoint)
        val apiCall = ApiCallImpl(requestParamsBuilder)

        // Try to execute the HTTP request and handle any exceptions
        val response = try {
            client.get(requestParamsBuilder, apiCall.requestBuilder)
        } catch (exception: Throwable) {
            when(exception) {
                // Handle the case where the host cannot be resolved (e.g., no internet connection)
                is UnknownHostException -> {
                    val err = Status(
                        "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    // An unknown host is the only call failure here given a code, the fixed 503.
                    // In all three cases no response is attached.
                    return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(err)), false, null, 503)
                }

                // Handle network-related exceptions
                is NetworkException -> {
                    val err = Status(
                        "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(err)), false, null, null)
                }

                // Handle other exceptions
                else -> {
                    // Return a generic error with the exception's cause message
                    val err = Status(exception.cause?.message, null, null, "ResponseException")
                    return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(err)), false, null, null)
                }
            }
        }

        // Try to convert the HTTP response to the desired response type
        val resp: Any = try {
            response.body<AlertsNotificationResponseData>()
        } catch (e: Throwable) {
            // The catch turns the throwable into the value of resp, so resp is either the decoded
            // data or the failure, and the is-check below tells them apart.
            e
        }

        // Check if the conversion was successful
        if (resp is Throwable) {
            return when (resp) {
                // Handle network-related exceptions during conversion
                is NetworkException -> {
                    val err = Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    // A NetworkException while reading the body keeps the HTTP code but not the
                    // response.
                    return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(err)), false, null, response.status.value)
                }
                // Handle other exceptions during conversion
                else -> {
                    // Other read failures keep the response and its HTTP code, with the cause's
                    // message, possibly null, as the text.
                    val httpStatus = response.status.value
                    val msg = resp.cause?.message
                    val err = Status(msg, httpStatus, null, "FailureException")
                    return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(err)), false, response, httpStatus)
                }
            }
        }

        // If conversion was successful, validate the response
        val resultData = resp as AlertsNotificationResponseData
        return when {
            // If the response is okay or has a valid status
            response.status.isSuccess() ||
                    resultData.hasSuccessStatus() -> {
                        // The returned data is the decoded body itself, with its status replaced
                        // by resolveStatus's result.
                        resultData.status = resolveStatus(
                            resultData.status,
                            response
                        )
                        return ApiResult(
                            resultData,
                            true,
                            response,
                            response.status.value
                        )
                    }

            // Handle client-side errors (HTTP status codes 400-499)
            response.status.value in 400..499 -> {
                // The code comes from the body when it has a status form. A 404 whose StatusObject
                // has code 5 is therefore reported with code 5 and text "5: " followed by its
                // message.
                val (
                    httpStatus,
                    msg
                ) = when (resultData.status) {
                    is StatusOrInt.StatusObject -> {
                        (resultData.status as StatusOrInt.StatusObject).status.code to "${(resultData.status as StatusOrInt.StatusObject).status.code}: " +
                                "${(resultData.status as StatusOrInt.StatusObject).status.message}"
                    }

                    is StatusOrInt.IntStatus -> {
                        (resultData.status as StatusOrInt.IntStatus).value to "${(resultData.status as StatusOrInt.IntStatus).value}" +
                                ": ${resultData.error}" +
                                ": ${resultData.message}"
                    }

                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }
                val err = Status(
                    msg,
                    httpStatus,
                    null,
                    "ClientRequestException"
                )
                return ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(err)),
                    false,
                    response,
                    httpStatus
                )
            }

            // Handle server-side errors (HTTP status codes 500-599)
            response.status.value in 500..599 -> {
                val (
                    httpStatus,
                    msg
                ) = when (resultData.status) {
                    is StatusOrInt.StatusObject -> {
                        (resultData.status as StatusOrInt.StatusObject).status.code to "${(resultData.status as StatusOrInt.StatusObject).status.code}: ${(resultData.status as StatusOrInt.StatusObject).status.message}"
                    }

                    is StatusOrInt.IntStatus -> {
                        (resultData.status as StatusOrInt.IntStatus).value to "${(resultData.status as StatusOrInt.IntStatus).value}" +
                                ": ${resultData.error}" +
                                ": ${resultData.message}"
                    }

                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }
                val err = Status(
                    msg,
                    httpStatus,
                    null,
                    "ServerResponseException"
                )
                return ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(err)),
                    false,
                    response,
                    httpStatus
                )
            }

            // Handle other errors
            else -> {
                // Answers outside 2xx, 4xx and 5xx that the body also marks unsuccessful land
                // here.
                val (
                    httpStatus,
                    msg
                ) = when (resultData.status) {
                    is StatusOrInt.StatusObject -> {
                        (resultData.status as StatusOrInt.StatusObject).status.code to "${(resultData.status as StatusOrInt.StatusObject).status.code}" +
                                ": ${(resultData.status as StatusOrInt.StatusObject).status.message}"
                    }

                    is StatusOrInt.IntStatus -> {
                        (resultData.status as StatusOrInt.IntStatus).value to "${(resultData.status as StatusOrInt.IntStatus).value}" +
                                ": ${resultData.error}" +
                                ": ${resultData.message}"
                    }

                    else -> {
                        response.status.value to "${response.status.value}: ${response.status.description}"
                    }
                }
                val err = Status(
                    msg,
                    httpStatus,
                    null,
                    "ResponseException"
                )
                return ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(err)),
                    false,
                    response,
                    httpStatus
                )
            }
        }
    }


    /*
     * Overrides of interface members that nothing in the tree calls (ApiService's medicine chests
     * by user, medicine chest list and alert delete; MedicineChestRepository's medicine chest;
     * DrugPriceFetcherInterface's NDC/GCN config; UserInfoSource's
     * member profile; ApiService's request by query parameters and headers). Their interface
     * lines were taken out with them; both move back together once something calls them.
     */
    // Medicine chest fetch: sends the request, reads the response body and maps any failure to an ApiResult.
    override suspend fun getMedicineChests(
        forUserId: String,
    ) : ApiResult {
        // The resource takes the base path stored on the client under BasePathKey plus the user
        // id, and the request wraps that resource and supplies the builder block for get.
        val resource = MedicineChestsResource(client.attributes[BasePathKey], forUserId)
        val request = MedicineChestsRequest(resource)
        // safeCall receives the body type as its type argument and the get call as its block.
        return safeCall<MedicineChestListResponse> {
            client.get(resource, request.builder)
        }
    }

    // Fetches the medicine chest list over the HTTP client, turns any transport failure or error status
    // into an ApiResult, and keeps the response body when the call succeeds.
    override suspend fun fetchMedicineChestList(): ApiResult {
        // The resource uses the path stored under PathUrlKey. The get inside the block is called
        // on the receiver safeExecute provides, with MedicineChestListResponse as the body type.
        val resource = MedicineChestResource(client.attributes[PathUrlKey])
        val request = MedicineChestListRequest(resource)
        return safeExecute<MedicineChestListResponse> {
            get(resource, request.builder)
        }
    }

    // Fetches the medicine chest through the HTTP client and turns failures and error responses
    // into a ResponseResult.
    override suspend fun fetchMedicineChest(id: String): ResponseResult {
        // Unlike the list request, this resource is built from the given id alone.
        val resource = MedicineChestResource(id)
        val request = MedicineChestRequest(resource)

        // The outer fold handles the call and the inner fold handles the body, and the inner
        // fold's value is the method's value. The returns in the outer onFailure leave the method
        // directly.
        return runCatching {
            client.get(resource, request.builder)
        }.fold(
            onSuccess = { ktorRequest ->
                runCatching {
                    ktorRequest.body<MedicineChestResponse>()
                }.fold(
                    onSuccess = { josonResponse ->
                        if (!ktorRequest.status.isSuccess() && !hasSuccessStatus(josonResponse)) {
                            val httpCode = ktorRequest.status.value
                            // The label depends only on the HTTP code: 4xx client, 5xx server, and
                            // anything else a plain response failure. The reported code still
                            // prefers the body's own.
                            val errorType = if (httpCode in 400 until 500) {
                                "ClientRequestException"
                            } else if (httpCode in 500 until 600) {
                                "ServerResponseException"
                            } else {
                                "ResponseException"
                            }
                            // Code and message come from the body's status when present, else from the HTTP status line
                            val (statusCode, message) = when (josonResponse.status) {
                                is StatusOrInt.StatusObject -> Pair(
                                    (josonResponse.status as StatusOrInt.StatusObject).status.code,
                                    "${(josonResponse.status as StatusOrInt.StatusObject).status.code}: " +
                                            "${(josonResponse.status as StatusOrInt.StatusObject).status.message}"
                                )
                                is StatusOrInt.IntStatus -> Pair(
                                    (josonResponse.status as StatusOrInt.IntStatus).value,
                                    "${(josonResponse.status as StatusOrInt.IntStatus).value}: " +
                                            "${josonResponse.error}: ${josonResponse.message}"
                                )
                                else -> Pair(
                                    ktorRequest.status.value,
                                    "${ktorRequest.status.value}: ${ktorRequest.status.description}"
                                )
                            }
                            // For example, HTTP 422 with a StatusObject of code 3 and message "M"
                            // returns a ClientRequestException status "3: M" with code 3, and the
                            // response kept.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(
                                        Status(
                                            message,
                                            statusCode,
                                            null,
                                            errorType
                                        )
                                    )
                                ), false, ktorRequest, statusCode
                            )
                        } else {
                            // Success keeps the decoded body, with its status resolved against
                            // this response.
                            josonResponse.status = resolveStatus(josonResponse.status, ktorRequest)
                            ResponseResult(
                                josonResponse, true,
                                ktorRequest, ktorRequest.status.value
                            )
                        }
                    },
                    onFailure = { th ->
                        if (th is SerializationException) {
                            // A body that will not deserialize reports the generic text, drops the
                            // response and keeps its HTTP code.
                            ResponseResult(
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
                                    )
                                ), false, null, ktorRequest.status.value
                            )
                        } else {
                            // Other decode failures keep the response and label the Status
                            // FailureException with the HTTP code.
                            val httpCode = ktorRequest.status.value
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(
                                        Status(
                                            th.cause?.message,
                                            httpCode,
                                            null,
                                            "FailureException"
                                        )
                                    )
                                ), false, ktorRequest, ktorRequest.status.value
                            )
                        }
                    }
                )
            },
            onFailure = { th ->
                if (th is UnknownHostException) {
                    // Call failures give 503 for an unknown host and no code for
                    // SerializationException or anything else, and they never carry a response.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later. " +
                                            "If the issue still persists, please contact our support team. " +
                                            "See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, 503
                    )
                }
                if (th is SerializationException) {
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later. " +
                                            "If the issue still persists, please contact our support team. " +
                                            "See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, null
                    )
                }
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                th.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
            }
        )
    }

    // Sends the alerts-notification delete request through the HTTP client, maps network and status
    // failures, and returns an ApiResult.
    override suspend fun fetchAlertsNotifications(notifications: String): ApiResult {
        // The notifications string fills the alerts resource, and DeleteRequest supplies the block
        // the delete call applies.
        val resource = AlertsNotificationResource(notifications)
        val request = DeleteRequest(resource)
        val response = runCatching {
            // getOrElse is inline, so each branch returns from the method. A NetworkException here
            // gets the generic text without a code, unlike the 503 for an unknown host.
            client.delete(resource, request.block)
        }.getOrElse { exception ->
            return when (exception) {
                is UnknownHostException -> {
                    ApiResult(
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
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }

                is NetworkException -> {
                    ApiResult(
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
                }

                else -> {
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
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
        // Result.map does not catch a throw from its transform, unlike mapCatching. getOrElse
        // below therefore only sees failures from decoding the body, and a throw while classifying
        // reaches the caller.
        return runCatching { response.body<AlertsNotificationResponseData>() }.map {
            // Treated as a failure only when both the HTTP status and the body status report one.
            if (!response.status.isSuccess() && !it.isSuccess()) {
                // Code and message come from the decoded body's status, or from the HTTP line when
                // the body has neither form. An IntStatus of 4 with error "E" and message "M"
                // gives 4 and "4: E: M".
                val (code, errorMessage) = if (it.status is StatusOrInt.StatusObject) {
                    (it.status as StatusOrInt.StatusObject).status.code to "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                } else if (it.status is StatusOrInt.IntStatus) {
                    (it.status as StatusOrInt.IntStatus).value to "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                } else {
                    response.status.value to "${response.status.value}: ${response.status.description}"
                }

                // With both checks failing, the HTTP range only chooses the label.
                when (response.status.value) {
                    in 400..499 -> {
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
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

                    in 500..599 -> {
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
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
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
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
            } else {
                // On success, the body's status is replaced by buildKtorStatus's result for this
                // response before the body is returned.
                it.status = it.status.buildKtorStatus(response)
                ApiResult(
                    it,
                    true,
                    response,
                    response.status.value
                )
            }
        }.getOrElse { throwable ->
            when (throwable) {
                is NetworkException -> {
                    // A NetworkException while decoding returns the generic text with the HTTP
                    // code and no response. Other decode failures keep the response as a
                    // FailureException.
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
                    ApiResult(
                        ResponseStatusKtor(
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
                        response.status.value
                    )
                }
            }
        }
    }

    // Posts the NDC and GCN configuration. Failures are turned into error statuses,
    // which are built but not handed back; only the status code is recorded.
    override suspend fun submitNdcGcnConfig(request: NdcGcnConfigRequest?) {
        // Each notification is copied with lotId from the ID attribute and accountId from
        // ACCOUNT_ID, and a null request or list leaves bodyString null. This runs before
        // runCatching, so a missing or non-String attribute throws straight to the caller.
        val bodyString: List<NotificationNdc>? = request?.notificationNdc
            ?.map {
                it.copy(
                    lotId = client.attributes[ID] as String,
                    accountId = client.attributes[ACCOUNT_ID] as String
                )
            }

        val response = runCatching {
            // RequestBuilderLambda kind 17 receives the list and applies itself to this builder.
            client.post {
                // The NDC notification builder sets the path; a null list goes out as an empty body.
                RequestBuilderLambda(17, bodyString).invoke(this)
            }
        }.getOrElse { exception ->
            when (exception) {
                is UnknownHostException -> {
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(SERVICE_UNAVAILABLE_MESSAGE, null, null, "ResponseException")
                        )
                    )
                    // Only the unknown-host case records a code with RequestLauncher, namely 503.
                    // NetworkException and other call failures record none.
                    RequestLauncher.setStatusCode(503)
                }
                is NetworkException -> {
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(SERVICE_UNAVAILABLE_MESSAGE, null, null, "ResponseException")
                        )
                    )
                }
                else -> {
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(exception.cause?.message, null, null, "ResponseException")
                        )
                    )
                }
            }
            // This bare return ends submitNdcGcnConfig from inside getOrElse, so response below is
            // always a received answer.
            return
        }

        runCatching {
            // The body is read as a plain ResponseStatusKtor, since only its status, error and
            // message are used.
            response.body<ResponseStatusKtor>()
        }.fold(
            onSuccess = { body ->
                if (!response.status.isSuccess() && !hasSuccessStatus(body)) {
                    // Code and message come from the body's status, or from the HTTP status if the body has none
                    val (code, message) = when (body.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (body.status as StatusOrInt.StatusObject).status.code,
                            "${(body.status as StatusOrInt.StatusObject).status.code}: ${(body.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (body.status as StatusOrInt.IntStatus).value,
                            "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                        )
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    val type = when (response.status.value) {
                        in 400..499 -> "ClientRequestException"
                        in 500..599 -> "ServerResponseException"
                        else -> "ResponseException"
                    }
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(message, code, null, type)
                        )
                    )
                    // Every path after a received answer records the HTTP status code, not the
                    // body's code, even when the body supplied one.
                    RequestLauncher.setStatusCode(response.status.value)
                } else {
                    // The success path resolves the body's status in place and then records the
                    // HTTP code, as the failure paths do.
                    body.status = resolveStatus(body.status, response)
                    RequestLauncher.setStatusCode(response.status.value)
                }
            },
            onFailure = { exception ->
                if (exception is NetworkException) {
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(SERVICE_UNAVAILABLE_MESSAGE, null, null, "ResponseException")
                        )
                    )
                    RequestLauncher.setStatusCode(response.status.value)
                } else {
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    )
                    // Decode failures also record the HTTP code with RequestLauncher.
                    RequestLauncher.setStatusCode(response.status.value)
                }
            }
        )
    }

    // Requests the signed-in user's information, turns any failure into a result and stores the
    // returned profile fields.
    // The constructor of this part took val client: ApiClient; the class is built from the one client.
    override suspend fun loadUserInfo(memberObject: Member?): ResponseResult {
        // Profile values are read from and written to the preference store held by the client.
        val preferenceStore = client.preferenceStore
        // The stored master person id must be a String. A null or non-String value makes the cast
        // throw before any request, outside the runCatching below.
        val masterPersonId = preferenceStore.get(ProfileFields.masterPersonId) as String
        // The block is passed to RequestUrlBuilder.build together with the client's URL defaults.
        val requestBlock = MasterPersonIdBlock(masterPersonId, 3)

        // Everything from building the request to executing it sits in one runCatching, so a
        // failure while building the URL is reported like a failed call.
        val response = runCatching {
            val defaults = ClientDefaults.of(client)
            val builder = HttpRequestBuilder()
            val method = HttpMethod.Post
            builder.c(method)
            RequestUrlBuilder.build(defaults.urlConfig, DefaultUrlBlock.INSTANCE, requestBlock, builder.a)
            // A missing member is sent as empty content
            if (memberObject == null) {
                builder.d = jn4.a
            } else {
                builder.d = memberObject
            }
            builder.b(
                TypeInfo(
                    Member::class,
                    try {
                        // The declared body type is a nullable Member, since memberObject may be
                        // null. If typeOf fails, the TypeInfo carries the class alone.
                        typeOf<Member?>()
                    } catch (exception: Throwable) {
                        null
                    }
                )
            )
            builder.b = method
            // The statement is executed directly, and the body is decoded later with bodyNullable.
            HttpStatement(builder, client).execute()
        }

        val result: ResponseResult
        val requestFailure = response.exceptionOrNull()
        if (requestFailure != null) {
            // An unknown host reports 503 with the generic message. A SerializationException failure gives the same
            // message with no status code. Any other failure reports its cause's message, which is
            // null when it has no cause.
            result = when (requestFailure) {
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
                    503,
                )

                is SerializationException -> ResponseResult(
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
                    null,
                )

                else -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                requestFailure.cause?.message,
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
        } else {
            val httpResponse = response.getOrThrow()
            // The UserInfoResponseModel decode runs in its own runCatching. Its failure is
            // therefore told apart from a failed call and still knows the HTTP status.
            val responseJSONEntity = runCatching {
                httpResponse.call.bodyNullable(
                    TypeInfo(
                        UserInfoResponseModel::class,
                        try {
                            typeOf<UserInfoResponseModel>()
                        } catch (exception: Throwable) {
                            null
                        }
                    )
                ) as UserInfoResponseModel
            }
            val parseFailure = responseJSONEntity.exceptionOrNull()
            result = if (parseFailure == null) {
                val responseObject: ResponseStatusKtor = responseJSONEntity.getOrThrow()
                // Failure requires both a non-2xx status and a body without a success status. A
                // 401 whose body reports success is treated as a successful load and stores the
                // profile.
                if (!httpResponse.status.isSuccess() && !hasSuccessStatus(responseObject)) {
                    val statusCode = httpResponse.status.value
                    // Binding the body's status in the when subject lets each branch use it
                    // smart-cast, without repeated casts.
                    val (code, message) = when (val status = responseObject.status) {
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }

                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${responseObject.error}: ${responseObject.message}"
                        }

                        else -> {
                            httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                        }
                    }

                    // The label comes from the HTTP code, while the reported code prefers the
                    // body's. A 404 with IntStatus 12 yields ClientRequestException and code 12.
                    val exceptionType = when (statusCode) {
                        in 400..499 -> "ClientRequestException"
                        in 500..599 -> "ServerResponseException"
                        else -> "ResponseException"
                    }

                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    exceptionType
                                )
                            )
                        ),
                        false,
                        httpResponse,
                        code,
                    )
                } else {
                    // On success, the decoded model, with its status resolved against the
                    // response, becomes the result's response, which the profile storage below
                    // reads.
                    responseObject.status = ResponseStatusHelper.resolveStatus(responseObject.status, httpResponse)

                    ResponseResult(
                        responseObject,
                        true,
                        httpResponse,
                        httpResponse.status.value,
                    )
                }
            } else if (parseFailure is SerializationException) {
                // A SerializationException while decoding returns the generic text with the HTTP
                // code and no response, so the profile is left untouched.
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
                    httpResponse.status.value,
                )
            } else {
                val code = httpResponse.status.value
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                parseFailure.cause?.message,
                                code,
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

        // Profile fields are written only for a successful result, and failures leave every stored
        // value as it was.
        if (result.status) {
            // The ids passed in memberObject are stored first, each only when present. They come
            // from the request, not the answer.
            memberObject?.selectedUserGuid?.let {
                preferenceStore.put(ProfileFields.masterPersonId, it)
            }
            memberObject?.personCode?.let {
                preferenceStore.put(ProfileFields.personCode, it)
            }
            memberObject?.clientAccountCode?.let {
                preferenceStore.put(ProfileFields.clientAccountCode, it)
            }
            (result.response as UserInfoResponseModel).data?.run {
                family_name?.let { preferenceStore.put(ProfileFields.familyName, it) }
                headerCode?.let { preferenceStore.put(ProfileFields.headerCode, it) }
                locale?.let { preferenceStore.put(ProfileFields.locale, it) }
                dateOfBirth?.let { preferenceStore.put(ProfileFields.dateOfBirth, it) }
                zoneinfo?.let { preferenceStore.put(ProfileFields.zoneInfo, it) }
                given_name?.let { preferenceStore.put(ProfileFields.givenName, it) }
                name?.let { preferenceStore.put(ProfileFields.fullName, it) }
                preferred_username?.let { preferenceStore.put(ProfileFields.preferredUserName, it) }
                primaryEmail?.let { preferenceStore.put(ProfileFields.primaryEmail, it) }
                email?.let { preferenceStore.put(ProfileFields.email, it) }
                m3pEnrolledStatus?.let { preferenceStore.put(ProfileFields.mp3EnrolledStatus, it) }
                memberNumber?.let { preferenceStore.put(ProfileFields.memberNo, it) }
                memberId?.let { preferenceStore.put(ProfileFields.memberId, it) }
                profileUsername?.let { preferenceStore.put(ProfileFields.userName, it) }
                // Group names are compared whole, ignoring case. ["cpp_mid"] gives user type MID
                // and specialty false, while ["CPP_MID_SPECIALTY"] alone gives MI and specialty
                // true, because it does not equal CPP_MID. A null list writes neither value.
                groups?.let { list ->
                    val isSpecialtyUser = list.any { it.equals("CPP_MID_SPECIALTY", ignoreCase = true) }
                    val isMidUser = list.any { it.equals("CPP_MID", ignoreCase = true) }
                    preferenceStore.put(ProfileFields.userType, if (isMidUser) "MID" else "MI")
                    preferenceStore.put(ProfileFields.specialtyUser, isSpecialtyUser)
                }
                // Division and group ids are stored when present, and the run block yields them as
                // a pair for the group code step.
                val division = divisionId?.also { preferenceStore.put(ProfileFields.divisionId, it) }
                val group = groupId?.also { preferenceStore.put(ProfileFields.groupId, it) }
                group to division
            }?.also { (group, division) ->
                // The group code is the group id, followed by the division id when there is one
                if (!group.isNullOrEmpty()) {
                    // With group "G1" and division "D2" the group code is "G1-D2", and an empty or
                    // null division gives "G1". A null or empty group writes no group code, so the
                    // earlier one stays.
                    if (!division.isNullOrEmpty()) {
                        preferenceStore.put(ProfileFields.groupCode, "$group-$division")
                    } else {
                        preferenceStore.put(ProfileFields.groupCode, group)
                    }
                }
            }
        }
        return result
    }

    // Runs one request through the HTTP client, reads the response into a ResponseStatusKtor
    // and maps any failure into an ApiResult.
    override suspend fun execute(): ApiResult {
        // res is set inside the try and each catch returns, so it is always initialized when read
        // below.
        lateinit var res: HttpResponse
        try {
            // queryParameters and requestHeaders are read on every call. Each header entry is
            // appended, so a name already present gains a second value rather than replacing the
            // first.
            res = client.get {
                // Set query parameters
                queryParameters.forEach { (key, value) ->
                    parameter(key, value)
                }

                // Set headers
                requestHeaders.forEach { (key, value) ->
                    headers {
                        append(key, value)
                    }
                }
            }
        } catch (ex: UnknownHostException) {
            // The catches run in order: 503 for UnknownHostException, the generic text without a
            // code for SerializationException, and the cause's message for anything else.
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
                ), false, null, 503
            )
        } catch (ex: SerializationException) {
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
                    ), false, null, null
                )
            } catch (e: Throwable) {
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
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

        // Decode failures return from inside getOrElse, so res2 below is always a decoded body.
        val res2 = runCatching {
            res.body<ResponseStatusKtor>()
        }.getOrElse { e ->
            when (e) {
                is SerializationException -> {
                    // A SerializationException keeps only the HTTP code. Other decode failures
                    // also keep res and label the Status FailureException.
                    val response = res.status.value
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
                        response
                    )
                }

                else -> {
                    val response = res.status.value
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    response,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        res,
                        res.status.value
                    )

                }
            }
        }

        // Success returns the decoded body with its status resolved, when either the HTTP status
        // is 2xx or the body reports success.
        if (res.status.isSuccess() || hasSuccessStatus(res2)) {
            res2.status = resolveStatus(res2.status, res)
            return ApiResult(
                res2, true, res, res.status.value
            )
        }

        val statusCode = res.status.value
        // For an IntStatus, the code here is read from its status field; otherwise a StatusObject
        // or the HTTP line supplies it. The last case gives, for example, 500 and "500: Internal
        // Server Error".
        val (code, msg) = when (val status = res2.status) {
            is StatusOrInt.StatusObject -> {
                status.status.code to "${status.status.code}: ${status.status.message}"
            }

            is StatusOrInt.IntStatus -> {
                status.status to "${status.status}: ${res2.error}: ${res2.message}"
            }

            else -> {
                res.status.value to "${res.status.value}: ${res.status.description}"
            }
        }
        // The label still follows the HTTP code held in statusCode, while the result reports the
        // code chosen above.
        val type = when (statusCode) {
            in 400..499 -> "ClientRequestException"
            in 500..599 -> "ServerResponseException"
            else -> "ResponseException"
        }
        return ApiResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        msg,
                        code,
                        null,
                        type
                    )
                )
            ), false, res, code
        )
    }
}
