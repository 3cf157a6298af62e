/*
 * Gson model for one entry in an error reply's list of causes.
 */
package com.ixrilix.modules.mfa.network.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ErrorCauses(

  @SerializedName("errorSummary")
  var errorSummary: String? = null,
)
