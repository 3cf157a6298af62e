/*
 * Wraps one nullable status string so it can be encoded by kotlinx.serialization and sent through
 * a Parcel, where it is written as a single string.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Formulary(var status: String? = null) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(status)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Formulary> {
      // Rebuilds from the one string that writeToParcel wrote.
      override fun createFromParcel(source: Parcel) = Formulary(source.readString())
      override fun newArray(size: Int): Array<Formulary?> = arrayOfNulls(size)
    }
  }
}
