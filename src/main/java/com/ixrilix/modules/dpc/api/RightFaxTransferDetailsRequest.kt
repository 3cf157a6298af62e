/*
 * Serializable request body with an optional drug name and person id, both null unless set.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RightFaxTransferDetailsRequest(
    var drugName: String? = null,
    var masterPersonId: String? = null
)
