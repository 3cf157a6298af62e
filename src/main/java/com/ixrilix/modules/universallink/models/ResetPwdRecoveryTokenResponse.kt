/*
 * Serializable response that extends ResponseStatusKtor with an optional ResetPwdRecoveryData
 * payload, which is left null when the key is absent.
 */
package com.ixrilix.modules.universallink.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ResetPwdRecoveryTokenResponse(
    var data: ResetPwdRecoveryData? = null
) : ResponseStatusKtor()
