/*
 * Decodes the OTP verification reply and extends ResponseStatusKtor. Its data field holds a
 * GetAuthRefreshTokenDataModel and stays null when the key is missing.
 */
package com.ixrilix.modules.mfa.network.response

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenDataModel
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VerifyOTPResponse(
    var data: GetAuthRefreshTokenDataModel? = null
): ResponseStatusKtor()
