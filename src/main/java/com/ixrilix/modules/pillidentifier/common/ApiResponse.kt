/*
 * Generic response wrapper pairing a status with optional data and message.
 */
package com.ixrilix.modules.pillidentifier.common

import androidx.annotation.Keep
import garteto.ResponseStatus

@Keep
data class ApiResponse<T>(
    val status: ResponseStatus,
    val data: T?,
    val message: String?,
) {
    companion object
}
