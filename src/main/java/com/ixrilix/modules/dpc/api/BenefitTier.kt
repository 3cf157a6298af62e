/*
 * Describes a tier-number range by optional start and end integers, both null unless set,
 * serializable and parcelable.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class BenefitTier(
    var startTierNumber: Int? = null,
    var endTierNumber: Int? = null
) : Parcelable
