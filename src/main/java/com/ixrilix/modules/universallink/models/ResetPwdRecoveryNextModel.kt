/*
 * Holds the name and href of a recovery next link; either stays null when its JSON key is absent.
 */
package com.ixrilix.modules.universallink.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResetPwdRecoveryNextModel(
    @SerialName("name")
    var name: String? = null,
    @SerialName("href")
    var href: String? = null
)
