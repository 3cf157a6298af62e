/*
 * Groups the optional navigation links of a login response (next, prev, verify, resend, enroll,
 * cancel) for kotlinx serialization and Parcelable transport. Each single link is written as a 0/1
 * presence int followed by its LinkData form, and resend also writes an item count. Creator
 * rebuilds the object by reading in exactly the write order, so adding or moving a field means
 * editing both methods.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.util.ArrayList

@Keep
@Serializable
data class Links(
    val next: LinkData? = null,
    val prev: LinkData? = null,
    val verify: LinkData? = null,
    val resend: List<LinkData>? = null,
    val enroll: LinkData? = null,
    val cancel: LinkData? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of fields here (next, prev, verify, resend, enroll, cancel) is the contract
        // with createFromParcel.
        if (next == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            next.writeToParcel(parcel, flags)
        }
        if (prev == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prev.writeToParcel(parcel, flags)
        }
        if (verify == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            verify.writeToParcel(parcel, flags)
        }
        if (resend == null) {
            parcel.writeInt(0)
        } else {
            // Presence flag, then size, then each item without a per-item marker
            parcel.writeInt(1)
            parcel.writeInt(resend.size)
            for (item in resend) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (enroll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            enroll.writeToParcel(parcel, flags)
        }
        if (cancel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cancel.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<Links> {
        override fun createFromParcel(parcel: Parcel): Links {
            // Arguments are evaluated left to right, so each readInt pairs with the field it
            // precedes. For example, if only verify is present, the parcel holds the ints 0, 0, 1,
            // then the verify body, then 0, 0, 0.
            return Links(
                if (parcel.readInt() == 0) null else LinkData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LinkData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LinkData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // An empty resend list is written as 1 then 0 and reads back as an empty list,
                    // not as null.
                    val size = parcel.readInt()
                    val list = ArrayList<LinkData>(size)
                    repeat(size) {
                        list.add(LinkData.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else LinkData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LinkData.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<Links?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Links> = Creator()
    }
}
