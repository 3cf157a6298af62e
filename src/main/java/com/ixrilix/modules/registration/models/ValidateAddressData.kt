package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Result of an address validation. A missing flag stays null, which callers treat as not valid.
 */
@Keep
@Serializable
data class ValidateAddressData(
    var addressIsValid: Boolean? = null
)
