/*
 * Wraps an optional primary phone for kotlinx.serialization and Parcel transport. The phone is
 * written as a presence flag followed by its own fields, with no class name in between. The
 * private constructor reads the flag and, when it is non-zero, rebuilds the phone with the creator
 * that parcelableCreator looks up.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
@Keep
data class BenefitCardMemberAttribute(
    private val primaryPhone: BenefitCardPrimaryPhone? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }
            ?.run { parcelableCreator<BenefitCardPrimaryPhone>().createFromParcel(parcel) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block returns Unit, which is non-null, so the elvis branch writes flag 0 only
        // when primaryPhone is null.
        primaryPhone?.let {
            parcel.writeInt(1)
            primaryPhone.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitCardMemberAttribute> = Creator()
    }

    class Creator : Parcelable.Creator<BenefitCardMemberAttribute> {
        override fun createFromParcel(parcel: Parcel): BenefitCardMemberAttribute {
            return BenefitCardMemberAttribute(parcel)
        }

        override fun newArray(size: Int): Array<BenefitCardMemberAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
