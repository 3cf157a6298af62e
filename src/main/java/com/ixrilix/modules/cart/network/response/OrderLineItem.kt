/*
 * Holds one prescription line of an order cart, read from the network with kotlinx.serialization
 * and passed between Android components as a Parcelable. Its parceling is written by hand:
 * writeToParcel lays the fields out in constructor order, and Creator.createFromParcel reads them
 * back in exactly that order. CREATOR is the entry point the framework uses to rebuild an
 * instance.
 */
package com.ixrilix.modules.cart.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One prescription line of an order cart.
 */
@Serializable
@Keep
data class OrderLineItem(
    var orderLineItemId: Double? = null,
    var lineNumber: Double? = null,
    var orderCartId: Double? = null,
    var rxId: String? = null,
    var previousDispenseId: Int? = null,
    var copay: Double? = null,
    var statusId: Double? = null,
    var priorityItem: Boolean? = null,
    var addedDate: String? = null,
    var addedBy: Double? = null,
    var updatedDate: String? = null,
    var updatedBy: Double? = null,
    var messageStatus: Boolean? = null,
) : Parcelable {

    /**
     * Fields are written in constructor order, as OrderCart writes its own: a nullable number or
     * Boolean as a presence flag followed by the value, a String as it is.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: an id of 5.0 writes 1 then 5.0, while null writes only 0. The reader sees 0 and
        // skips readDouble, so no value slot is taken.
        orderLineItemId?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        lineNumber?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        orderCartId?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // writeString accepts null, so String fields need no presence flag.
        dest.writeString(rxId)
        previousDispenseId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        copay?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        statusId?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // A Boolean is stored as an int after its flag. False writes 1 then 0, which reads back as
        // false through readInt() != 0. Null writes a single 0.
        priorityItem?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0)
        } ?: dest.writeInt(0)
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
        messageStatus?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0)
        } ?: dest.writeInt(0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderLineItem> {
        override fun createFromParcel(parcel: Parcel): OrderLineItem {
            // Each read must match the write order field for field. Moving or dropping one read
            // shifts every later value onto the wrong field.
            return OrderLineItem(
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<OrderLineItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderLineItem> = Creator()
    }
}
