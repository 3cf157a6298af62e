/*
 * Pairs a reject code with its description; either may be absent, and the class serializes and
 * parcels the same way as ClaimProductInfo.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class ClaimRejectCodeInfo(
        val ncpdpRejectCode: String? = null,
        val description: String? = null
) : Parcelable
