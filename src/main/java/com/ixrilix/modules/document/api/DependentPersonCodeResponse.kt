/*
 * Response model carrying an optional list of DependentMemberDetails plus ResponseStatusKtor
 * status fields.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key memberDetails maps to memberDetail, and a missing key leaves it null.
 */
@Serializable
@Keep
data class DependentPersonCodeResponse(
    @SerialName("memberDetails") val memberDetail: List<DependentMemberDetails>? = null
): ResponseStatusKtor()
