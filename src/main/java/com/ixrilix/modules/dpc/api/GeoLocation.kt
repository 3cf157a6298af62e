/*
 * Carries an optional latitude, longitude and distance from origin, encodable by
 * kotlinx.serialization and parcelable for Android. Each nullable double goes into the Parcel as
 * an int flag, followed by the value only when it is present, and CREATOR reads the three fields
 * back in that same order.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GeoLocation(
    val latitude: Double? = null, val longitude: Double? = null,
    val distanceFromOrigin: Double? = null
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes 1 and then the double when the field is set, otherwise only 0; for example, a null
    // latitude with longitude 2.5 writes 0, then 1, then 2.5.
    latitude?.run { dest.writeInt(1);dest.writeDouble(this) } ?: dest.writeInt(0)
    longitude?.run { dest.writeInt(1);dest.writeDouble(this) } ?: dest.writeInt(0)
    distanceFromOrigin?.run { dest.writeInt(1);dest.writeDouble(this) }
        ?: dest.writeInt(0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<GeoLocation> {
      override fun createFromParcel(source: Parcel): GeoLocation {
        // A 0 flag means no double follows, so the next readInt belongs to the next field.
        val latitude = when (source.readInt() == 0) {
          true -> null
          else -> source.readDouble()
        }
        val longitude = when (source.readInt() == 0) {
          true -> null
          else -> source.readDouble()
        }
        val distanceFromOrigin = when (source.readInt() == 0) {
          true -> null
          else -> source.readDouble()
        }
        return GeoLocation(
            latitude, longitude, distanceFromOrigin
        )
      }

      override fun newArray(size: Int): Array<GeoLocation?> = arrayOfNulls(size)
    }
  }
}
