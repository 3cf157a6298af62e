/*
 * Describes one login factor from a response, with strings such as type, vendor, status and id,
 * and optional nested links, embedded data and profile. The same Parcelable layout is produced by
 * writeToParcel and consumed by CREATOR, in the same field order. Strings go straight through
 * writeString and readString, which keep null, while nested objects get a 0/1 presence flag.
 * Because embedded may hold an Embedded whose factors are again Factors, writing and reading
 * recurse through both classes.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Factor(
    val provider: String?=null,
    @SerialName("_links") val links: Links?=null,
    @SerialName("_embedded") val embedded: Embedded?=null,
    val factorType: String?=null,
    val vendorName: String?=null,
    val status: String?=null,
    val enrollment: String?=null,
    val id: String?=null,
    val profile: Profile?=null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Factor> =
            object : Parcelable.Creator<Factor> {
                // Reads fields in exactly the order writeToParcel wrote them. Moving a field in
                // one method without the other shifts every later read onto the wrong data.
                override fun createFromParcel(parcel: Parcel): Factor {
                    return Factor(
                            provider = parcel.readString(),
                            links = if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(
                                    parcel
                            ),
                            embedded = if (parcel.readInt() == 0) null else Embedded.CREATOR.createFromParcel(
                                    parcel
                            ),
                            factorType = parcel.readString(),
                            vendorName = parcel.readString(),
                            status = parcel.readString(),
                            enrollment = parcel.readString(),
                            id = parcel.readString(),
                            profile = if (parcel.readInt() == 0) null else Profile.CREATOR.createFromParcel(
                                    parcel
                            )
                    )
                }

                override fun newArray(size: Int): Array<Factor?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            links.writeToParcel(
                    parcel,
                    flags
            )
        }
        if (embedded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            embedded.writeToParcel(
                    parcel,
                    flags
            )
        }
        // These five strings come after the embedded block, so where each one is read depends on
        // how much that nested Embedded consumed.
        parcel.writeString(factorType)
        parcel.writeString(vendorName)
        parcel.writeString(status)
        parcel.writeString(enrollment)
        parcel.writeString(id)
        // The profile flag and its contents are the last data Factor writes, matching the final
        // read in createFromParcel.
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profile.writeToParcel(
                    parcel,
                    flags
            )
        }
    }
}
