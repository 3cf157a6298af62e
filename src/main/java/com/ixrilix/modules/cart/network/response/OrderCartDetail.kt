package com.ixrilix.modules.cart.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One prescription of the order cart (and of the order details a refill looks up): its rx id,
 * refill status, refills remaining, recommended refill date, controlled substance schedule,
 * dispensed NDC, the member's pay, the days supply and quantity a refill's price request uses, and
 * the dispensed drug's name the cart row shows.
 */
@Keep
@Serializable
@Parcelize
data class OrderCartDetail(
    var rxId: String? = null,
    var status: String? = null,
    var refillsRemaining: Int? = null,
    var recommendedRefillDate: String? = null,
    var controlledSubstance: Int? = null,
    var dispensedNdc: String? = null,
    var patientPay: Double? = null,
    var daysSupply: Int? = null,
    var quantity: Double? = null,
    var dispensedMedName: String? = null
) : Parcelable
