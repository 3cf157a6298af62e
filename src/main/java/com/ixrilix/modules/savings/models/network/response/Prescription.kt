/*
 * Holds one prescription record for kotlinx.serialization; every field defaults to null, so
 * missing keys decode without error.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
public data class Prescription(
    val drugCode: String? = null,
    val pharmacyNpi: String? = null,
    val daysSupply: Int? = null,
    val quantityDispensed: Double? = null,
    val prescriptionType: String? = null
)
