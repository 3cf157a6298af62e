/*
 * Decoded model holding an optional member identifier and a birth-date string; either field stays
 * null when the payload omits it.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MemberInfo (
    val memberIdent : MemberIdent? = null,
    val dateOfBirth : String? = null
)
