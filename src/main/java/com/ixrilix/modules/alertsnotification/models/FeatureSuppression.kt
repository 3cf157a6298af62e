/*
 * Carries one integer flag per app feature, decoded by kotlinx.serialization; keys match the
 * property names except where SerialName sets the exact key.
 */
package com.ixrilix.modules.alertsnotification.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as 0, and only iDcard is non-nullable. Keep stops code shrinking from
 * stripping the class.
 */
@Keep
@Serializable
data class FeatureSuppression(
    val drugPriceCheck: Int? = 0,
    val pharmacyLocator: Int? = 0,
    val benefitHighlights: Int? = 0,
    val priorAuthorization: Int? = 0,
    val taxReports: Int? = 0,
    val rightfaxIntegration: Int? = 0,
    val documents: Int? = 0,
    val paLetters: Int? = 0,
    val profile: Int? = 0,
    @SerialName("IDcard") val iDcard: Int = 0,
    val dependentAccess: Int? = 0,
    val notifications: Int? = 0,
    val notificationSettings: Int? = 0,
    @SerialName("FeedbackForm") val feedbackForm: Int? = 0,
    val walkthrough: Int? = 0,
    val userSettings: Int? = 0,
    val medicineChest: Int? = 0,
    val refillPrescription: Int? = 0,
    @SerialName("ContactUsEmail") val contactUsEmail: Int? = 0
){
    /**
     * The empty companion lets extensions be attached to the type.
     */
    companion object
}
