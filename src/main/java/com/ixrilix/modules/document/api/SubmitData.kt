/*
 * Wraps one payload of any type; its serializer is resolved contextually.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SubmitData(
    val data: @Contextual Any? = null
)
