/*
 * Holds pharmacy benefit cost data that kotlinx.serialization decodes from JSON, and carries it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel share one
 * field order. Each nullable object, list or number is preceded by an int flag: 0 for null and 1
 * for present. The two strings come last. Both methods must change together, because reading takes
 * values strictly in the order they were written.
 */
package com.ixrilix.modules.dashboard.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class OtherPharmacyBenefitConsideration(
	val individual: IndividualAndFamily? = null,
	val family: IndividualAndFamily? = null,
	val individualAdditionalLimits: ArrayList<BenefitCostModel>? = null,
	@JsonNames("familyAddtionalLimits")
	val familyAdditionalLimits: ArrayList<BenefitCostModel>? = null,
	val selfOnly: IndividualAndFamily? = null,
	val familyMemberCount: Int? = null,
	val aggregateVsEmbeddedDeductible: String? = null,
	val aggregateVsEmbeddedOOP: String? = null

): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OtherPharmacyBenefitConsideration> =
			object : Parcelable.Creator<OtherPharmacyBenefitConsideration> {
				// Reads the fields in the exact order writeToParcel writes them. A 0 flag yields
				// null and reads nothing more for that field.
				override fun createFromParcel(`in`: Parcel): OtherPharmacyBenefitConsideration {
					return OtherPharmacyBenefitConsideration(
						individual = if (`in`.readInt() == 0) null else IndividualAndFamily.CREATOR.createFromParcel(
							`in`
						),
						family = if (`in`.readInt() == 0) null else IndividualAndFamily.CREATOR.createFromParcel(
							`in`
						),
						individualAdditionalLimits = if (`in`.readInt() == 0) null else ArrayList<BenefitCostModel>().apply {
							// The element count follows the presence flag. A list written as flag
							// 1 and count 2 is rebuilt from two BenefitCostModel entries. An empty
							// list is written as 1 then 0 and comes back empty, not null.
							repeat(`in`.readInt()) {
								add(BenefitCostModel.CREATOR.createFromParcel(`in`))
							}
						},
						familyAdditionalLimits = if (`in`.readInt() == 0) null else ArrayList<BenefitCostModel>().apply {
							repeat(`in`.readInt()) {
								add(BenefitCostModel.CREATOR.createFromParcel(`in`))
							}
						},
						selfOnly = if (`in`.readInt() == 0) null else IndividualAndFamily.CREATOR.createFromParcel(
							`in`
						),
						familyMemberCount = if (`in`.readInt() == 0) null else `in`.readInt(),
						aggregateVsEmbeddedDeductible = `in`.readString(),
						aggregateVsEmbeddedOOP = `in`.readString()
					)
				}

				override fun newArray(size: Int): Array<OtherPharmacyBenefitConsideration?> {
					return arrayOfNulls(size)
				}
			}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		if (individual == null) {
			writeInt(0)
		} else {
			writeInt(1)
			individual.writeToParcel(this, flags)
		}
		if (family == null) {
			writeInt(0)
		} else {
			writeInt(1)
			family.writeToParcel(this, flags)
		}
		if (individualAdditionalLimits == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(individualAdditionalLimits.size)
			individualAdditionalLimits.forEach { it.writeToParcel(this, flags) }
		}
		if (familyAdditionalLimits == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(familyAdditionalLimits.size)
			familyAdditionalLimits.forEach { it.writeToParcel(this, flags) }
		}
		if (selfOnly == null) {
			writeInt(0)
		} else {
			writeInt(1)
			selfOnly.writeToParcel(this, flags)
		}
		// A count of 3 is written as 1 then 3, while null is written as a single 0.
		if (familyMemberCount == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(familyMemberCount)
		}
		// writeString accepts null, so the strings need no presence flag.
		writeString(aggregateVsEmbeddedDeductible)
		writeString(aggregateVsEmbeddedOOP)
	}
}
