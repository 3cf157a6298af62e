/*
 * Holds one location record with its time zone, decoded by kotlinx.serialization from JSON keys
 * such as zip.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Keep
@Serializable
data class TimeZone(

	@SerialName("zip") var zipCode: String? = null,
	@SerialName("city") var city: String? = null,
	@SerialName("timezone") var timeZone: String? = null,
	@SerialName("id") var id: Int? = null,
	@SerialName("state") var state: String? = null

)
