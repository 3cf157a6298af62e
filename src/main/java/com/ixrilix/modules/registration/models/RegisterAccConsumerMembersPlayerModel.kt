package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Payer of a registered member; code defaults to null, so a payload missing it still decodes.
 */
@Keep
@Serializable
data class RegisterAccConsumerMembersPlayerModel(
    var code: String? = null
)
