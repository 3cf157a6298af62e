/*
 * Prescription details held as three nullable, mutable strings, serializable through
 * kotlinx.serialization but not Parcelable.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PrescriptionInfo(
    var name: String? = null,
    var quantity: String? = null,
    var dayssupply: String? = null,
)
