/*
 * Models an address for JSON with kotlinx.serialization; every field defaults to null, so keys
 * missing from the input decode as null.
 */
package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Serializable
@Keep
data class Address(
    @SerialName("zipcode")
    var zipcode: String? = null,
    @SerialName("city")
    var city: String? = null,
    @SerialName("address1")
    var address1: String? = null,
    @SerialName("state")
    var state: String? = null,
    @SerialName("type")
    var type: String? = null,
    @SerialName("primaryShipping")
    var primaryShipping: Boolean? = null,
    @SerialName("primaryBilling")
    var primaryBilling: Boolean? = null,
    @SerialName("addressGuid")
    var addressGuid: String? = null
)
