/*
 * Serializable member identity; all three fields are nullable but have no defaults, so each must
 * be supplied.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MemberIdent(
    var clientAccountCode: String?,
    var memberNumber: String?,
    var personCode: Int?,
)
