/*
 * Holds one authorization record, with an optional nested representative, as a Kotlin-serializable
 * model that can also be passed through an Android Parcel. Both classes write their fields in a
 * fixed order, and their Creator reads them back in that same order, so adding, removing or
 * reordering a field means changing both sides together. Each nullable Long and the nested
 * representative are preceded by an int marker, 1 when present and 0 when null, so a null can be
 * told apart from a stored value when reading.
 */
package com.ixrilix.modules.usersettings.models.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MembersWhoCanViewMeResponseModel(
    var aorId: Long? = null,
    var grantAorRequestId: Long? = null,
    var revokeAorRequestId: Long? = null,
    var authorizationRight: String? = null,
    var aorLineOfBusiness: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var appointedRep: AppointedRep? = null
) : Parcelable {

    @Serializable
    @Keep
    data class AppointedRep(
        var arId: Long? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var emailAddress: String? = null,
        var middleInitial: String? = null,
        var representativeType: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writing 1 and then the value, or only 0, lets createFromParcel restore null; for arId 42
         * the parcel holds 1, then 42, then the five strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            arId?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: let {
                parcel.writeInt(0)
            }
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(emailAddress)
            parcel.writeString(middleInitial)
            parcel.writeString(representativeType)
        }

        class Creator : Parcelable.Creator<AppointedRep> {
            override fun createFromParcel(parcel: Parcel): AppointedRep {
                // Kotlin evaluates these arguments left to right, so each read takes the next
                // value in the same order writeToParcel wrote it.
                return AppointedRep(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AppointedRep?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppointedRep> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        aorId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: let {
            parcel.writeInt(0)
        }
        grantAorRequestId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: let {
            parcel.writeInt(0)
        }
        revokeAorRequestId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeString(authorizationRight)
        parcel.writeString(aorLineOfBusiness)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // The representative is written inline into the same parcel after its marker, so its
        // fields come directly after endDate.
        appointedRep?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: let {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<MembersWhoCanViewMeResponseModel> {
        override fun createFromParcel(parcel: Parcel): MembersWhoCanViewMeResponseModel {
            // A 0 marker means no long follows, so for a null aorId the next readInt already reads
            // the marker of grantAorRequestId.
            return MembersWhoCanViewMeResponseModel(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) AppointedRep.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Used when a whole array of these objects is unparceled; every slot starts as null.
         */
        override fun newArray(size: Int): Array<MembersWhoCanViewMeResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MembersWhoCanViewMeResponseModel> = Creator()
    }
}
