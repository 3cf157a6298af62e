package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * One expandable section of the drug information: its title, its text, its key ("image" marks the
 * section of drug images) and the drug images of that section.
 */
@Keep
@Serializable
data class Attribute(
    var title: String? = null,
    var content: String? = null,
    var key: String? = null,
    var drugImageCode: List<DrugImageCode>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /** The image list goes behind a 0/1 presence flag and its size, as DrugInfo writes its list. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(key)
        val images = drugImageCode
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            images.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attribute> = Creator()

        /** The serializer of the drug image list. */
        @JvmStatic
        fun drugImageCodeSerializer(): KSerializer<List<DrugImageCode>> = ListSerializer(DrugImageCode.serializer())
    }

    class Creator : Parcelable.Creator<Attribute> {
        override fun createFromParcel(parcel: Parcel): Attribute = Attribute(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<DrugImageCode>().apply {
                repeat(parcel.readInt()) { add(DrugImageCode.CREATOR.createFromParcel(parcel)) }
            }
        )
        override fun newArray(size: Int): Array<Attribute?> = arrayOfNulls(size)
    }
}
