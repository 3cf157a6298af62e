/*
 * Holds a serializable request body of three nullable strings: auditUserName, deUserName and
 * status.
 */
package com.ixrilix.modules.usersettings.models.network

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DeclineAccessWithStatusOnlyRequestModel(
    var auditUserName: String? = null,
    var deUserName: String? = null,
    var status: String? = null
)
