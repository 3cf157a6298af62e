/*
 * Holds an optional error summary decoded from a serialized response payload.
 */
package com.ixrilix.modules.mfa.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Cause(
    val errorSummary: String?
)
