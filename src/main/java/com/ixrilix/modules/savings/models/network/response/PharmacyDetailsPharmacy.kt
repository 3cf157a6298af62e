/*
 * Holds one pharmacy's price and drug details, decoded from a network response by
 * kotlinx.serialization. Every property is nullable and defaults to null, so a key missing from
 * the payload decodes as null instead of failing.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.util.ArrayList

/**
 * Keep stops code shrinking from removing or renaming this class and its members, which
 * serialization and reflection may depend on.
 */
@Keep
@Serializable
data class PharmacyDetailsPharmacy(
    val planCost: Double? = null,
    val benefitTierInfo: ArrayList<BenefitTierInfoPharmacy>? = null,
    val formularyStatus: String? = null,
    val responseStatus: String? = null,
    val rxType: String? = null,
    val ndcCode: String? = null,
    val brandName: String? = null,
    val strengthDescription: String? = null,
    val dosageForm: String? = null,
    val brandGenericIndicator: String? = null,
    val rxClassCode: String? = null,
    val deaScheduleCode: String? = null,
    val pharmacyNpi: Long? = null,
    val pharmacyName: String? = null,
    val pharmacyServiceType: String? = null,
    val quantityDispensed: Double? = null,
    val daysSupply: Int? = null,
    val cost: Double? = null,
    val costPerDay: Double? = null,
    val costPerDaySavings: Double? = null,
    val costPerDaySavingsPercent: Double? = null,
    val ranking: Int? = null
)
