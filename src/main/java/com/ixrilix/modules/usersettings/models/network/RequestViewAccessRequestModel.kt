/*
 * Serializable request body for asking for view access; every field is nullable and defaults to
 * null.
 */
package com.ixrilix.modules.usersettings.models.network

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ids use other JSON keys: requesterGuid is written as requesteeMasterpersonId, and
 * acceptorGuid as requestorMasterpersonId.
 */
@Serializable
@Keep
internal data class RequestViewAccessRequestModel(
  var aorLineOfBusiness: String? = null,
  var authorizationRights: List<String>? = null,
  var endDate: String? = null,
  @SerialName("requesteeMasterpersonId")
  var requesterGuid: String? = null,
  @SerialName("requestorMasterpersonId")
  var acceptorGuid: String? = null
)
