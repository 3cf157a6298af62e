package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Address sent for validation. All fields default to null; the form sets them one by one.
 */
@Keep
@Serializable
data class ValidateAddressRequest(
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zipCode: String? = null
)
