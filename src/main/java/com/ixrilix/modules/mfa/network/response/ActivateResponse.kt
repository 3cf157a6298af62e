/*
 * Gson model for an activation reply whose only field wraps the login module's token data.
 */
package com.ixrilix.modules.mfa.network.response

import androidx.annotation.Keep

import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenDataModel

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from renaming the fields Gson fills by reflection.
 */
@Keep
data class ActivateResponse(
  @SerializedName("data")
  var data: GetAuthRefreshTokenDataModel? = null,
) : Serializable
