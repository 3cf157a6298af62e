/*
 * Pairs a current and a new pharmacy for serialization, whose keys are the lowercase names
 * currentpharmacy and newpharmacy.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TransferRequestPayload(
    @SerialName("currentpharmacy")
    var currentPharmacy: Pharmacy? = null,

    @SerialName("newpharmacy")
    var newPharmacy: Pharmacy? = null
)
