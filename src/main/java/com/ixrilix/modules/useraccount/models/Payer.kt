/*
 * Holds a payer's name, code and id, and EncodeDefault emits id even at its default 0.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Payer(
    var name: String? = null,
    var code: String? = null,
    @EncodeDefault
    var id: Int? = 0
)
