/*
 * Holds a member's account identifiers for kotlinx.serialization and Android Parcel transport.
 * writeToParcel writes the two strings, then an int flag, then personCode's value only when it is
 * non-null. The private constructor reads in that same order, so a null personCode comes back from
 * a Parcel as null and does not become the default 0.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class BenefitCardMemberAccount(
    val clientAccountCode: String? = null,

    val memberNumber: String? = null,

    // always written, even when it holds the default
    @EncodeDefault
    val personCode: Int? = 0
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientAccountCode)
        parcel.writeString(memberNumber)
        // presence flag, then the value
        if (personCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(personCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitCardMemberAccount> = Creator()
    }

    class Creator : Parcelable.Creator<BenefitCardMemberAccount> {
        override fun createFromParcel(parcel: Parcel): BenefitCardMemberAccount {
            return BenefitCardMemberAccount(parcel)
        }

        override fun newArray(size: Int): Array<BenefitCardMemberAccount?> {
            return arrayOfNulls(size)
        }
    }
}
