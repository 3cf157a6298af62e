/*
 * Holds a first name, middle initial and last name along with a list of ContactInfo entries, and
 * can be serialized or passed through a Parcel. writeToParcel and CREATOR must use the same field
 * order, so a change to one needs a matching change to the other.
 */
package com.ixrilix.modules.prescriptions.models.network

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

import java.util.ArrayList

@Keep
@Serializable
data class Data(
    var contacts: ArrayList<ContactInfo>,
    var firstName: String?,
    var middleInitial: String?,
    var lastName: String?
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many contact records to read back.
        // For example, two contacts write the int 2 and then two ContactInfo records.
        parcel.writeInt(contacts.size)
        contacts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(firstName)
        parcel.writeString(middleInitial)
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                val itemsCount = parcel.readInt()
                val list = ArrayList<ContactInfo>(itemsCount)
                for (i in 0 until itemsCount) list.add(ContactInfo.CREATOR.createFromParcel(parcel))
                // Named arguments are evaluated in the order written, so the three strings are
                // read after the contacts in the order they were written.
                return Data(
                    contacts = list,
                    firstName = parcel.readString(),
                    middleInitial = parcel.readString(),
                    lastName = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
