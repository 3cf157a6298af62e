/*
 * One payment configuration entry, a key-value pair plus display name, mapped to and from JSON by
 * kotlinx.serialization.
 */
package com.ixrilix.modules.useraccount.network.response

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class GetPaymentConfigDataModel(
    @EncodeDefault @SerialName("keyValueId") var keyValueId: Int? = 0,
    @SerialName("keyValue") var keyValue: String? = null,
    @SerialName("keyName") var keyName: String? = null,
    @SerialName("displayName") var displayName: String? = null,
)
