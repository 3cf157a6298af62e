/*
 * Serializable prescription details whose later fields default to "RETAIL", 30.0 dispensed, 30
 * days supply and DAW code "1"; @EncodeDefault writes these values into the output even when left
 * unchanged.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Prescription(
    var drugCode: Long?,
    var pharmacyNpi: Long?,
    @EncodeDefault
    var pharmacyServiceType: String? = "RETAIL",
    @EncodeDefault
    var quantityDispensed: Double? = 30.0,
    @EncodeDefault
    var daysSupply: Int? = 30,
    @EncodeDefault
    var dawCode: String? = "1",
)
