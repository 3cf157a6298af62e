/*
 * Holds mail-order details; the list stays null when absent from decoded input.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NpiResponse(
    var mailorderDetails: List<MailOrderDetails>? = null
)
