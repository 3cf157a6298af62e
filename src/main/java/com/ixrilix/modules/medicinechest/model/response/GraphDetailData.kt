/*
 * Graph payload: an optional start date plus a mutable list of drug info entries, defaulting to
 * empty.
 */
package com.ixrilix.modules.medicinechest.model.response

import androidx.annotation.Keep
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GraphDetailData(
    val startDate: String? = null,

    @EncodeDefault
    val drugInfoList: MutableList<MCGraphDrugInfo>? = mutableListOf()
)
