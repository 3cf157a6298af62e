/*
 * Decodes a response whose "data" key lists payment configuration entries, null when absent, and
 * extends ResponseStatusKtor.
 */
package com.ixrilix.modules.useraccount.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GetPaymentConfigResponseModel(
    @SerialName("data") var data: ArrayList<GetPaymentConfigDataModel>? = null,
): ResponseStatusKtor()
