/*
 * Holds three optional strings, serializable through kotlinx.serialization and sendable between
 * Android components as a Parcelable rebuilt by its Creator.
 */
package com.ixrilix.modules.drugsearch.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RxRoutingInf(
    val bin: String? = null,
    val pcn: String? = null,
    val rxGroupNo: String? = null,
): Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(bin)
    parcel.writeString(pcn)
    parcel.writeString(rxGroupNo)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<RxRoutingInf> {
    override fun createFromParcel(parcel: Parcel): RxRoutingInf {
      // Reads positionally, so the order must match writeToParcel: bin, pcn, rxGroupNo.
      return RxRoutingInf(parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<RxRoutingInf?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * Exposes CREATOR as a static field, which Android looks up when unparceling.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<RxRoutingInf> = Creator()
  }
}
