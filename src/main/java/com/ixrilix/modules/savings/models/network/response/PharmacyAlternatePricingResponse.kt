/*
 * Holds a pricing response: an optional list of pharmacy details and an optional error list, each
 * null when absent.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.ArrayList

/**
 * Because errors are typed Any and marked Contextual, decoding them needs a serializer registered
 * in the serializers module.
 */
@Keep
@Serializable
data class PharmacyAlternatePricingResponse(
    val pharmacyDetails: ArrayList<PharmacyDetailsPharmacy>? = null ,
    val errors: ArrayList<@Contextual Any>? = null
)
