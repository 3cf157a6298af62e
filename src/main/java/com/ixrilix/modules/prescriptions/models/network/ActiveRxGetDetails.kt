/*
 * Holds prescription details with the ids and gcn as nullable strings, and every field defaults to
 * null.
 */
package com.ixrilix.modules.prescriptions.models.network

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In JSON, the active property is read and written under the key isActive.
 */
@Keep
@Serializable
data class ActiveRxGetDetails(
    var masterPersonId: String?= null,
    var rxId: String?= null,
    var drugName: String? = null,
    var gcn: String? = null,
    @SerialName("isActive") var active: Int? = null
)
