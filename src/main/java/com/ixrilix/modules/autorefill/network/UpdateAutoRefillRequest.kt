/*
 * JSON body that sets the autoRefill flag for one rxId; the property isAutoRefill is written under
 * the key autoRefill.
 */
package com.ixrilix.modules.autorefill.network

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UpdateAutoRefillRequest(
        @SerialName("rxId") var rxId: String?,
        @SerialName("autoRefill") var isAutoRefill: Boolean
)
