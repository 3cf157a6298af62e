/*
 * Serializable paperless delivery flag with start and end date strings, each nullable and null by
 * default.
 */
package com.ixrilix.modules.paperlessdeliverysettings.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Data(
    var endDate: String? = null,
    var startDate: String? = null,
    var paperlessDeliveryYN: String? = null,
)
