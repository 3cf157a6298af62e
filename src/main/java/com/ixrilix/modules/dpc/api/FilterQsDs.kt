package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class FilterQsDs(
    var value: Double? = null,
    // Always written, even when it still holds the default value
    @EncodeDefault
    var selected: Boolean? = false,
) {
    /** The form the vaccine detail's quantity and days-supply dialogs build their options by. */
    constructor(qs: Double?) : this(value = qs)
}
