/*
 * Bundles a self-service form into one serializable body with three parts: member details, a list
 * of prescriptions, and pharmacy details.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import com.ixrilix.modules.document.models.MemberInfoData
import com.ixrilix.modules.document.models.PharmacyInfoData
import com.ixrilix.modules.document.models.PrescriptionInfoData
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class SelfServiceFormRequest(
    val part1: MemberInfoData,
    val part2: List<PrescriptionInfoData>,
    val part3: PharmacyInfoData
)
