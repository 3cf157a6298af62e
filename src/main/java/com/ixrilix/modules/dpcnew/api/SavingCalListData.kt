/*
 * Bundles a section header with its drug detail list and an optional current drug.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SavingCalListData(var header: SavingCalParentListData,
                             var data: ArrayList<DrugDetails>,
                             var currentDrug: DrugDetails?)
