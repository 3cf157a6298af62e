package com.ixrilix.modules.dpcnew.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One drug of a savings opportunity (the current drug or a saving alternative), as the savings
 * screens show it.
 */
@Keep
@Serializable
@Parcelize
data class DrugDetails(
    var rxType: String? = null,
    var ndcCode: String? = null,
    var brandName: String? = null,
    var strengthDescription: String? = null,
    var dosageForm: String? = null,
    var longDosageForm: String? = null,
    var brandGenericIndicator: String? = null,
    var pharmacyName: String? = null,
    var quantityDispensed: Double? = null,
    var daysSupply: Int? = null,
    var cost: Double? = null,
    var costPerDay: Double? = null,
    var costPerDaySavings: Double? = null,
    var costPerDaySavingsPercent: Double? = null
) : Parcelable
