/*
 * Holds one phone entry decoded by kotlinx.serialization; each field falls back to null when the
 * payload omits it.
 */
package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Phone(
    var phoneGuid: String? = null,
    var phoneNo: String? = null,
    var primary: Boolean? = null
)
