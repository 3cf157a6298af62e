/*
 * Holds a server response decoded with kotlinx.serialization, with the JSON keys _embedded and
 * _links mapped to embedded and links, and lets it be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * because a Parcel stores no field names.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MfaResponse(
  @SerialName("_embedded")
  val embedded: Embedded? = null,
  @SerialName("_links")
  val links: Links? = null,
  val stateToken: String? = null,
  val expiresAt: String? = null,
  val status: String? = null
): Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    // A lone 0 marks a null nested object. Otherwise a 1 is followed by that object's own fields.
    if (embedded == null) {
      writeInt(0)
    } else {
      writeInt(1)
      embedded.writeToParcel(dest, flags)
    }
    if (links == null) {
      writeInt(0)
    } else {
      writeInt(1)
      links.writeToParcel(dest, flags)
    }
    // Strings go last and in this order. writeString accepts null, and readString returns it as
    // null.
    writeString(stateToken)
    writeString(expiresAt)
    writeString(status)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<MfaResponse> {
      override fun createFromParcel(parcel: Parcel): MfaResponse {
        return MfaResponse(
          embedded = parcel.readInt().let { exists ->
            if (exists == 0) null else Embedded.CREATOR.createFromParcel(parcel)
          },
          links = parcel.readInt().let { exists ->
            if (exists == 0) null else Links.CREATOR.createFromParcel(parcel)
          },
          stateToken = parcel.readString(),
          expiresAt = parcel.readString(),
          status = parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<MfaResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
