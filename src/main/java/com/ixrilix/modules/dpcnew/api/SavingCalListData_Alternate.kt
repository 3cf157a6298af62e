/*
 * Mirrors SavingCalListData, using DrugDetailsDrug items and a non-null current drug.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import com.ixrilix.modules.savings.models.network.response.DrugDetailsDrug
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding requires all three fields.
 */
@Serializable
@Keep
data class SavingCalListData_Alternate(var header: SavingCalParentListData,
                             var data: ArrayList<DrugDetailsDrug>,
                             var currentDrug: DrugDetailsDrug)
