/*
 * Serializable model pairing a Hints value with an href string.
 */
package com.ixrilix.modules.login.network.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Questions(
    val hints: Hints,
    val href: String
)
