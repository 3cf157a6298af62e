/*
 * Serializable request body holding one optional recovery token, which defaults to null.
 */
package com.ixrilix.modules.universallink.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ResetPwdRecoveryRequest(
    var recoveryToken: String? = null
)
