/*
 * Holds twelve optional text fields as one record that kotlinx.serialization can encode and
 * decode.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input missing any key still decodes, and quantities and prices
 * stay unparsed strings.
 */
@Serializable
@Keep
data class Part2(
    val rxNumber: String? = null,
    val dateFilled: String? = null,
    val status: String? = null,
    val quantity: String? = null,
    val daySupply: String? = null,
    val nationalDrugCode: String? = null,
    val medicationNameStrength: String? = null,
    val physicianName: String? = null,
    val physicianNPINumber: String? = null,
    val rxPrice: String? = null,
    val coPay: String? = null,
    val compound: String? = null,
)
