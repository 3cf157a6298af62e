/*
 * Serializable request body carrying a new password and a state token, each defaulting to null.
 */
package com.ixrilix.modules.universallink.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ResetPwdRequest(
    var newPassword: String? = null,
    var stateToken: String? = null
)
