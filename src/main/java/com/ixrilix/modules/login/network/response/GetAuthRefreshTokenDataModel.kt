package com.ixrilix.modules.login.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Token part of a login or OTP reply. A session gives accessToken; a password that must be
 * changed first gives stateToken with the change link in href. Read by kotlinx.serialization
 * (login, verify OTP) and by Gson (ActivateResponse), and Java-serialized inside ActivateResponse.
 */
@Serializable
@Keep
data class GetAuthRefreshTokenDataModel(
    @SerializedName("accessToken")
    var accessToken: String? = null,
    @SerializedName("stateToken")
    var stateToken: String? = null,
    @SerializedName("href")
    var href: String? = null
) : java.io.Serializable
