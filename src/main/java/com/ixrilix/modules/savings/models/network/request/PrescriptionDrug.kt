/*
 * Serializable request body for one dispensed prescription; every field defaults to null, so
 * callers may set any subset.
 */
package com.ixrilix.modules.savings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PrescriptionDrug(
    val pharmacyNpi: Long? = null,
    val pharmacyServiceType: String? = null,
    val quantityDispensed: Int? = null,
    val daysSupply: Int? = null,
    val dawCode: String? = null,
    val drugCode: Long? = null,
)
