/*
 * Carries a pharmacy's contact details and number as a mutable serializable value.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class PharmacyInfoTransfer(
        var name: String? = null,
        var address: String? = null,
        var phoneNumber: String? = null,
        var faxNumber: String? = null,
        // Always serialized, even when it holds the default value
        @EncodeDefault
        var npi: Long? = 0
)
