/*
 * Serializable titled list of per-drug savings, with an index and an optional current drug.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SavingsOpportunityList(
    var title: String,
    var savingsIndex: Int,
    var data: ArrayList<SavingsPerDrug>,
    val currentDrug : DrugDetails?
)
