/*
 * A single document entry with optional title, url and updatedBy strings, usable with
 * kotlinx.serialization and as a Parcelable. Document writes and reads its lists item by item
 * through these parcel methods.
 */
package com.ixrilix.modules.document.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DocumentItem(
    val title: String? = null,
    val url: String? = null,
    @SerialName("modifiedDate")
    val updatedBy: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(updatedBy)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentItem> = object : Parcelable.Creator<DocumentItem> {
            // The constructor arguments are read in the order writeToParcel wrote them: title,
            // url, updatedBy.
            override fun createFromParcel(source: Parcel): DocumentItem =
                DocumentItem(source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<DocumentItem?> = arrayOfNulls(size)
        }
    }
}
