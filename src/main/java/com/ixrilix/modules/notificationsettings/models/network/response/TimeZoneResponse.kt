/*
 * Wraps one TimeZone under the JSON key data, on top of what ResponseStatusKtor declares.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing data key decodes to null, so readers must null-check it.
 */
@Keep
@Serializable
data class TimeZoneResponse(
	@SerialName("data") var data: TimeZone? = null,
): ResponseStatusKtor()
