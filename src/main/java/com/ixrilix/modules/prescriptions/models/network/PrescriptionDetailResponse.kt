package com.ixrilix.modules.prescriptions.models.network

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The detail of one prescription (the rx detail lookup), shaped as the other responses beside it.
 */
@Keep
@Serializable
data class PrescriptionDetailResponse(
    var data: PrescriptionDetail? = null
) : ResponseStatusKtor() {

    /**
     * A prescription's refill status, quantity and days supply, refills allowed and remaining,
     * whether a generic is OK, the prescribed and dispensed drug, the instructions, and the
     * prescriber with the prescriber's address.
     */
    @Keep
    @Serializable
    @Parcelize
    data class PrescriptionDetail(
        var rxId: String? = null,
        var status: String? = null,
        var quantity: Double? = null,
        var daysSupply: Int? = null,
        var totalAllowedRefills: Double? = null,
        var refillsRemaining: Double? = null,
        var isGenericOk: Boolean? = null,
        var prescribedMedName: String? = null,
        var dispensedMedName: String? = null,
        var instructions: String? = null,
        var prescribingMdName: String? = null,
        var prescribingMdAddress: String? = null,
        var prescribingMdAddrLine2: String? = null,
        var prescribingMdCity: String? = null,
        var prescribingMdState: String? = null,
        var prescribingMdZipcode: String? = null,
        var isInCart: Boolean? = null
    ) : Parcelable
}
