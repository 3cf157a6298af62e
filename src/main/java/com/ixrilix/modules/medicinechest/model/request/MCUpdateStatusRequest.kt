/*
 * Serializable status-update body for one pill; unitsTaken may be null.
 */
package com.ixrilix.modules.medicinechest.model.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * isFutureDate and dateTaken have defaults, so callers may omit them.
 */
@Keep
@Serializable
data class MCUpdateStatusRequest(
    var mcPillId: Int,
    var mcStatus: Int,
    var timeTaken: String,
    var unitsTaken: String?,
    var isFutureDate: Int = 0,
    var dateTaken: String = ""
)
