/*
 * Holds a drug price query: drug, member, pharmacy, price for day and reference NDC. It is sent as
 * serialized JSON and passed between Android components as a Parcelable. The parcel layout is
 * written by hand: each nullable object and the price sit behind a 1 or 0 presence int, followed
 * by the NDC string and the future-benefit flag. Creator reads the fields back in that same order,
 * so both sides must change together.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.parcelize.parcelableCreator

/**
 * Drug price request object
 *
 * @property drugInput Drug represented in the body of the request
 * @property member Member info
 * @property pharmacyInput Input data for the pharmacy
 * @property priceforDay Price for day value, or null when not set
 * @property isFutureBenefitOn Not serialized; only carried through the parcel
 */
@Keep
@Serializable
data class DrugPriceRequest(
    var drugInput: DrugInput? = null,
    var member: Member? = null,
    var pharmacyInput: PharmacyInput? = null,
    var priceforDay: Double? = null,
    var referenceLocatedNdc: String? = null,
    @Transient
    var isFutureBenefitOn: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The int written before each nested object is what lets Creator choose between calling the
     * nested creator and returning null. For example, a null member writes only a 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        drugInput?.let {
            this.writeInt(1)
            it.writeToParcel(this, flags)
        } ?: kotlin.run { this.writeInt(0) }
        member?.let {
            this.writeInt(1)
            it.writeToParcel(this, flags)
        } ?: kotlin.run { this.writeInt(0) }
        pharmacyInput?.let {
            this.writeInt(1)
            it.writeToParcel(this, flags)
        } ?: kotlin.run { this.writeInt(0) }
        priceforDay?.let {
            this.writeInt(1)
            this.writeDouble(it)
        } ?: kotlin.run { this.writeInt(0) }
        this.writeString(referenceLocatedNdc)
        this.writeInt(if (isFutureBenefitOn) 1 else 0)
        // The with block's value becomes the function's result, so it must end in Unit.
        Unit
    }

    class Creator : Parcelable.Creator<DrugPriceRequest> {
        override fun createFromParcel(source: Parcel): DrugPriceRequest =
            DrugPriceRequest(
                if (source.readInt() != 0) DrugInput.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) Member.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) parcelableCreator<PharmacyInput>().createFromParcel(source) else null,
                if (source.readInt() != 0) source.readDouble() else null,
                source.readString(),
                source.readInt() != 0
            )

        override fun newArray(size: Int): Array<DrugPriceRequest?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrugPriceRequest> = Creator()
    }
}
