/*
 * Holds one intro entry; all three fields lack defaults, so decoding fails if any is missing.
 */
package com.ixrilix.modules.dashboard.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class IntroModel(
    val contentImg: Int,
    val contentTitle: String,
    val content: List<String>
)
