/*
 * Models a mailing address for JSON; every field is nullable and defaults to null, so missing keys
 * still decode.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three properties map to different JSON key names through SerialName.
 */
@Keep
@Serializable
data class PrimaryAddress(
    @SerialName("address1")
    val addressLine1: String? = null,
    @SerialName("address2")
    val addressLine2: String? = null,
    val city: String? = null,
    @SerialName("stateCode")
    val state: String? = null,
    val zipCode: String? = null
)
