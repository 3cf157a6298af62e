/*
 * Wraps drug detail entries and error items from a pricing response.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DrugAlternatePricingResponse(
    var drugDetails: ArrayList<DrugDetailsDrug>? = null,
    var errors: ArrayList<@Contextual Any>? = null
)
