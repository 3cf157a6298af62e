/*
 * Holds one prescription as nullable strings for kotlinx.serialization, where three properties
 * travel under different JSON keys and an attachment map stays outside serialization but inside
 * the data class's equality and copy.
 */
package com.ixrilix.modules.document.models

import androidx.annotation.Keep
import java.io.File
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every parameter defaults to null, so any JSON key may be absent on decoding; the SerialName
 * keys, not the property names, define the wire format, so renaming a property is safe only while
 * its annotation stays. The Transient attachment must keep its default, since
 * kotlinx.serialization rejects a transient property without an initializer.
 */
@Keep
@Serializable
data class PrescriptionInfoData(
        val rxNumber: String? = null,
        val dateFilled: String? = null,
        @SerialName("status") val refillIndicator: String? = null,
        val quantity: String? = null,
        val daySupply: String? = null,
        val nationalDrugCode: String? = null,
        val medicationNameStrength: String? = null,
        @SerialName("physicianName") val prescriberName: String? = null,
        val physicianNPINumber: String? = null,
        val rxPrice: String? = null,
        val coPay: String? = null,
        @SerialName("compound") val compoundIndicator: String? = null,
        val medicationName: String? = null,
        val medicationStrength: String? = null,
        // The prescription's attached files the form's summary lists, kept like the pharmacy
        // page's attachmentPathList (not sent as JSON).
        @Transient
        var attachment: Map<Int?, File>? = null
) {
    // Uses the serial names and leaves out medicationName and medicationStrength.
    override fun toString(): String =
            "PrescriptionInfoData(rxNumber='$rxNumber', dateFilled='$dateFilled', status='$refillIndicator', " +
                    "quantity='$quantity', daySupply='$daySupply', nationalDrugCode='$nationalDrugCode', " +
                    "medicationNameStrength='$medicationNameStrength', physicianName='$prescriberName', " +
                    "physicianNPINumber='$physicianNPINumber', rxPrice='$rxPrice', coPay='$coPay', " +
                    "compound='$compoundIndicator')"
}
