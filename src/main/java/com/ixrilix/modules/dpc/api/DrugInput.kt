/*
 * DrugInput holds optional drug, quantity, pharmacy and plan parameters as nullable properties
 * that default to null. It can be encoded with kotlinx.serialization and also passed through an
 * Android Parcel. The Parcel constructor rebuilds an instance by reading values back in exactly
 * the order writeToParcel writes them. The CREATOR field is what the platform calls to unparcel a
 * DrugInput.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DrugInput (
    var name: String? = null,
    var gcn: String? = null,
    var brandGenericFlag: String? = null,
    var form: String? = null,
    var strength: String? = null,
    var quantity: Double? = null,
    var daysSupply: Int? = null,
    var mailOrderQuantity: Double? = null,
    var userType: String? = null,
    var mailOrderDaysSupply: Int? = null,
    var npi: String? = null,
    var configuredNpis: String? = null,
    var simmilarDrugsNdc: String? = null,
    var pharmacySearchNpi: String? = null,
    var bin: String? = null,
    var pcn: String? = null,
    var groupNumber: String? = null,
    var ndc: String? = null,
    var dawCode: String? = null
): Parcelable {
        /**
         * Reads positionally, so adding, removing or reordering a property must be mirrored in
         * writeToParcel. Each nullable number first reads its flag: 0 yields null and consumes
         * nothing more, and any other value reads the number. For example, a quantity of 2.5
         * arrives as 1 then 2.5.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        // Nullable numbers are written as a presence flag (0 or 1) followed by the value.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(gcn)
                parcel.writeString(brandGenericFlag)
                parcel.writeString(form)
                parcel.writeString(strength)
                // The !! is needed because a mutable property cannot be smart-cast after the null
                // check.
                if (quantity == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeDouble(quantity!!)
                }
                if (daysSupply == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(daysSupply!!)
                }
                if (mailOrderQuantity == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeDouble(mailOrderQuantity!!)
                }

                // userType is written between the two mail-order numbers, and the constructor
                // reads it at that same position.
                parcel.writeString(userType)
                if (mailOrderDaysSupply == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(mailOrderDaysSupply!!)
                }
                parcel.writeString(npi)
                parcel.writeString(configuredNpis)
                parcel.writeString(simmilarDrugsNdc)
                parcel.writeString(pharmacySearchNpi)
                parcel.writeString(bin)
                parcel.writeString(pcn)
                parcel.writeString(groupNumber)
                parcel.writeString(ndc)
                parcel.writeString(dawCode)
        }

        /**
         * Returning 0 declares that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DrugInput> = Creator()
        }

        class Creator : Parcelable.Creator<DrugInput> {
                override fun createFromParcel(parcel: Parcel): DrugInput {
                        return DrugInput(parcel)
                }

                /**
                 * Returns an all-null array of the requested size for the caller to fill.
                 */
                override fun newArray(size: Int): Array<DrugInput?> {
                        return arrayOfNulls(size)
                }
        }
}
