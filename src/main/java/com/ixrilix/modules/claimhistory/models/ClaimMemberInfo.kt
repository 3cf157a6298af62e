/*
 * Holds a claim member's identity, name and birth date, in a form that kotlinx.serialization can
 * serialize and that can be passed through an Android Parcel. The outer class writes its optional
 * nested ClaimMember first and then three strings. The nested class writes an int flag in front of
 * its nullable person code. Each private parcel constructor reads fields in exactly the order its
 * writeToParcel writes them, so a change to one side must be made on the other as well.
 */
package com.ixrilix.modules.claimhistory.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
data class ClaimMemberInfo(
    val memberIdent: ClaimMember? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null
) : Parcelable {
    // A leading int flags whether the member is present (0 = null, 1 = present).
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ClaimMember.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (memberIdent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The member's fields are written inline after the flag, so the private constructor
            // can hand the same parcel, at the same position, to ClaimMember.CREATOR.
            memberIdent.writeToParcel(parcel, flags)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(dateOfBirth)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    @Serializable
    data class ClaimMember(
        val clientAccountCode: String? = null,
        val memberNumber: String? = null,
        val personCode: Int? = null,
        val masterPersonId: String? = null,
        val effectiveDate: String? = null,
        val userType: String? = null,
        @Transient var selectedUserGuid: String? = null
    ) : Parcelable {
        // A leading int flags whether the person code is present (0 = null, 1 = present).
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(clientAccountCode)
            parcel.writeString(memberNumber)
            // For example, a person code of 42 writes 1 and then 42, while null writes only 0; the
            // constructor reads a second int only after reading 1.
            if (personCode == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(personCode)
            }
            parcel.writeString(masterPersonId)
            parcel.writeString(effectiveDate)
            parcel.writeString(userType)
            // The @Transient marker leaves selectedUserGuid out of kotlinx serialization, but it
            // is still parcelled, and the constructor reads it last.
            parcel.writeString(selectedUserGuid)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ClaimMember> {
            override fun createFromParcel(parcel: Parcel): ClaimMember {
                return ClaimMember(parcel)
            }

            override fun newArray(size: Int): Array<ClaimMember?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ClaimMemberInfo> {
        override fun createFromParcel(parcel: Parcel): ClaimMemberInfo {
            return ClaimMemberInfo(parcel)
        }

        override fun newArray(size: Int): Array<ClaimMemberInfo?> {
            return arrayOfNulls(size)
        }
    }
}
