/*
 * Serializable memberNo and hqCode pair; both are nullable and default to null.
 */
package com.ixrilix.modules.eob.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EOBLettersRequest(
    var memberNo: String? = null,
    var hqCode: String? = null
)
