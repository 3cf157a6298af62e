/*
 * Serializable pair of a nullable error code and its description.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Errors(
    var errorCode: String?,
    var errorDesc: String?
)
