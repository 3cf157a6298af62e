/*
 * Holds one postal address as a serializable data class with mutable fields, each with a default
 * so that decoding accepts missing keys. The id travels under the key addressGuid.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is experimental API. Keep stops code shrinking from
 * removing the class.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class Addresses(
    var primary: Boolean = false,
    var country: String? = null,
    var zipcode: String? = null,
    var state: String? = null,
    var city: String? = null,
    var address2: String? = null,
    var address1: String? = null,
    var name: String? = null,
    var type: String? = null,
    // Always written, even when it still holds the default.
    @EncodeDefault
    @SerialName("addressGuid")
    var id: Int? = 0
)
