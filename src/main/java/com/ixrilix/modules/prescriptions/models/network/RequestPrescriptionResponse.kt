/*
 * Models a prescription reply: an optional Data wrapper holding a nullable messageStatus flag, on
 * top of ResponseStatusKtor.
 */
package com.ixrilix.modules.prescriptions.models.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RequestPrescriptionResponse(
    var data: Data? = null
) : ResponseStatusKtor() {
    @Keep
    @Serializable
    data class Data(
        var messageStatus: Boolean? = null
    )
}
