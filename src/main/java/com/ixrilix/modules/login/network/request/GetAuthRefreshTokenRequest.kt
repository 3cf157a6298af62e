/*
 * Serializable request body carrying a username and a password, both required.
 */
package com.ixrilix.modules.login.network.request

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GetAuthRefreshTokenRequest(
    var username: String,
    @SerialName("password")
    var pwd: String
)
