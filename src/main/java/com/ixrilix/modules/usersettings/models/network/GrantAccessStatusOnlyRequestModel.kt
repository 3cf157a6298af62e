/*
 * Carries the same three nullable string fields as the decline model, as its own serializable
 * request type.
 */
package com.ixrilix.modules.usersettings.models.network

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GrantAccessStatusOnlyRequestModel(
    var auditUserName: String? = null,
    var deUserName: String? = null,
    var status: String? = null
)
