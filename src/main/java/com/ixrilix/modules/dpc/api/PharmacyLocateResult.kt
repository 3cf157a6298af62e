/*
 * Holds one pharmacy record that kotlinx.serialization decodes from JSON and that Android
 * components can pass to each other as a Parcelable. writeToParcel writes the fields in
 * constructor order. CREATOR.createFromParcel reads them back by position in that same order, so
 * any change to one method must be made in the other. Nested objects and the attribute list carry
 * an int presence flag so that null values survive the round trip.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Keep
@Serializable
data class PharmacyLocateResult constructor(
    val pharmacyIdentity: PharmacyIdentity? = null,
    val pharmacyContact: PharmacyContact? = null,
    val geoLocation: GeoLocation? = null,
    val hoursOfOperation: HoursOfOperation? = null,
    val serviceCode: String? = null,
    val accessibilityType: List<String>? = null,
    val walkUp: String? = null,
    val ePrescribing: String? = null,
    val dispensingType: String? = null,
    var medicaidEnrolled: String? = null,
    @SerialName("attribute")
    val attributeClone: List<AttributeClone>? = null,
    val carrierInfo: String? = null,
    val preferred: String? = null,
    val mailOrder: String? = null,
    val pharmacyWebsiteUrl: String? = null,
    val languageCode: List<String>? = null,
) : Parcelable {
    /**
     * Returns 0 because the parcel only holds ints, strings and nested parcelables, with no
     * special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for null, or 1 followed by the object's own fields. createFromParcel reads this
        // flag first to decide whether to call the nested creator, and the next three fields use
        // the same scheme.
        if (pharmacyIdentity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pharmacyIdentity.writeToParcel(parcel, flags)
        }
        if (pharmacyContact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pharmacyContact.writeToParcel(parcel, flags)
        }
        if (geoLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            geoLocation.writeToParcel(parcel, flags)
        }
        if (hoursOfOperation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hoursOfOperation.writeToParcel(parcel, flags)
        }
        // Plain strings and string lists encode null themselves, so these fields need no presence
        // flag.
        parcel.writeString(serviceCode)
        parcel.writeStringList(accessibilityType)
        parcel.writeString(walkUp)
        parcel.writeString(ePrescribing)
        parcel.writeString(dispensingType)
        parcel.writeString(medicaidEnrolled)
        // Presence marker, then element count, then the elements
        attributeClone?.let {
            // For example, two attributes write 1, 2, then both elements, while null writes a
            // single 0. An empty list writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (attrClone in it) {
                attrClone.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(carrierInfo)
        parcel.writeString(preferred)
        parcel.writeString(mailOrder)
        parcel.writeString(pharmacyWebsiteUrl)
        // This is the last value written. Any change in write order shifts every later read in
        // createFromParcel.
        parcel.writeStringList(languageCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PharmacyLocateResult> = object : Parcelable.Creator<PharmacyLocateResult> {
            override fun createFromParcel(parcel: Parcel): PharmacyLocateResult {
                // The arguments are positional, and each read takes the next value from the
                // parcel, so their order here defines the layout.
                return PharmacyLocateResult(
                    if (parcel.readInt() == 0) null else PharmacyIdentity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PharmacyContact.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else GeoLocation.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<HoursOfOperation>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<AttributeClone>().apply {
                        // The count is read only inside the non-null branch, so a null list takes
                        // up just one int.
                        repeat(parcel.readInt()) {
                            add(AttributeClone.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                )
            }

            // Returns an array of nulls of size i, which the framework fills in.
            override fun newArray(i: Int): Array<PharmacyLocateResult?> {
                return arrayOfNulls<PharmacyLocateResult>(i)
            }
        }
    }
}
