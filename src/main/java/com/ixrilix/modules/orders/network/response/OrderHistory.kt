/*
 * Models one order in an order history list, and can be serialized and parceled so it can be
 * passed between Android components. Beyond its raw fields, it derives display values: a
 * dollar-formatted sum of its prescriptions' costs, and two visibility flags driven by status and
 * carrier. Parcel writing and reading are hand-written and depend on a fixed field order, so
 * writeToParcel and CREATOR must change together.
 */
package com.ixrilix.modules.orders.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

@Keep
@Serializable
data class OrderHistory(
        var status: String? = null,
        var orderNumber: String? = null,
        var orderOriginationDate: String? = null,
        var shippingTrackingNumber: String? = null,
        var shipper: String? = null,
        var shippedDate: String? = null,
        var prescriptions: ArrayList<Prescription>? = null
) : Parcelable {
    val cost: String
        get() {
            // Stays null when the list is null or empty, so such orders show an empty string
            // rather than "$0"; prescriptions with a null cost are left out of the sum.
            var total: Double? = null
            val prescriptionList = prescriptions
            prescriptionList?.takeUnless { it.isEmpty() }?.let {
                total = it.mapNotNull { it.cost }.sum()
            }
            if (total == null) return ""
            val sFormatted = StringBuilder().apply {
                append("$")
                try {
                    // Checks the fraction part of the Double's text form: 12.5 gives "12.5" with
                    // fraction "5" and prints "$12.50", while 12.0 gives fraction "0" and prints
                    // "$12". Formatting uses the device locale, so the decimal separator may
                    // differ.
                    val split = total.toString().split(".").toTypedArray()
                    if (split.size > 1 && split[1].isNotEmpty()) {
                        if (split[1] != "0") {
                            append(String.format(Locale.getDefault(), "%.02f", total))
                        } else {
                            append(String.format(Locale.getDefault(), "%.0f", total))
                        }
                    } else {
                        append(total)
                    }
                } catch (e: Exception) {
                    // If formatting throws, the result is just "$".
                    return@apply
                }
            }.toString()
            return sFormatted
        }

    val isCostVisible: Boolean
        get() = "Processing".equals(status, true) || OrderHistoryKt.isShipped(status) || "Scheduled".equals(status, true) || "Active".equals(status, true)

    val isTrackingNumberVisible: Boolean
        get() {
            // The shipper must equal one of these carriers, ignoring case, and only then does a
            // non-empty tracking number make it visible.
            val segments = listOf("USPS", "FedEx", "UPS", "DHL")
            if (shipper != null && shipper?.isNotEmpty() == true) {
                for (segment in segments) {
                    if (segment.equals(shipper, true)) {
                        return shippingTrackingNumber != null && shippingTrackingNumber?.isNotEmpty() == true
                    }
                }
            }
            return false
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Fields are written in constructor order, and createFromParcel reads them back by
        // position in the same order, so reordering either side corrupts the decoded object.
        writeString(status)
        writeString(orderNumber)
        writeString(orderOriginationDate)
        writeString(shippingTrackingNumber)
        writeString(shipper)
        writeString(shippedDate)
        // A leading flag tells whether the list is present, followed by its size and items
        val prescriptionList = prescriptions
        if (prescriptionList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(prescriptionList.size)
            for (prescription in prescriptionList) {
                prescription.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderHistory> = object : Parcelable.Creator<OrderHistory> {
            override fun createFromParcel(source: Parcel): OrderHistory = with(source) {
                OrderHistory(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) {
                            null
                        } else {
                            // Presizes the list from the written count and reads exactly that many
                            // items with the Prescription creator.
                            val size = readInt()
                            ArrayList<Prescription>(size).apply {
                                repeat(size) { add(parcelableCreator<Prescription>().createFromParcel(source)) }
                            }
                        }
                )
            }

            override fun newArray(size: Int): Array<OrderHistory?> = arrayOfNulls(size)
        }
    }
}
