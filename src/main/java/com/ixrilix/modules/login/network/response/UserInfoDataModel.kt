/*
 * Holds a user's profile as decoded from JSON by kotlinx.serialization, and carries the same
 * record between Android components as a Parcelable. writeToParcel flattens every field in
 * declaration order, and the Parcel constructor reads them back in that same order. CREATOR
 * connects that constructor to the Android parcel framework. Nullable non-string values are
 * preceded by an int marker (0 for null, 1 for present), and lists also write a size before their
 * elements. Nested models write and read themselves through their own writeToParcel and CREATOR,
 * so adding, removing or reordering a property means changing both methods in step.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.models.SiteAliasItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserInfoDataModel(
        var credentials: ArrayList<UserInfoCredentialsModel>? = null,
        var guid: String? = null,
        var consumers: ArrayList<UserInfoConsumersModel>? = null,
        var sub: String? = null,
        var name: String? = null,
        var locale: String? = null,
        var email: String? = null,
        var preferred_username: String? = null,
        var given_name: String? = null,
        var family_name: String? = null,
        var zoneinfo: String? = null,
        var updated_at: Long? = null,
        var email_verified: Boolean? = null,
        var phone_number: String? = null,
        var address: UserInfoAddressModel? = null,
        var masterPersonId: String? = null,
        var groups: ArrayList<String>? = null,
        var profileUsername: String? = null,
        var primaryEmail: String? = null,
        @SerialName("memberId")
        var memberNumber: String? = null,
        @SerialName("member_Id")
        var memberId: String? = null,
        @SerialName("HQCode")
        var hqCode: String? = null,
        @SerialName("PersonCode")
        var personCode: String? = null,
        @SerialName("dob")
        var dateOfBirth: String? = null,
        var groupId: String? = null,
        var divisionId: String? = null,
        var headerCode: String? = null,
        var isExpermentalView: Int? = null,
        var isIntroduction: Int? = null,
        var aliasResponse: List<SiteAliasItem>? = null,
        @SerialName("communicationFlag")
        var isCommunicationFlag: Boolean = false,
        @SerialName("m3p")
        val m3pEnrolledStatus: String? = null,
        val elixirUser: String? = null,
) : Parcelable {

    // Each argument is evaluated in order against the same Parcel, so its position must match both
    // the primary constructor's parameter order and the write order in writeToParcel, or every
    // later field is read from the wrong bytes.
    constructor(parcel: Parcel) : this(
            parcel.run {
                // A marker of 0 means the list was null. Otherwise a count follows, then that many
                // elements; a two-item list arrives as 1, 2, item, item.
                if(readInt() == 0) null
                else ArrayList<UserInfoCredentialsModel>().apply {
                    repeat(readInt()) {
                        // The nested creator consumes its element's fields from the shared parcel,
                        // which leaves the read position at the next element.
                        this.add(UserInfoCredentialsModel.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.run {
                if(readInt() == 0) null
                else ArrayList<UserInfoConsumersModel>().apply {
                    repeat(readInt()) {
                        // Same marker-count-elements layout as credentials, written by the
                        // consumers block in writeToParcel.
                        this.add(UserInfoConsumersModel.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.run {
                // The marker is read before the long, so a null updated_at costs only the single 0
                // int.
                if(readInt() == 0) null else readLong()
            },
            parcel.run {
                // The Boolean travels as an int: marker 1 followed by 0 gives false, marker 1
                // followed by any non-zero value gives true, and marker 0 gives null.
                if(readInt() == 0) null else readInt() != 0
            },
            parcel.readString(),
            parcel.run {
                // The address is read only when the marker is 1, which matches the write side
                // calling value.writeToParcel only for a non-null address.
                if(readInt() == 0) null else UserInfoAddressModel.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.run {
                // This read and the next restore isExpermentalView and then isIntroduction, each
                // as a marker followed by the int value.
                if(readInt() == 0) null else readInt()
            },
            parcel.run {
                if(readInt() == 0) null else readInt()
            },
            parcel.run {
                // aliasResponse is declared as a List, but it comes back as an ArrayList built
                // from the count that follows the marker.
                if(readInt() == 0) null else ArrayList<SiteAliasItem>().apply {
                    repeat(readInt()) {
                        this.add(SiteAliasItem.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
    )

    // The order of writes here defines the parcel layout that the Parcel constructor depends on.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The let with an explicit null check writes the presence marker that the reader tests
            // with readInt() == 0.
            credentials.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value.size)
                    value.forEach { it.writeToParcel(this, flags) }
                }
            }
            writeString(guid)
            consumers.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value.size)
                    value.forEach { it.writeToParcel(this, flags) }
                }
            }
            writeString(sub)
            writeString(name)
            writeString(locale)
            writeString(email)
            writeString(preferred_username)
            writeString(given_name)
            writeString(family_name)
            writeString(zoneinfo)
            // updated_at is nullable, so it needs a marker; writeLong alone could not express
            // null.
            updated_at.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(value)
                }
            }
            email_verified.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (value) 1 else 0)
                }
            }
            writeString(phone_number)
            address.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    value.writeToParcel(this, flags)
                }
            }
            writeString(masterPersonId)
            // Unlike the model lists, groups relies on the built-in string-list encoding rather
            // than a hand-written marker and count.
            writeStringList(groups)
            writeString(profileUsername)
            writeString(primaryEmail)
            writeString(memberNumber)
            writeString(memberId)
            writeString(hqCode)
            writeString(personCode)
            writeString(dateOfBirth)
            writeString(groupId)
            writeString(divisionId)
            writeString(headerCode)
            isExpermentalView.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value)
                }
            }
            isIntroduction.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value)
                }
            }
            aliasResponse.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value.size)
                    value.forEach { it.writeToParcel(this, flags) }
                }
            }
            // isCommunicationFlag is non-nullable, so it is written with no marker, as a plain 1
            // or 0.
            writeInt(if (isCommunicationFlag) 1 else 0)
            writeString(m3pEnrolledStatus)
            writeString(elixirUser)
        }
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoDataModel> = object : Parcelable.Creator<UserInfoDataModel> {
            override fun createFromParcel(parcel: Parcel): UserInfoDataModel {
                return UserInfoDataModel(parcel)
            }

            // The array holds only nulls; the framework fills it when it unparcels an array of
            // this type.
            override fun newArray(size: Int): Array<UserInfoDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
