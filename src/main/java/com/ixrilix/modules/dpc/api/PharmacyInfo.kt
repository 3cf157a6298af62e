/*
 * Holds one pharmacy record that can be sent between Android components through a Parcel and
 * converted to and from text through kotlinx.serialization. writeToParcel writes each of the four
 * nested objects behind an int flag (0 for null, 1 for present), then thirteen strings and two
 * string lists in a fixed order. CREATOR reads them back in exactly that order to rebuild the
 * constructor arguments. Any field added, removed or reordered must change both sides identically,
 * or every later value is read from the wrong position.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so
 * serialization and the CREATOR lookup still find them.
 */
@Keep
@Serializable
data class PharmacyInfo(var pharmacyIdent: PharmacyIdent? = null,
                        var contact: Contact? = null,
                        var geoLocation: GeoLocation? = null,
                        var hoursOfOperation: HoursOfOperation? = null,
                        var serviceCode: String? = null,
                        var accessibilityType: MutableList<String>? = null,
                        var walkUp: String? = null,
                        var dispensingType: String? = null,
                        var languageCode: MutableList<String>? = null,
                        var webSuppressed: String? = null,
                        var medicaidEnrolled: String? = null,
                        var retail: String? = null,
                        var mailOrder: String? = null,
                        var preferred: String? = null,
                        var choice90: String? = null,
                        var preferredRetail90: String? = null,
                        var directMemberReimbursement: String? = null,
                        var specialty: String? = null,
                        var eprescribing: String? = null) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PharmacyInfo> = object : Parcelable.Creator<PharmacyInfo> {
            // Each nested object is preceded by a presence flag (0 = null)
            override fun createFromParcel(source: Parcel): PharmacyInfo = PharmacyInfo(
                if (source.readInt() == 0) null else PharmacyIdent.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Contact.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else GeoLocation.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) parcelableCreator<HoursOfOperation>().createFromParcel(source) else null,
                source.readString(),
                source.createStringArrayList(),
                source.readString(),
                source.readString(),
                source.createStringArrayList(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            // Fills a typed array of the requested size with nulls, for callers that unparcel
            // arrays of this class.
            override fun newArray(size: Int): Array<PharmacyInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * For example, a null pharmacyIdent with a present contact starts the parcel with 0 and then
     * 1, followed by the contact's own fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (pharmacyIdent == null) {
            writeInt(0)
        } else{
            writeInt(1)
            // The !! is needed because Kotlin cannot smart-cast a mutable var property after the
            // null check.
            pharmacyIdent!!.writeToParcel(this, flags)
        }

        if (contact == null) {
            writeInt(0)
        } else {
            writeInt(1)
            contact!!.writeToParcel(this, flags)
        }

        if (geoLocation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            geoLocation!!.writeToParcel(this, flags)
        }

        if (hoursOfOperation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            hoursOfOperation!!.writeToParcel(this, flags)
        }

        // writeString and writeStringList accept null, and the matching readString and
        // createStringArrayList calls give the null back.
        writeString(serviceCode)
        writeStringList(accessibilityType)
        writeString(walkUp)
        writeString(dispensingType)
        writeStringList(languageCode)
        writeString(webSuppressed)
        writeString(medicaidEnrolled)
        writeString(retail)
        writeString(mailOrder)
        writeString(preferred)
        writeString(choice90)
        writeString(preferredRetail90)
        writeString(directMemberReimbursement)
        writeString(specialty)
        writeString(eprescribing)
    }
}
