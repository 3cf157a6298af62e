/*
 * Gson model of a reply carrying a state token, its expiry and status, plus embedded, factor and
 * link objects typed by the login module.
 */
package com.ixrilix.modules.mfa.network.response

import androidx.annotation.Keep

import com.ixrilix.modules.login.network.response.Embedded
import com.ixrilix.modules.login.network.response.Factors
import com.ixrilix.modules.login.network.response.Links

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys _embedded and _links map to the property names embedded and links.
 */
@Keep
data class SendTokenResponse(

  @SerializedName("stateToken")
  var stateToken: String? = null,

  @SerializedName("expiresAt")
  var expiresAt: String? = null,

  @SerializedName("status")
  var status: String? = null,

  @SerializedName("_embedded")
  var embedded: Embedded? = null,

  @SerializedName("factor")
  var factor: Factors? = null,

  @SerializedName("_links")
  var links: Links? = null,

)
