/*
 * Wraps PaymentMethodsResponseDataModel as the data field of a ResponseStatusKtor response.
 */
package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * A missing data key leaves it null.
 */
@Keep
@Serializable
data class PaymentMethodsResponseModel(
        var data: PaymentMethodsResponseDataModel? = null
): ResponseStatusKtor()
