/*
 * Serializable request body pairing auditUserName and deUserName with notes and rights start and
 * end dates, all nullable strings.
 */
package com.ixrilix.modules.usersettings.models.network

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GrantAccessPeriodOfTimeOnlyRequestModel(
    var auditUserName: String? = null,
    var deUserName: String? = null,
    var notes: String? = null,
    var rightsEndDate: String? = null,
    var rightsStartDate: String? = null
)
