package com.ixrilix.modules.priorauth.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request model for submitting a prior authorization request.
 */
@Keep
@Serializable
data class SubmitPriorAuthRequestModel(
    @SerialName("memberId")
    val memberId: String? = null,
    
    @SerialName("clientAccountCode")
    val clientAccountCode: String? = null,
    
    @SerialName("personCode")
    val personCode: String? = null,
    
    @SerialName("prescriberNpi")
    val prescriberNpi: Long? = null,
    
    @SerialName("requestedBy")
    val requestedBy: String? = null,
    
    @SerialName("requestedDrugNdc")
    val requestedDrugNdc: Long? = null,
    
    @SerialName("urgency")
    val urgency: String? = null,
    
    @SerialName("requesterType")
    val requesterType: String? = null
)
