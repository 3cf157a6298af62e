/*
 * Wraps one optional, reassignable MemberIdent as a serializable request body.
 */
package com.ixrilix.modules.pharmacylocator.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MemberIdentRequestModel(
    var memberIdent: MemberIdent? = null
)
