/*
 * Wraps one optional payload string for kotlinx.serialization, and it is not Parcelable.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResponsePayLoad(
    var payload: String? = null,
)
