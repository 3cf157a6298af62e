/*
 * Serializable pricing response: JSON key "drugDetails" fills drugDetailsUpdated, "errors" holds
 * polymorphic entries, and each list stays null when its key is absent.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DrugAlternatePricingResponseUpdated(
    @SerialName("drugDetails") var drugDetailsUpdated: ArrayList<DrugDetailsDrugUpdated>? = null,
    @SerialName("errors") var errors: ArrayList<@Polymorphic Any>? = null
) : ResponseStatusKtor()
