/*
 * Holds one optional-fielded benefit record for claim history; kotlinx serialization decodes it,
 * and Parcelize lets it travel between Android components.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@Keep
data class ClaimBenefit(
    val carrierNumber: Int? = null,
    val carrierType: String? = null,
    val benefitCode: String? = null,
    val tierNumber: Int? = null,
    val benefitType: String? = null,
): Parcelable
