package com.ixrilix.modules.claimhistory.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The drugs of a claim; the claim details show the brand/generic type of the first.
 */
@Keep
@Serializable
@Parcelize
data class ClaimDrugDetails(
    val drugDetails: List<ClaimDrugDetailsList>? = null
) : Parcelable {
    companion object {
        /** The serializer of the drug list. */
        @JvmStatic
        fun childSerializer(): KSerializer<List<ClaimDrugDetailsList>> = ListSerializer(ClaimDrugDetailsList.serializer())
    }
}
