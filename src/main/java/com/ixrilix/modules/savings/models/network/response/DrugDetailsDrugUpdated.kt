/*
 * Serializable drug detail entry pairing member info with a list of prescription results, each
 * null when missing from input.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DrugDetailsDrugUpdated(
    val member: MemberInfo? = null,
    val prescriptionResult: ArrayList<PrescriptionResult>? = null
    )
