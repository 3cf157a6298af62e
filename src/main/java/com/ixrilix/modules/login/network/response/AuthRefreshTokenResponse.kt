/*
 * Token refresh response: data defaults to null, so a body without it still decodes, and the
 * remaining fields come from ResponseStatusKtor.
 */
package com.ixrilix.modules.login.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AuthRefreshTokenResponse(
    var data: AuthTokenDataModel? = null
) : ResponseStatusKtor()
