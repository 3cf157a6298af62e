/*
 * Holds an address exchanged as JSON through kotlinx.serialization; absent keys decode to null,
 * and the address1, address2 and stateCode keys map onto renamed properties.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AlternateAddress(
	@SerialName("address1")
	val addressLine1: String? = null,
	@SerialName("address2")
	var addressLine2: String? = null,
	val city: String? = null,
	@SerialName("stateCode")
	val state: String? = null,
	val zipCode: String? = null
)
