/*
 * Serializable payer holding only a nullable code, which decodes to null when its key is absent.
 */
package com.ixrilix.modules.useraccount.models.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Payer(
    var code: String? = null
)
