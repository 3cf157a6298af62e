/*
 * Serializable holder for an optional refresh_token; the property name is used as the JSON key.
 */
package com.ixrilix.modules.login.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RefreshTokenRequestModel(
    var refresh_token: String? = null,
)
