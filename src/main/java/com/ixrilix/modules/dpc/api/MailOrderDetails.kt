/*
 * Wraps optional pricing information in a kotlinx-serializable holder whose field stays
 * reassignable and defaults to null.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
public data class MailOrderDetails(
    var pricingInformation: PricingInformation? = null,
)
