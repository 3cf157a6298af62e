package com.ixrilix.modules.medicalinfo.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Get all medical information(medications, conditions, allergies)
 */
@Keep
@Serializable
data class MedicalInfoLookup(
    val messageStatus: String? = null,
    val messageErrorText: String? = null,
    // Set here allergy in order to -> JsonNames("conditionLookupResult", "allergyLookupResult")
    @JsonNames("conditionLookupResult")
    val allergyLookupResult: List<MedicalInfoItem?>? = null,
)
