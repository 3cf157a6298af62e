/*
 * Serializable request value of three optional identifiers, each defaulting to null so any may be
 * left out.
 */
package com.ixrilix.modules.savings.models.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MemberIdentDrug(
    val clientAccountCode: String? = null,
    val memberNumber: String? = null,
    val personCode: Long? = null,
)
