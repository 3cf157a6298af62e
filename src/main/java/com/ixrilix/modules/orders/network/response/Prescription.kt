package com.ixrilix.modules.orders.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes; copayCost stays text,
 * for example "$12.50", which cost turns into 12.5.
 */
@Keep
@Parcelize
@Serializable
data class Prescription(
    @SerialName("drugName")
    var drugName: String? = null,
    @SerialName("dosage")
    var dosage: String? = null,
    @SerialName("form")
    var form: String? = null,
    @SerialName("quantity")
    var quantity: Int? = null,
    @SerialName("daysSupply")
    var daysSupply: Int? = null,
    @SerialName("copayCost")
    var copayCost: String? = null
) : Parcelable {

    // Copay amount without the currency sign, or null when it is missing or not a number.
    val cost: Double?
        get() = copayCost?.replace("$", "")?.toDoubleOrNull()
}
