/*
 * Decodes a response whose data array holds content entries and inherits ResponseStatusKtor as its
 * supertype.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing data key leaves data null, not an empty list.
 */
@Serializable
@Keep
data class CPPContentURLResponse(
    @SerialName("data") var data: ArrayList<CPPContentURLDataResponse>? = null
) : ResponseStatusKtor()
