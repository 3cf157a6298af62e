/*
 * One fill record with its date, amount paid, number and pharmacy, each decoding to null when
 * absent.
 */
package com.ixrilix.modules.taxreports.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MemberReport(
    val fillDate: String? = null,
    val amountPaid: Double? = null,
    val rxNumber: Long? = null,
    val pharmacy: String? = null
)
