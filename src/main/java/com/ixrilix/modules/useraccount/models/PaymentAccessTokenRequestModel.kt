/*
 * Serializable request body for a payment access token; every field is optional and defaults to
 * null.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PaymentAccessTokenRequestModel(
    var merchantDevelopmentEnvironment: String? = null,
    var merchantGuid: String? = null,
    var packet: String? = null,
    var sessionRequestType: String? = null,
    var signature: String? = null
)
