/*
 * Serializable request holding a Member under the memberIdent key, plus pharmacyNpi and supply;
 * all three are nullable and reassignable.
 */
package com.ixrilix.modules.pharmacylocator.model

import androidx.annotation.Keep
import com.ixrilix.modules.dpc.api.Member
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PharmacyByNpiRequestData(
    var memberIdent: Member? = null,
    var pharmacyNpi: String? = null,
    var supply: PharmacySupply? = null
)
