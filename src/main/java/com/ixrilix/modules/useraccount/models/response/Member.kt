/*
 * Serializable member record with a nested payer; every field defaults to null, so keys missing
 * from the JSON decode to null.
 */
package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
data class Member(
    var memberNo: String? = null,
    @Transient
    var memberId: String? = null,
    var altAccountIdent: String? = null,
    var insuredNo: String? = null,
    var familyPosition: String? = null,
    var relationshipCode: String? = null,
    var payer: Payer? = null
)
