package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The pharmacy's address in a DMR submission. Wire keys follow the request's other addresses
 * (address1, address2, stateCode); every field defaults to null when its key is absent.
 */
@Keep
@Serializable
data class PharmacyAddress(
    @SerialName("address1")
    val addressLine1: String? = null,
    @SerialName("address2")
    val addressLine2: String? = null,
    val city: String? = null,
    @SerialName("stateCode")
    val state: String? = null,
    val zipCode: String? = null
)
