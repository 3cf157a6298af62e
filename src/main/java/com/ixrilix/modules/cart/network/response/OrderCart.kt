/*
 * Holds an order cart response and lets it pass between Android components as a Parcel.
 * writeToParcel writes every field in declaration order: strings go directly, while each nullable
 * number or flag is preceded by an int marker, 1 for present and 0 for null. The line items are
 * written as a count followed by each item's own parcel data. Creator.createFromParcel reads the
 * values back in exactly that order, so any change to the field order or encoding must be made on
 * both sides.
 */
package com.ixrilix.modules.cart.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Order Cart data class for order cart response
 */

@Serializable
@Keep
data class OrderCart(
    var orderCartId: Double? = null,
    var patientId: String? = null,
    var shippingAddressId: Double? = null,
    var billingAddressId: Double? = null,
    var paymentCardId: Double? = null,
    var paymentMethodTypeId: Double? = null,
    var orderId: Double? = null,
    var statusId: Double? = null,
    var expeditedShipping: Boolean? = null,
    var notes: String? = null,
    var addedDate: String? = null,
    var addedBy: Double? = null,
    var updatedDate: String? = null,
    var updatedBy: Double? = null,
    var orderLineItems: List<OrderLineItem>? = null,
    var messageErrorText: String? = null,
    var messageStatus: Boolean? = null,
) : Parcelable {

    /**
     * Every nullable non-string value takes one or two slots: a null orderCartId writes only 0,
     * and 12.0 writes 1 and then 12.0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        orderCartId?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        dest.writeString(patientId)
        shippingAddressId?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        billingAddressId?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        paymentCardId?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        paymentMethodTypeId?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        orderId?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        statusId?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // Booleans use the marker plus a 1 or 0 int, so null, false and true become [0], [1,0] and
        // [1,1].
        expeditedShipping?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(notes)
        dest.writeString(addedDate)
        addedBy?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        dest.writeString(updatedDate)
        updatedBy?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // An empty list writes 1 then 0, so it comes back as an empty list rather than null; each
        // item must read back its own data through OrderLineItem.CREATOR.
        orderLineItems?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        dest.writeString(messageErrorText)
        messageStatus?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0)
        } ?: dest.writeInt(0)
    }

    /**
     * Returning 0 means the contents declare no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderCart> {
        override fun createFromParcel(parcel: Parcel): OrderCart {
            // Kotlin evaluates constructor arguments left to right, so these positional reads
            // consume the parcel in the same order writeToParcel filled it.
            return OrderCart(
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else {
                    // Item count followed by each item's own parcel data
                    val size = parcel.readInt()
                    // The count read from the parcel also sets the list's initial capacity.
                    val list = ArrayList<OrderLineItem>(size)
                    repeat(size) {
                        list.add(OrderLineItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        /**
         * Android uses this to allocate typed arrays when unparcelling arrays of carts.
         */
        override fun newArray(size: Int): Array<OrderCart?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderCart> = Creator()
    }
}
