package garteto

import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail

/**
 * The patient services of MedicalInfoSuggestionFetcher: cart line items, shipment tracking,
 * medical info and the e-mail notification settings. The condition posts send lists of
 * MedicalInfoItem, the body type PatientConditionsRequest gives them.
 */
interface PatientServicesApi {
    suspend fun deleteOrderLineItem(lineItemId: String): ApiResult

    suspend fun fetchMedicalInfo(): ApiResult

    suspend fun fetchTracking(orderId: String): ApiResult

    suspend fun postEmailNotificationSettings(request: PostOrPatchNotificationSettingsNewRequestForEmail): ApiResult

    suspend fun postMedicalInfo(requestBody: List<MedicalInfoItem>): ApiResult

    suspend fun postMedicalInfo2(conditions: List<MedicalInfoItem>): ApiResult
}
