/*
 * Carries an address exchanged as JSON with every field optional; the address1 and address2 keys
 * fill addressLine1 and addressLine2.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DAddress(
	@SerialName("address1")
	val addressLine1: String? = null,
	@SerialName("address2")
	val addressLine2: String? = null,
	val city: String? = null,
	val postalCode: String? = null,
	val state: String? = null
)
