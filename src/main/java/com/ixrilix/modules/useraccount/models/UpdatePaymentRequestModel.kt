/*
 * Holds a payment card update request that kotlinx.serialization can encode and that Android can
 * pass between components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in that same order, so the two must always change together. Booleans
 * travel as ints. Each nullable number is written as a presence flag, followed by the value only
 * when the flag is 1.
 */
package com.ixrilix.modules.useraccount.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpdatePaymentRequestModel(
    @SerialName("cardActive")
    var isCardActive: Boolean = false,

    var pciToken: String? = null,
    var cardMonthNum: Int? = null,
    var cardYear: Int? = null,
    var cardFirstName: String? = null,
    var cardLastName: String? = null,
    var cardTypeNum: String? = null,

    @SerialName("defaultCard")
    var isDefaultCard: Boolean = false,
    var fsaCard: Boolean = false,
    var spendingLimit: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isCardActive) {
            1
        } else {
            0
        })
        parcel.writeString(pciToken)
        // The presence flag keeps null distinct from a real value: a null month writes only 0,
        // while month 7 writes 1 and then 7.
        if (cardMonthNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardMonthNum!!)
        }
        if (cardYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardYear!!)
        }
        parcel.writeString(cardFirstName)
        parcel.writeString(cardLastName)
        parcel.writeString(cardTypeNum)
        parcel.writeInt(if (isDefaultCard) {
            1
        } else {
            0
        })
        parcel.writeInt(if (fsaCard) {
            1
        } else {
            0
        })
        if (spendingLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(spendingLimit!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdatePaymentRequestModel> = object : Parcelable.Creator<UpdatePaymentRequestModel> {
            override fun createFromParcel(parcel: Parcel): UpdatePaymentRequestModel {
                // Arguments are positional and each read consumes the next written value, so a
                // skipped or extra read shifts every later field.
                return UpdatePaymentRequestModel(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },

                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<UpdatePaymentRequestModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags apply.
        return 0
    }
}
