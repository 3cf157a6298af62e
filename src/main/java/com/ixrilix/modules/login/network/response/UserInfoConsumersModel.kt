/*
 * Holds a user's profile (names, address, member and phone lists, birth date, email), which
 * kotlinx.serialization maps from JSON keys and which Android can pass between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and the Parcel constructor reads
 * them back in that same order, so any field change must be made in both places. List elements are
 * handled by each element type's own CREATOR and writeToParcel.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class, whose fields must still match
 * the serialized keys.
 */
@Keep
@Serializable
data class UserInfoConsumersModel(
    @SerialName("firstName")
    var firstName: String? = null,
    @SerialName("lastName")
    var lastName: String? = null,
    @SerialName("addresses")
    var addresses: List<UserInfoConsumerAddressModel>? = null,
    @SerialName("members")
    var members: ArrayList<UserInfoConsumerMemberModel>? = null,
    @SerialName("phones")
    var phones: ArrayList<UserInfoConsumerPhoneModel>? = null,
    @SerialName("birthDate")
    var birthDate: String? = null,
    @SerialName("email")
    var email: String? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoConsumersModel> = Creator()
    }

    class Creator : Parcelable.Creator<UserInfoConsumersModel> {
        override fun createFromParcel(parcel: Parcel): UserInfoConsumersModel =
            UserInfoConsumersModel(parcel)

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UserInfoConsumersModel?> = Array(size) { null }
    }

    // Each list is written as a presence flag, then its size, then its elements.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        addresses = if (parcel.readInt() == 0) null else parcel.readInt().let { tempSize ->
            ArrayList<UserInfoConsumerAddressModel>(tempSize).apply {
                // Reads exactly tempSize elements in order; for example, a flag of 1 followed by a
                // size of 2 reads two addresses.
                var readSize = 0
                while (readSize != tempSize) {
                    add(UserInfoConsumerAddressModel.CREATOR.createFromParcel(parcel))
                    readSize += 1
                }
            }
        },
        members = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<UserInfoConsumerMemberModel>(size).apply {
                var index = 0
                while (index != size) {
                    add(UserInfoConsumerMemberModel.CREATOR.createFromParcel(parcel))
                    index += 1
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<UserInfoConsumerPhoneModel>(size).apply {
                var index = 0
                while (index != size) {
                    add(UserInfoConsumerPhoneModel.CREATOR.createFromParcel(parcel))
                    index += 1
                }
            }
        },
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)

        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val addresses = addresses
        if (addresses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addresses.size)
            val iterator = addresses.iterator()

            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, flags)
            }
        }

        // A null list is written as flag 0 and read back as null, while an empty list is written
        // as flag 1 and size 0 and read back as an empty list.
        val members = members
        if (members == null) {
            parcel.writeInt(0)
        } else {
            val size = members.size

            parcel.writeInt(1)
            parcel.writeInt(size)

            var tempSize = 0

            while (tempSize < size) {
                val temp = members[tempSize]
                // The index is incremented before the write, but the element is already fetched,
                // so indices 0 to size-1 are each written once.
                tempSize += 1
                temp.writeToParcel(parcel, flags)
            }
        }

        val phones = phones
        if (phones == null)
            parcel.writeInt(0);
        else {
            val size = phones.size
            parcel.writeInt(1)
            parcel.writeInt(size)

            var index = 0
            while (index < size) {
                val temp = phones[index]
                index += 1
                temp.writeToParcel(parcel, flags)
            }
        }

        // These two fields are written last because the constructor's final two readString calls
        // consume them.
        parcel.writeString(birthDate)
        parcel.writeString(email)
    }
}
