package garteto

import com.ixrilix.modules.dashboard.bean.BenefitHighlightsReqBody
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsRequest
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import com.ixrilix.modules.priorauth.models.SubmitPriorAuthRequestModel

/**
 * The calls of the drug price client (DrugPriceFetcher): medicine chests, prices, pharmacies,
 * pill identification, alerts, transfer details, benefit highlights and prior authorization.
 * Other services that had this name: AuthTokenApi (AuthRefreshTokenService) and
 * PatientServicesApi (MedicalInfoSuggestionFetcher).
 */
interface ApiService {
    suspend fun fetchDrugPrice2(request: DrugPriceRequest?): ResponseResult

    suspend fun fetchPharmacyList(data: PharmacyLocatorRequestData): ApiResult

    suspend fun identifyPill(mediaMap: Map<String, Any?>): ResponseResult

    suspend fun deleteUserData(): ApiResult

    suspend fun fetchPrice(request: DrugPriceRequest?): ApiResult

    suspend fun fetchTransferDetails(transferDetailsRequest: RightFaxTransferDetailsRequest): ApiResult

    suspend fun fetchBenefitHighlights2(body: BenefitHighlightsReqBody): ApiResult

    suspend fun fetchDrugPrice(drugPriceRequest: DrugPriceRequest?): ApiResult

    suspend fun submitPriorAuth(requestModel: SubmitPriorAuthRequestModel): ApiResult

    /** The patient's phone list (MedicalInfoSuggestionFetcher). */
    interface PhonesApi {
        suspend fun getPhonesList(): ApiResult
    }
}
