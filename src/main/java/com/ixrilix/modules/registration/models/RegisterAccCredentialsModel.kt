/*
 * Holds one credential of a registered account, decoded from JSON; every field has a default, so
 * absent keys decode without error.
 */
package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key obsolete fills isObsolete, which stays false when the key is absent.
 */
@Serializable
@Keep
data class RegisterAccCredentialsModel(
    var id: String? = null,
    var credentialType: String? = null,
    var credentialValue: String? = null,
    @SerialName("obsolete") var isObsolete: Boolean = false
)
