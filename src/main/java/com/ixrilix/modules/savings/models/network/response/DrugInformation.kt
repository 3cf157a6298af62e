/*
 * Carries drug details decoded from a savings network response; every field is nullable with a
 * null default, so absent JSON keys decode as null instead of failing.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DrugInformation(
    val brandName: String? = null,
    val strengthDescription: String? = null,
    val dosageForm: String? = null,
    val longDosageForm: String? = null,
    val brandGenericIndicator: String? = null,
    val rxClassCode: String? = null,
    val rxClassCodeDescription: String? = null,
    val deaScheduleCode: String? = null,
)
