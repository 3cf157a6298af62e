/*
 * Bundles six optional sections of a pharmacy result and makes them Parcelable by hand.
 * writeToParcel writes each field as a presence flag, 1 or 0, followed by that field's own parcel
 * data when it is present. The private constructor consumes the parcel in exactly the same field
 * order. Reordering, adding or removing a field on one side only makes later reads take the wrong
 * bytes. Five sections are rebuilt through their CREATOR fields. BenefitTier is rebuilt through
 * kotlinx.parcelize's parcelableCreator.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Keep
@Serializable
data class MyPharmacyResponse(
      var pricingInformation: PricingInformation? = null,
      var coverageAlerts: CoverageAlerts? = null,
      var formulary: Formulary? = null,
      var searchPharmacyResponse: SearchPharmacyResponse? = null,
      var pharmacyIdentity: PharmacyIdentity? = null,
      var benefitTier: BenefitTier? = null,
  ) : Parcelable {
companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MyPharmacyResponse> = object : Parcelable.Creator<MyPharmacyResponse> {
			override fun createFromParcel(parcel: Parcel): MyPharmacyResponse {
				// Delegates to the private constructor, which reads the flags and nested objects
				// in write order.
				return MyPharmacyResponse(parcel)
			}

			override fun newArray(size: Int): Array<MyPharmacyResponse?> {
				return arrayOfNulls(size)
			}
		}
	}

	// Each nullable field is preceded by a presence flag
	private constructor(parcel: Parcel) : this(
      pricingInformation = parcel.run {
        // The flag must be read before the nested object even when it is 1, so the next read
        // starts at the object's data.
        if (readInt() == 0) null
        else PricingInformation.CREATOR.createFromParcel(parcel)
			},
      coverageAlerts = parcel.run {
        if (readInt() == 0) null
        else CoverageAlerts.CREATOR.createFromParcel(parcel)
			},
      formulary = parcel.run {
        if (readInt() == 0) null
        else Formulary.CREATOR.createFromParcel(parcel)
			},
      searchPharmacyResponse = parcel.run {
        if (readInt() == 0) null
        else SearchPharmacyResponse.CREATOR.createFromParcel(parcel)

			},
      pharmacyIdentity = parcel.run {
        if (readInt() == 0) null
        else PharmacyIdentity.CREATOR.createFromParcel(parcel)
			},
      benefitTier = parcel.run {
        // The Creator is obtained from the BenefitTier type through kotlinx.parcelize rather than
        // through a CREATOR reference.
        if (readInt() == 0) null
        else parcelableCreator<BenefitTier>().createFromParcel(parcel)
			})

	/**
	 * Returning 0 declares that no special contents such as file descriptors are written.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The elvis writes 0 only for a null field, since the run block ends in writeToParcel,
		// which returns Unit.
		pricingInformation?.run {
			parcel.writeInt(1)
			writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)

		coverageAlerts?.run {
			parcel.writeInt(1)
			writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)

		formulary?.run {
			parcel.writeInt(1)
			writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)

		searchPharmacyResponse?.run {
			parcel.writeInt(1)
			writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)

		pharmacyIdentity?.run {
			parcel.writeInt(1)
			writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)

		// Written last because the constructor reads benefitTier last.
		benefitTier?.run {
			parcel.writeInt(1)
			writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)
	}


}
