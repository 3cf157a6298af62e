/*
 * Serializable pair of option flags, each defaulting to false when absent from the input.
 */
package com.ixrilix.modules.login.network.request

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OptionsModel(
        @SerialName("multiOptionalFactorEnroll")
        var isMultiOptionalFactorEnroll: Boolean = false,
        @SerialName("warnBeforePasswordExpired")
        var isWarnBeforePasswordExpired: Boolean = false
)
