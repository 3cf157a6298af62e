/*
 * Gson model of an error reply body, made of nullable strings plus a list of causes.
 */
package com.ixrilix.modules.mfa.network.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * errorCauses starts as an empty list rather than null when the class is built without arguments.
 */
@Keep
data class ErrorResponse(

  @SerializedName("errorCode")
  var errorCode: String? = null,

  @SerializedName("errorSummary")
  var errorSummary: String? = null,

  @SerializedName("errorLink")
  var errorLink: String? = null,

  @SerializedName("errorId")
  var errorId: String? = null,

  @SerializedName("errorCauses")
  var errorCauses: ArrayList<ErrorCauses> = arrayListOf(),

)
