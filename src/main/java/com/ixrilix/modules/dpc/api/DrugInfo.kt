/*
 * Lets DrugInfo move both through kotlinx serialization and through an Android Parcel, with the
 * Parcelable side written by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order as positional constructor arguments,
 * so any field change must be made in both places identically. The untyped fields are marked
 * @Contextual for serialization and go through writeValue/readValue in the parcel.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DrugInfo(
    var attributes: ArrayList<Attribute>? = null,
    @Contextual
    var notes: Any? = null,
    @Contextual
    var drugInteractions: Any? = null,
    var warning: String? = null,
    var otherUses: String? = null,
    var genericName: String? = null,
    @Contextual
    var howToUse: Any? = null,
    var copyright: String? = null,
    @Contextual
    var storage: Any? = null,
    @Contextual
    var precautions: Any? = null,
    var uses: String? = null,
    @Contextual
    var sideEffects: Any? = null,
    @Contextual
    var important: Any? = null,
    @Contextual
    var overdose: Any? = null,
    @Contextual
    var missedDose: Any? = null,
    var commonBrandName: List<String>? = null,
    @Contextual
    var drugImageCode: Any? = null,
    var genericNamePronunciation: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = attributes
        // The leading flag keeps null apart from an empty list: null writes just 0, while an empty
        // list writes 1 then a count of 0 and reads back as an empty ArrayList.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                // Each Attribute writes its own fields straight into this parcel with no length
                // prefix, so reading stays aligned only if Attribute's reader consumes exactly
                // what it wrote.
                it.writeToParcel(parcel, flags)
            }
        }
        // writeValue stores a type tag before each value so readValue can rebuild it; a value of a
        // type Parcel cannot marshal makes this call throw at runtime.
        parcel.writeValue(notes)
        parcel.writeValue(drugInteractions)
        parcel.writeString(warning)
        parcel.writeString(otherUses)
        parcel.writeString(genericName)
        parcel.writeValue(howToUse)
        parcel.writeString(copyright)
        parcel.writeValue(storage)
        parcel.writeValue(precautions)
        parcel.writeString(uses)
        parcel.writeValue(sideEffects)
        parcel.writeValue(important)
        parcel.writeValue(overdose)
        parcel.writeValue(missedDose)
        // Pairs with createStringArrayList on the read side; null comes back as null, and a list
        // comes back as an ArrayList.
        parcel.writeStringList(commonBrandName)
        parcel.writeValue(drugImageCode)
        parcel.writeString(genericNamePronunciation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrugInfo> = Creator()
    }

    class Creator : Parcelable.Creator<DrugInfo> {
        override fun createFromParcel(parcel: Parcel): DrugInfo {
            return DrugInfo(
                // presence flag first, then the element count
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    java.util.ArrayList<Attribute>(size).also {
                        for (index in 0 until size) {
                            // Reads size Attributes back to back, in the same order they were
                            // written.
                            it.add(Attribute.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readValue(DrugInfo::class.java.classLoader),
                parcel.readValue(DrugInfo::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(DrugInfo::class.java.classLoader),
                parcel.readString(),
                parcel.readValue(DrugInfo::class.java.classLoader),
                parcel.readValue(DrugInfo::class.java.classLoader),
                parcel.readString(),
                parcel.readValue(DrugInfo::class.java.classLoader),
                parcel.readValue(DrugInfo::class.java.classLoader),
                parcel.readValue(DrugInfo::class.java.classLoader),
                parcel.readValue(DrugInfo::class.java.classLoader),
                parcel.createStringArrayList(),
                parcel.readValue(DrugInfo::class.java.classLoader),
                parcel.readString()
            )
        }

        /**
         * Used by the platform when unparceling arrays of DrugInfo; every slot starts as null.
         */
        override fun newArray(size: Int): Array<DrugInfo?> {
            return arrayOfNulls(size)
        }
    }
}
