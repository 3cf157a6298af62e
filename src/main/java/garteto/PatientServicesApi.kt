package garteto

import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail

/**
 * The patient services of MedicalInfoSuggestionFetcher: cart line items, shipment tracking,
 * medical info and the e-mail notification settings. (postMedicalInfo and postMedicalInfo2 join
 * once their condition types, ApiPatientCondition2 and PatientCondition, exist.)
 */
interface PatientServicesApi {
    suspend fun deleteOrderLineItem(lineItemId: String): ApiResult

    suspend fun fetchMedicalInfo(): ApiResult

    suspend fun fetchTracking(orderId: String): ApiResult

    suspend fun postEmailNotificationSettings(request: PostOrPatchNotificationSettingsNewRequestForEmail): ApiResult
}
