/*
 * Holds the list of drug image codes decoded from the "drugImages" JSON key and lets it be passed
 * between Android components as a Parcelable. writeToParcel writes a presence flag, then the size,
 * then each item. CREATOR reads these back in the same order, so the two sides must change
 * together.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MoreDrugImagesResponse(
    @SerialName("drugImages")
    var drugImageCode: List<DrugImageCode>? = null
) : ResponseStatusKtor(), Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MoreDrugImagesResponse> = object : Parcelable.Creator<MoreDrugImagesResponse> {
      override fun createFromParcel(parcel: Parcel): MoreDrugImagesResponse {
        // A zero flag marks a null list; otherwise the size and the items follow
        val drugImageCode = if (parcel.readInt() == 0) {
          null
        } else {
          // For example, a two-item list is written as 1, 2, item, item. Here the size 2 presizes
          // the list and drives two reads.
          val size = parcel.readInt()
          ArrayList<DrugImageCode>(size).apply {
            repeat(size) { add(DrugImageCode.CREATOR.createFromParcel(parcel)) }
          }
        }
        return MoreDrugImagesResponse(drugImageCode)
      }

      override fun newArray(size: Int): Array<MoreDrugImagesResponse?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The elvis branch runs only when the list is null, because run returns forEach's Unit, never
    // null.
    drugImageCode?.run {
      parcel.writeInt(1)
      parcel.writeInt(size)
      forEach { it.writeToParcel(parcel, flags) }
    } ?: parcel.writeInt(0)
  }
}
