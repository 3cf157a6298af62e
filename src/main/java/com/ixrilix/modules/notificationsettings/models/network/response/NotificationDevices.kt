/*
 * Holds one device's notification settings as five nullable boolean flags and six nullable
 * strings, and carries it both through kotlinx.serialization and through Android parcels.
 * Serialization is generated from the annotations, while the parcel form is written and read by
 * hand. writeToParcel and createFromParcel must walk the fields in the same order: the five flags
 * first, then the six strings, both in constructor order. A change to one side alone would shift
 * values into the wrong fields.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault is experimental serialization API, so the opt-in is required. Keep stops code
 * shrinking from removing or renaming the class.
 */
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class NotificationDevices(

  // Flags are always encoded, even when they still hold their default value
  @EncodeDefault @SerialName("cms") var isCms: Boolean? = false,
  @EncodeDefault var isEnabled: Boolean? = false,
  @EncodeDefault @SerialName("orderPlaced") var isOrderPlaced: Boolean? = false,
  @EncodeDefault @SerialName("orderShipped") var isOrderShipped: Boolean? = false,
  @EncodeDefault @SerialName("refillReminder") var isRefillReminder: Boolean? = false,

  var deviceDescription: String? = null,
  var deviceType: String? = null,
  var id: String? = null,
  var lastLoggedIn: String? = null,
  var patientNum: String? = null,
  var registrationId: String? = null,


  ) : Parcelable {
  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where Android looks up a Parcelable's
     * creator.
     */
    @JvmField
    val CREATOR = object : Parcelable.Creator<NotificationDevices> {
      // A nullable flag is read as a presence marker followed by its value
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        // Arguments are positional, so they follow the declaration order. A leading 0 yields null
        // and consumes one int, while 1 then 0 yields false.
        NotificationDevices(
          readInt().takeIf { it != 0 }?.let { readInt() != 0 },
          readInt().takeIf { it != 0 }?.let { readInt() != 0 },
          readInt().takeIf { it != 0 }?.let { readInt() != 0 },
          readInt().takeIf { it != 0 }?.let { readInt() != 0 },
          readInt().takeIf { it != 0 }?.let { readInt() != 0 },
          readString(),
          readString(),
          readString(),
          readString(),
          readString(),
          readString()
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<NotificationDevices>(size)
    }
  }

  /**
   * Returns 0 because the parcel holds no file descriptors.
   */
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      // A null flag is written as 0, otherwise as 1 followed by its value
      if (this@NotificationDevices.isCms == null) writeInt(0) else { writeInt(1); writeInt(if (isCms!!) 1 else 0) }
      if (this@NotificationDevices.isEnabled == null) writeInt(0) else { writeInt(1); writeInt(if (isEnabled!!) 1 else 0) }
      if (this@NotificationDevices.isOrderPlaced == null) writeInt(0) else { writeInt(1); writeInt(if (isOrderPlaced!!) 1 else 0) }
      if (this@NotificationDevices.isOrderShipped == null) writeInt(0) else { writeInt(1); writeInt(if (isOrderShipped!!) 1 else 0) }
      if (this@NotificationDevices.isRefillReminder == null) writeInt(0) else { writeInt(1); writeInt(if (isRefillReminder!!) 1 else 0) }
      // writeString accepts null, and readString gives null back.
      writeString(this@NotificationDevices.deviceDescription)
      writeString(this@NotificationDevices.deviceType)
      writeString(this@NotificationDevices.id)
      writeString(this@NotificationDevices.lastLoggedIn)
      writeString(this@NotificationDevices.patientNum)
      writeString(this@NotificationDevices.registrationId)

    }
  }
}
