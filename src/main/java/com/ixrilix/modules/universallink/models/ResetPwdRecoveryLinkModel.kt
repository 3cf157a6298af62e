/*
 * Wraps the next link nested under a recovery response's _links key; a missing key decodes as
 * null.
 */
package com.ixrilix.modules.universallink.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResetPwdRecoveryLinkModel(
    @SerialName("next")
    var next: ResetPwdRecoveryNextModel? = null
)
