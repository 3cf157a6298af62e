/*
 * Request body like PrescriptionDrug, but every field is required, the NPI is a String and ndcCode
 * takes the place of drugCode.
 */
package com.ixrilix.modules.savings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PrescriptionPharmacy(
    val pharmacyNpi: String,
    val ndcCode: String,
    val pharmacyServiceType: String,
    val quantityDispensed: Int,
    val daysSupply: Int,
    val dawCode: String,
)
