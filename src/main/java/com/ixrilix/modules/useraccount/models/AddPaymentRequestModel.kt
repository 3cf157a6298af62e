/*
 * Request model holding a card token, expiry, cardholder name, card type, default and FSA flags,
 * and an optional spending limit. Kotlinx serialization maps it by property name, except
 * isDefaultCard, which uses the key "defaultCard". For Android parceling, writeToParcel and the
 * Parcel constructor must walk the fields in the same fixed order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.ixrilix.modules.useraccount.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AddPaymentRequestModel(
        var pciToken: String? = null,
        var cardMonthNum: Int? = null,
        var cardYear: Int? = null,
        var cardFirstName: String? = null,
        var cardLastName: String? = null,
        var cardTypeNum: String? = null,
        @SerialName("defaultCard")
        var isDefaultCard: Boolean = false,
        var fsaCard: Boolean = false,
        var spendingLimit: Double? = null) :
    Parcelable {

    /**
     * Each nullable number is preceded by an int flag. A 0 means null and no value follows, so
     * cardYear 2030 travels as 1 then 2030, while null travels as 0 alone.
     */
    constructor(parcel: Parcel) : this(
        pciToken = parcel.readString(),
        cardMonthNum = if (parcel.readInt() == 0) null else parcel.readInt(),
        cardYear = if (parcel.readInt() == 0) null else parcel.readInt(),
        cardFirstName = parcel.readString(),
        cardLastName = parcel.readString(),
        cardTypeNum = parcel.readString(),
        isDefaultCard = parcel.readInt() != 0,
        fsaCard = parcel.readInt() != 0,
        spendingLimit = if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    /**
     * The write order must mirror the Parcel constructor exactly. Reordering or adding a field on
     * one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pciToken)
        if (cardMonthNum == null) parcel.writeInt(0) else {
            parcel.apply {
                writeInt(1)
                writeInt(cardMonthNum!!)
            }
        }
        if (cardYear == null) parcel.writeInt(0) else {
            parcel.run {
                writeInt(1)
                writeInt(cardYear!!)
            }
        }
        parcel.writeString(cardFirstName)
        parcel.writeString(cardLastName)
        parcel.writeString(cardTypeNum)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isDefaultCard) 1 else 0)
        parcel.writeInt(if (fsaCard) 1 else 0)
        if (spendingLimit == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(spendingLimit!!)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddPaymentRequestModel> {
            override fun createFromParcel(parcel: Parcel): AddPaymentRequestModel {
                return AddPaymentRequestModel(parcel)
            }

            override fun newArray(size: Int): Array<AddPaymentRequestModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
