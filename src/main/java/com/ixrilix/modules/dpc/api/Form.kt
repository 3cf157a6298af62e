/*
 * Holds a form string paired with a gcn string so that kotlinx.serialization can encode it and
 * Android can pass it through a Parcel as two strings in field order.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Form(
    var form: String? = null,
    var gcn: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(form)
        dest.writeString(gcn)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Form> {
            // Reads the strings back in the order writeToParcel wrote them, form then gcn;
            // swapping either side would exchange the two fields.
            override fun createFromParcel(source: Parcel) = Form(source.readString(), source.readString())
            override fun newArray(size: Int): Array<Form?> = arrayOfNulls(size)
        }
    }
}
