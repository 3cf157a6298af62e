/*
 * Serializable request body for revoking access, holding two user names that stay null unless set.
 */
package com.ixrilix.modules.usersettings.models.network

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class RevokeAccessRequestModel(
  var auditUserName: String? = null,
  var deUserName: String? = null
)
