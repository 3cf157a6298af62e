package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The drug a price search located: its codes and names, its brand/generic indicator (with the
 * filter's text for it), the quantity and days supply priced, the retail and mail-order quantity
 * and days supply the member asked for, and the requested sort ("sort_distance" or "sort_price").
 */
@Keep
@Serializable
data class LocatedDrug(
    var ndcCode: Long? = null,
    var gcn: Long? = null,
    var brandName: String? = null,
    var genericName: String? = null,
    var strengthDesc: String? = null,
    var dosageForm: String? = null,
    var brandGenericIndicator: String? = null,
    var brandGenericIndicatorText: String? = null,
    var quantity: Double? = null,
    var daysSupply: Int? = null,
    var reqQuantity: Double? = null,
    var reqDaysSupply: Int? = null,
    var reqMailOrderQuantity: Double? = null,
    var reqMailOrderDaysSupply: Int? = null,
    var reqSort: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Strings as they are, numbers as nullable values, in declaration order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(ndcCode)
        dest.writeValue(gcn)
        dest.writeString(brandName)
        dest.writeString(genericName)
        dest.writeString(strengthDesc)
        dest.writeString(dosageForm)
        dest.writeString(brandGenericIndicator)
        dest.writeString(brandGenericIndicatorText)
        dest.writeValue(quantity)
        dest.writeValue(daysSupply)
        dest.writeValue(reqQuantity)
        dest.writeValue(reqDaysSupply)
        dest.writeValue(reqMailOrderQuantity)
        dest.writeValue(reqMailOrderDaysSupply)
        dest.writeString(reqSort)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocatedDrug> = Creator()
    }

    class Creator : Parcelable.Creator<LocatedDrug> {
        /** Reads in the order writeToParcel writes. */
        override fun createFromParcel(parcel: Parcel): LocatedDrug {
            val loader = LocatedDrug::class.java.classLoader
            return LocatedDrug(
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Int?,
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<LocatedDrug?> = arrayOfNulls(size)
    }
}
