/*
 * Carries a claim's member cost amounts, and can be serialized or passed between Android
 * components as a Parcelable.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The null defaults let kotlinx.serialization decode input that leaves out any of the amounts.
 */
@Keep
@Serializable
@Parcelize
data class ClaimMemberCost(
    val productSelectionAmount: Double? = null,
    val additionalCopayAmount: Double? = null,
    val deductibleAmount: Double? = null,
    val copayAmount: Double? = null
) : Parcelable
