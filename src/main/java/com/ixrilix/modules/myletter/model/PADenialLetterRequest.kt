/*
 * Serializable request of member identifiers; every field is nullable without a default, so
 * callers must pass each one, even as null.
 */
package com.ixrilix.modules.myletter.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PADenialLetterRequest(

    var clientAccountCode: String?,
    var memberNumber: String?,
    var personCode: String?,
    var masterPersonId: String?,
    var userType: String?
)
