package garteto

import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail
import com.ixrilix.modules.prescriptions.models.network.AddPrescriptionRequest
import com.ixrilix.modules.useraccount.models.AddPaymentRequestModel
import com.ixrilix.modules.useraccount.models.UpdatePaymentRequestModel

/**
 * The patient account calls of MedicalInfoSuggestionFetcher: new prescriptions, auto refill,
 * notification preferences, payment methods and the second suggestions lookup. (ApiService2 is
 * the user account API Koin hands to view models.)
 */
interface PatientAccountApi {
    suspend fun addPrescription(request: AddPrescriptionRequest): ApiResult

    suspend fun updateAutoRefill(body: UpdateAutoRefillRequest): UpdateAutoRefillResult

    suspend fun fetchPreferences(): ApiResult

    suspend fun postNotificationSettingsForEmail(param: PostOrPatchNotificationSettingsNewRequestForEmail): ApiResult

    suspend fun updatePayment(body: UpdatePaymentRequestModel, headers: String): ApiResult

    suspend fun addPayment(addPaymentRequestModel: AddPaymentRequestModel): ApiResult

    suspend fun invoke(): ApiResult

    suspend fun fetchSuggestions2(name: String): ApiResult
}
