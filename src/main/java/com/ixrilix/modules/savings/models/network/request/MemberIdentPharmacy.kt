/*
 * Serializable member identity whose JSON keys match the property names; all three fields are
 * required.
 */
package com.ixrilix.modules.savings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MemberIdentPharmacy(
    val clientAccountCode: String,
    val memberNumber: String,
    val personCode: Int
)
