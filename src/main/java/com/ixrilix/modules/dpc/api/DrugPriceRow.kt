/*
 * Holds a row of drug price data, including nested location rows and optional pricing, coverage,
 * formulary and benefit objects. The row can move as JSON through kotlinx.serialization or between
 * Android components as a Parcelable. The JSON side maps each property to a wire name and also
 * backs the deep copy. The Parcel side is written by hand, with writeToParcel and
 * CREATOR.createFromParcel mirroring each other field for field. Every nullable non-string value
 * is preceded by an int presence flag, so the read sequence must match both the write sequence and
 * the constructor's parameter order exactly.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.modules.claimhistory.models.ClaimPractitionerInfo
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class DrugPriceRow(
	@EncodeDefault
	@SerialName("id")
	var id: Int? = 0,
	@SerialName("bestprice")
	var isBestprice: Boolean? = false,
	@SerialName("pharmacy_type")
	var pharmacyType: String? = null,
	@SerialName("price_min_max")
	var priceColor: String? = null,
	@SerialName("MoreLocation")
	var moreLocation: List<DrugPriceRow?>? = null,
	@SerialName("pricingInformation")
	var pricingInformation: PricingInformation? = null,
	@SerialName("status")
	var status: String? = null,
	@SerialName("pharmacyLocateResult")
	var pharmacyLocateResult: PharmacyLocateResult? = null,
	@SerialName("practitionerInfo")
	var practitionerInfo: ClaimPractitionerInfo? = null,
	@SerialName("coverageAlerts")
	var coverageAlerts: CoverageAlerts? = null,
	@SerialName("prescriptionsResponse")
	var prescriptionsResponse: PrescriptionsResponse? = null,
	@SerialName("formulary")
	var formulary: Formulary? = null,
	@SerialName("benefitTier")
	var benefitTier: BenefitTier? = null,
	@SerialName("is_current_pharmacy")
	var currentPharmacy: Boolean? = false,
	@SerialName("productInfo")
	var productInfo: ProductInfo? = null,
	@SerialName("transaction")
	var transaction: Transaction? = null,
	@SerialName("myPharmacy")
	var isMyPharmacy: Boolean? = false,
	@SerialName("isSelectedMailOrder")
	var isSelectedMailOrder: Boolean? = false,
	@SerialName("npi")
	var npi: Long? = null,
	@SerialName("benefit")
	var benefit: Benefit? = null,
	@SerialName("excludedDrug")
	val isExcludedDrug: Boolean? = null,
	@SerialName("stepTherapyDrug")
	val isStepTherapyDrug: Boolean? = null,
	@SerialName("createPA")
	val createPAStatus: String? = null
) : Parcelable {

	// Zero declares that the flattened form contains no special objects such as file descriptors.
	override fun describeContents() = 0

	// Deep copy through a JSON round trip
	fun copy() = kotlinx.serialization.json.Json.encodeToString(serializer(), this).let {
		// Encoding uses the default Json instance, while decoding uses a lenient one that ignores
		// unknown keys. Because the result is rebuilt from text, nested objects and lists are new
		// instances and are not shared with this row.
		kotlinx.serialization.json.Json {
			ignoreUnknownKeys = true
			isLenient = true
		}.decodeFromString(serializer(), it)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DrugPriceRow> = object : Parcelable.Creator<DrugPriceRow> {

			// Reads in the same order that writeToParcel wrote. For each flagged field the first
			// readInt is the presence flag, and only a nonzero flag leads to reading the value.
			// Booleans come back as readInt() != 0, and strings come back through readString,
			// which carries its own null marker.
			override fun createFromParcel(parcel: Parcel): DrugPriceRow? =
				with(parcel) {
					DrugPriceRow(
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readInt() != 0,
						readString(),
						readString(),
						if (readInt() == 0) null else readInt().let { size ->
							ArrayList<DrugPriceRow?>(size).apply {
								repeat(size) {
									// Nested location rows recurse into this same creator on the
									// same parcel, and each element has its own presence flag.
									add(if (readInt() == 0) null else CREATOR.createFromParcel(this@with))
								}
							}
						},
						if (readInt() == 0) null else PricingInformation.CREATOR.createFromParcel(this),
						readString(),
						if (readInt() == 0) null else PharmacyLocateResult.CREATOR.createFromParcel(this),
						if (readInt() == 0) null else ClaimPractitionerInfo.CREATOR.createFromParcel(this),
						if (readInt() == 0) null else CoverageAlerts.CREATOR.createFromParcel(this),
						if (readInt() == 0) null else PrescriptionsResponse.CREATOR.createFromParcel(this),
						if (readInt() == 0) null else Formulary.CREATOR.createFromParcel(this),
						if (readInt() == 0) null else parcelableCreator<BenefitTier>().createFromParcel(this),
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else ProductInfo.CREATOR.createFromParcel(this),
						if (readInt() == 0) null else Transaction.CREATOR.createFromParcel(this),
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readLong(),
						if (readInt() == 0) null else parcelableCreator<Benefit>().createFromParcel(this),
						if (readInt() == 0) null else readInt() != 0,
						if (readInt() == 0) null else readInt() != 0,
						readString()
					)
				}

			override fun newArray(size: Int) = arrayOfNulls<DrugPriceRow>(size)
		}
	}

	// Example: isBestprice = true writes 1 then 1, false writes 1 then 0, and null writes only 0,
	// so the reader consumes one int fewer for null.
	override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
		if (id == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(id!!)
		}
		if (isBestprice == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(if (isBestprice!!) 1 else 0)
		}
		writeString(pharmacyType)
		writeString(priceColor)
		if(moreLocation == null)writeInt(0)
		else {
			writeInt(1)
			// The element count follows the list flag so the reader can size its ArrayList and
			// loop that many times. An empty list writes 1 then 0.
			writeInt(moreLocation!!.size)
			moreLocation!!.forEach {
				if (it == null) writeInt(0)
				else {
					writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
		}
		if (pricingInformation == null) writeInt(0)
		else {
			writeInt(1)
			pricingInformation!!.writeToParcel(parcel, flags)
		}
		writeString(status)
		if (pharmacyLocateResult == null)writeInt(0)
		else {
			writeInt(1)
			pharmacyLocateResult!!.writeToParcel(parcel, flags)
		}
		if (practitionerInfo == null)writeInt(0)
		else {
			writeInt(1)
			practitionerInfo!!.writeToParcel(parcel, flags)
		}
		if (coverageAlerts == null) writeInt(0)
		else {
			writeInt(1)
			coverageAlerts!!.writeToParcel(parcel, flags)
		}
		if (prescriptionsResponse == null) writeInt(0)
		else {
			writeInt(1)
			prescriptionsResponse!!.writeToParcel(parcel, flags)
		}
		if (formulary == null)writeInt(0)
		else {
			writeInt(1)
			formulary!!.writeToParcel(parcel, flags)
		}
		if (benefitTier == null)writeInt(0)
		else {
			writeInt(1)
			benefitTier!!.writeToParcel(parcel, flags)
		}
		if (currentPharmacy == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(if (currentPharmacy!!)1 else 0)
		}
		if (productInfo ==null)writeInt(0)
		else {
			writeInt(1)
			productInfo!!.writeToParcel(parcel, flags)
		}
		if (transaction ==null) writeInt(0)
		else {
			writeInt(1)
			transaction!!.writeToParcel(parcel, flags)
		}
		if (isMyPharmacy == null)writeInt(0)
		else {
			writeInt(1)
			writeInt(if (isMyPharmacy!!) 1 else 0)
		}
		if (isSelectedMailOrder == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(if (isSelectedMailOrder!!) 1 else 0)
		}
		if (npi == null)writeInt(0)
		else {
			writeInt(1)
			// npi is written as a long, which matches readLong on the read side.
			writeLong(npi!!)
		}
		if (benefit == null)writeInt(0)
		else {
			writeInt(1)
			benefit!!.writeToParcel(parcel, flags)
		}
		if (isExcludedDrug == null)writeInt(0)
		else {
			writeInt(1)
			// isExcludedDrug is a val, so the null check smart-casts it and no !! is needed,
			// unlike the var fields above.
			writeInt(if (isExcludedDrug) 1 else 0)
		}
		if (isStepTherapyDrug == null)writeInt(0)
		else {
			writeInt(1)
			writeInt(if (isStepTherapyDrug) 1 else 0)
		}
		// createPAStatus comes last both here and in createFromParcel, so a new field must be
		// appended at the same position in both places.
		writeString(createPAStatus)

		// The with block's value becomes the function result, and the declared Unit return type
		// requires that value to be Unit.
		Unit

	}
}
