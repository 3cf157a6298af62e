/*
 * Holds an optional message and code, each null when absent.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SubmitStatus(
    val message: String? = null,
    val code: Int? = null
)
