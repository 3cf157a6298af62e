/*
 * Holds member identity fields from a savings network response; each defaults to null, so absent
 * keys still decode.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MemberIdent(
    val clientAccountCode: String? = null,
    val memberNumber: String? = null,
    val personCode: Int? = null,
)
