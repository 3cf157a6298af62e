/*
 * Holds optional profile strings decoded with kotlinx.serialization, each defaulting to null, and
 * writes them to a Parcel as six strings in sequence. A Parcel has no field names, so the values
 * are matched only by position.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Profile(
  val firstName: String? = null,
  val lastName: String? = null,
  val phoneNumber: String? = null,
  val timeZone: String? = null,
  val login: String? = null,
  val locale: String? = null
): Parcelable {

  /**
   * The order here defines the Parcel layout. A new field must be added at the same position here
   * and in createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run{
    writeString(firstName)
    writeString(lastName)
    writeString(phoneNumber)
    writeString(timeZone)
    writeString(login)
    writeString(locale)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Profile> {
      override fun createFromParcel(parcel: Parcel): Profile {
        // Reads the strings back in the same order writeToParcel wrote them. Swapping two lines
        // would swap those values without any error.
        return Profile(
          firstName = parcel.readString(),
          lastName = parcel.readString(),
          phoneNumber = parcel.readString(),
          timeZone = parcel.readString(),
          login = parcel.readString(),
          locale = parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<Profile?> {
        return arrayOfNulls(size)
      }
    }
  }

}
