package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Result of an address validation. A missing flag stays null, which callers treat as not valid;
 * message is what the registration address step shows when the address is not valid.
 */
@Keep
@Serializable
data class ValidateAddressData(
    var addressIsValid: Boolean? = null,
    var message: String? = null
)
