/*
 * Serializable request of five optional identifier strings, each defaulting to null so callers set
 * only the ones they have.
 */
package com.ixrilix.modules.dashboard.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ConfigurationRequest(
    val org: String? = null,
    val hqCode : String? = null,
    val groupCode : String? = null,
    val personCode : String? = null,
    val memberNumber : String? = null,
)
