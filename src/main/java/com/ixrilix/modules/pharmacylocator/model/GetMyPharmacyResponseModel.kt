/*
 * Response envelope that adds an optional pharmacy payload under the "data" key to
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.pharmacylocator.model

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GetMyPharmacyResponseModel(
    @SerialName("data")
    var data: GetMyPharmacyDataModel? = null
) : ResponseStatusKtor()
