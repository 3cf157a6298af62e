package com.ixrilix.modules.login.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * Reply of the login call: data holds either the token response or the MFA challenge. data
 * defaults to null, so a payload without it still decodes.
 */
@Serializable
@Keep
data class GetAuthRefreshTokenResponse(
    var data: DataResponse? = null
) : ResponseStatusKtor()
