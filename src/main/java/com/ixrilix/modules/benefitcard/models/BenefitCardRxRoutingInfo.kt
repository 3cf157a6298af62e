/*
 * Holds three optional pharmacy routing identifiers, each defaulting to null, that can be
 * serialized with kotlinx.serialization and passed between Android components as a Parcelable.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class BenefitCardRxRoutingInfo(
    val bin: String? = null,
    val pcn: String? = null,
    val rxGroupNo: String? = null,
) : Parcelable
