/*
 * Holds a prior-auth search response, mapping the JSON key searchPAInfoDetails onto a nullable
 * list of summary entries.
 */
package com.ixrilix.modules.priorauth.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.ArrayList

@Serializable
@Keep
data class PriorAuthDataModel(
    @SerialName("searchPAInfoDetails")
    var paSummaryInfo: ArrayList<PriorAuthSummaryInfoModel>? = null
)
