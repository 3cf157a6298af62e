/*
 * Holds days-supply counts for each fill channel, plus routing info, and can be both serialized
 * and parcelled.
 */
package com.ixrilix.modules.drugsearch.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that leaves out a key still decodes.
 */
@Keep
@Serializable
@Parcelize
data class QtyDaysData(
    val rxRoutingInfo: RxRoutingInf? = null,
    val choice90DaysSupply: Int? = null,
    val mailOrderDaysSupply: Int? = null,
    val retailDaysSupply: Int? = null,
    val specialityDaysSupply: Int? = null
) : Parcelable
