/*
 * Wraps Data under the JSON key data, and any status fields come from the ResponseStatusKtor
 * superclass.
 */
package com.ixrilix.modules.taxreports.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TaxReportResponse(val data: Data? = null) : ResponseStatusKtor()
