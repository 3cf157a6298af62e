/*
 * Holds one member's group coverage record, with nested group, address, phone, attribute lists and
 * routing info, and moves it both through kotlinx serialization and through an Android Parcel.
 * writeToParcel lays the fields out in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order, so the two methods form one layout that must change together. Strings are
 * written directly, while nullable numbers, nested objects and lists each carry a leading presence
 * int, 1 or 0, so a null field costs one int and is rebuilt as null.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Every property defaults to null, so a serialized payload that lacks any key still decodes into
 * an instance.
 */
@Serializable
@Keep
data class BenefitCardMbrGroupCoverage(
    val insuredMemberNumber: String? = null,
    val relationshipCode: String? = null,
    val altMemberNumber: String? = null,
    val confidentialCommIndicator: String? = null,
    val coverageTypeCode: Int? = null,
    val cobCode: Int? = null,
    val cobPrimaryCode: String? = null,
    val userComment: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleInitial: String? = null,
    val dateOfBirth: String? = null,
    val genderCode: String? = null,
    val primaryForeignLanguage: String? = null,
    val coverageActive: String? = null,
    val group: BenefitCardGroup?= null,
    val address: BenefitCardAddress? = null,
    val primaryPhone: BenefitCardPrimaryPhone? = null,
    val memberAttribute: List<BenefitCardMemberAttribute>?=null,
    val groupAttribute: List<BenefitCardGroupAttribute>?=null,
    val clientAttribute: List<BenefitCardClientAttribute>?=null,
    val rxRoutingInfo: BenefitCardRxRoutingInfo?=null
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitCardMbrGroupCoverage> = Creator()
    }

    /**
     * Rebuilds instances from the layout written by writeToParcel. Any field added, removed or
     * reordered there must be mirrored here, or every later read shifts out of step.
     */
    class Creator : Parcelable.Creator<BenefitCardMbrGroupCoverage> {
        override fun createFromParcel(parcel: Parcel): BenefitCardMbrGroupCoverage {
            return BenefitCardMbrGroupCoverage(
                insuredMemberNumber = parcel.readString(),
                relationshipCode = parcel.readString(),
                altMemberNumber = parcel.readString(),
                confidentialCommIndicator = parcel.readString(),
                coverageTypeCode = if (parcel.readInt() == 0) null else parcel.readInt(),
                cobCode = if (parcel.readInt() == 0) null else parcel.readInt(),
                cobPrimaryCode = parcel.readString(),
                userComment = parcel.readString(),
                startDate = parcel.readString(),
                endDate = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                middleInitial = parcel.readString(),
                dateOfBirth = parcel.readString(),
                genderCode = parcel.readString(),
                primaryForeignLanguage = parcel.readString(),
                coverageActive = parcel.readString(),
                group = if (parcel.readInt() == 0) null else parcelableCreator<BenefitCardGroup>().createFromParcel(parcel),
                address = if (parcel.readInt() == 0) null else parcelableCreator<BenefitCardAddress>().createFromParcel(parcel),
                primaryPhone = if (parcel.readInt() == 0) null else parcelableCreator<BenefitCardPrimaryPhone>().createFromParcel(parcel),
                memberAttribute = if (parcel.readInt() == 0) null else {
                    // Read only after a presence flag of 1; the count says how many elements
                    // follow. A list of two items is written as 1, 2, item, item, an empty list as
                    // 1, 0, and a null list as a single 0.
                    val size = parcel.readInt()
                    ArrayList<BenefitCardMemberAttribute>(size).apply {
                        // Items are read in sequence from the same parcel, so each element's
                        // creator must consume exactly what that element's writeToParcel wrote.
                        repeat(size) { add(BenefitCardMemberAttribute.CREATOR.createFromParcel(parcel)) }
                    }
                },
                groupAttribute = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<BenefitCardGroupAttribute>(size).apply {
                        repeat(size) { add(BenefitCardGroupAttribute.CREATOR.createFromParcel(parcel)) }
                    }
                },
                clientAttribute = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<BenefitCardClientAttribute>(size).apply {
                        repeat(size) { add(parcelableCreator<BenefitCardClientAttribute>().createFromParcel(parcel)) }
                    }
                },
                rxRoutingInfo = if (parcel.readInt() == 0) null else parcelableCreator<BenefitCardRxRoutingInfo>().createFromParcel(parcel)
            )
        }

        /**
         * Required by the Parcelable contract for array unparceling; every slot starts null.
         */
        override fun newArray(size: Int): Array<BenefitCardMbrGroupCoverage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each field in the order createFromParcel reads it back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(insuredMemberNumber)
        parcel.writeString(relationshipCode)
        parcel.writeString(altMemberNumber)
        parcel.writeString(confidentialCommIndicator)
        // A nullable Int is written as a flag and then the value, so 5 becomes 1, 5 and null
        // becomes a single 0, which matches the two-read branch in createFromParcel. The elvis
        // branch runs only for null, because the let block returns Unit rather than null.
        coverageTypeCode?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        cobCode?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(cobPrimaryCode)
        parcel.writeString(userComment)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(middleInitial)
        parcel.writeString(dateOfBirth)
        parcel.writeString(genderCode)
        parcel.writeString(primaryForeignLanguage)
        parcel.writeString(coverageActive)
        // Nested objects use the same flag and then write their own fields inline, with flags
        // passed through unchanged.
        group?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) }?: parcel.writeInt(0)
        address?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags)} ?: parcel.writeInt(0)
        primaryPhone?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags)} ?: parcel.writeInt(0)
        // Lists write the flag, then the size, then each item in order; the reader allocates with
        // that size and reads exactly that many items.
        memberAttribute?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> item.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        groupAttribute?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> item.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        clientAttribute?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> item.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        // This is the last field written, so it must also stay the last one read in
        // createFromParcel.
        rxRoutingInfo?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags)} ?: parcel.writeInt(0)
    }
}
