/*
 * Holds one set of pharmacy benefit highlights (copayment amounts, two lists of Part D limits,
 * other pharmacy considerations, division and group codes, tier details) and lets it travel as
 * JSON through kotlinx.serialization or between Android components as a Parcel. Every property
 * defaults to null, so a JSON object missing a key still decodes, with that field left null.
 * writeToParcel and CREATOR.createFromParcel share one field order, and each must change in step
 * with the other. The three computed properties only search partDLimits, never
 * partDAdditionalLimits.
 */
package com.ixrilix.modules.dashboard.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.modules.benefitcard.models.TierDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Keep tells R8/ProGuard not to strip or rename the class, which serializer and reflection-based
 * lookups depend on.
 */
@Keep
@Serializable
data class BenefitHighlight(
        val copaymentAmounts: ArrayList<CopaymentAmount>? = null,

        @SerialName("partD_limits")
        val partDLimits: ArrayList<PartDLimit>? = null,

        @SerialName("partD_AdditionalLimits")
        val partDAdditionalLimits: ArrayList<PartDLimit>? = null,

        @SerialName("otherPharmacyBenefitConsiderations")
        val otherPharmacyBenefitConsideration: OtherPharmacyBenefitConsideration? = null,
        val divisionCode: String? = null,
        val groupCode: String? = null,
        val tierDetails: ArrayList<TierDetail>? = null
) : Parcelable {
        companion object {
                /**
                 * JvmField exposes CREATOR as a static Java field, which is where Android looks
                 * for a Parcelable's creator.
                 */
                @JvmField
                val CREATOR = object : Parcelable.Creator<BenefitHighlight> {

                        // Reads values in exactly the order writeToParcel writes them: three
                        // lists, the optional object, two strings, then tierDetails. A mismatch
                        // shifts every later read onto the wrong bytes.
                        override fun createFromParcel(parcel: Parcel): BenefitHighlight {
                                // Each nullable list starts with a flag int: 0 means null and
                                // nothing else follows; otherwise a size and that many items
                                // follow. For example, two copayments are stored as 1, 2, item,
                                // item.
                                val copaymentAmounts: ArrayList<CopaymentAmount>?
                                if (parcel.readInt() == 0) {
                                        copaymentAmounts = null
                                } else {
                                        val copaymentAmountsSize = parcel.readInt()
                                        // Capacity is preset from the stored size; a size of 0
                                        // yields an empty list, not null, so null and empty
                                        // survive the round trip as distinct values.
                                        copaymentAmounts = ArrayList<CopaymentAmount>(copaymentAmountsSize)
                                        for (i in 0 until copaymentAmountsSize) {
                                                // Items are written with item.writeToParcel
                                                // directly, without a class name, so each is rebuilt
                                                // with CopaymentAmount's own creator.
                                                copaymentAmounts.add(parcelableCreator<CopaymentAmount>().createFromParcel(parcel))
                                        }
                                }

                                val partDLimits: ArrayList<PartDLimit>?
                                if (parcel.readInt() == 0) {
                                        partDLimits = null
                                } else {
                                        val partDLimitsSize = parcel.readInt()
                                        partDLimits = ArrayList<PartDLimit>(partDLimitsSize)
                                        for (i in 0 until partDLimitsSize) {
                                                partDLimits.add(parcelableCreator<PartDLimit>().createFromParcel(parcel))
                                        }
                                }

                                val partDAdditionalLimits: ArrayList<PartDLimit>?
                                if (parcel.readInt() == 0) {
                                        partDAdditionalLimits = null
                                } else {
                                        val partDAdditionalLimitsSize = parcel.readInt()
                                        partDAdditionalLimits = ArrayList<PartDLimit>(partDAdditionalLimitsSize)
                                        for (i in 0 until partDAdditionalLimitsSize) {
                                                partDAdditionalLimits.add(parcelableCreator<PartDLimit>().createFromParcel(parcel))
                                        }
                                }

                                val otherPharmacyBenefitConsideration: OtherPharmacyBenefitConsideration?
                                if (parcel.readInt() == 0) {
                                        otherPharmacyBenefitConsideration = null
                                } else {
                                        // The same flag scheme applies to a single object: the
                                        // creator is only called when the flag was 1.
                                        otherPharmacyBenefitConsideration = OtherPharmacyBenefitConsideration.CREATOR.createFromParcel(parcel)
                                }

                                // readString returns null when null was written, so the two
                                // strings need no separate presence flag.
                                val divisionCode = parcel.readString()
                                val groupCode = parcel.readString()

                                val tierDetails: ArrayList<TierDetail>?
                                if (parcel.readInt() == 0) {
                                        tierDetails = null
                                } else {
                                        val tierDetailsSize = parcel.readInt()
                                        tierDetails = ArrayList<TierDetail>(tierDetailsSize)
                                        for (i in 0 until tierDetailsSize) {
                                                tierDetails.add(TierDetail.CREATOR.createFromParcel(parcel))
                                        }
                                }

                                // Arguments are passed in constructor order; divisionCode and
                                // groupCode are both String?, so swapping them would compile
                                // silently.
                                return BenefitHighlight(copaymentAmounts, partDLimits,
                                        partDAdditionalLimits, otherPharmacyBenefitConsideration,
                                        divisionCode, groupCode, tierDetails)
                        }

                        // Part of the Parcelable.Creator contract; returns an array of the
                        // requested size filled with nulls.
                        override fun newArray(size: Int): Array<BenefitHighlight?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Writes each nullable field as a flag int, then, for lists, a size and each item written
         * in place; createFromParcel must read back in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (copaymentAmounts == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(copaymentAmounts.size)
                        for (item in copaymentAmounts) {
                                item.writeToParcel(parcel, flags)
                        }
                }

                if (partDLimits == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(partDLimits.size)
                        for (item in partDLimits) {
                                item.writeToParcel(parcel, flags)
                        }
                }

                if (partDAdditionalLimits == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(partDAdditionalLimits.size)
                        for (item in partDAdditionalLimits) {
                                item.writeToParcel(parcel, flags)
                        }
                }

                if (otherPharmacyBenefitConsideration == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        otherPharmacyBenefitConsideration.writeToParcel(parcel, flags)
                }

                // writeString accepts null, matching the plain readString calls on the reading
                // side.
                parcel.writeString(divisionCode)

                parcel.writeString(groupCode)

                if (tierDetails == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(tierDetails.size)
                        for (item in tierDetails) {
                                item.writeToParcel(parcel, flags)
                        }
                }
        }

        /**
         * Scans partDLimits in order and returns the first entry whose id is "DEDUCTIBLE" in any
         * letter case. For example, ids ["troop", "Deductible"] give the second entry. It returns
         * null when the list is null, empty or has no match.
         */
        val partDDeductible: PartDLimit?
                get() {
                        if (partDLimits == null) {
                                return null
                        }
                        for (i in partDLimits.indices) {
                                // The safe call combined with == true turns a null id into false,
                                // so entries without an id are skipped rather than causing an
                                // exception.
                                if (partDLimits[i].id?.equals("DEDUCTIBLE", ignoreCase = true) == true) {
                                        return partDLimits[i]
                                }
                        }
                        return null
                }

        /**
         * Same first-match scan as partDDeductible, but for id "TROOP"; with duplicate ids, later
         * matches are never returned.
         */
        val partDTROOP: PartDLimit?
                get() {
                        if (partDLimits == null) {
                                return null
                        }
                        for (i in partDLimits.indices) {
                                if (partDLimits[i].id?.equals("TROOP", ignoreCase = true) == true) {
                                        return partDLimits[i]
                                }
                        }
                        return null
                }

        /**
         * Same first-match, case-insensitive scan for id "TDS"; it returns null if partDLimits is
         * null or nothing matches.
         */
        val partDTDS: PartDLimit?
                get() {
                        if (partDLimits == null) {
                                return null
                        }
                        for (i in partDLimits.indices) {
                                if (partDLimits[i].id?.equals("TDS", ignoreCase = true) == true) {
                                        return partDLimits[i]
                                }
                        }
                        return null
                }
}
