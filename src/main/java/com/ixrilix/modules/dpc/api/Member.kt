package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The member a request is made for: the member-details lookup sends the name, birth date and
 * phone; the price, pharmacy-by-NPI and my-pharmacy requests send the account, member number,
 * person code and master person id (and the future benefit start date when that flag is on).
 */
@Keep
@Serializable
data class Member(
    var firstName: String? = null,
    var lastName: String? = null,
    var dob: String? = null,
    var phoneNumber: String? = null,
    var clientAccountCode: String? = null,
    var memberNumber: String? = null,
    var personCode: String? = null,
    var masterPersonId: String? = null,
    var futureBenefitStartDate: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Writes the fields in declaration order; createFromParcel reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(dob)
        dest.writeString(phoneNumber)
        dest.writeString(clientAccountCode)
        dest.writeString(memberNumber)
        dest.writeString(personCode)
        dest.writeString(masterPersonId)
        dest.writeString(futureBenefitStartDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Member> = Creator()
    }

    class Creator : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel): Member = Member(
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
        override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
    }
}
