/*
 * Holds a member record for kotlinx serialization, nesting a Payer, and absent keys decode to
 * defaults.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes id even at its default 0.
 */
@Serializable
@Keep
data class Members(
    var payer: Payer? = null,
    var relationshipCode: String? = null,
    var familyPosition: String? = null,
    var insuredNo: String? = null,
    var memberNo: String? = null,
    @EncodeDefault
    var id: Int? = 0
)
