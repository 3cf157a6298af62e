/*
 * Request body, serialized with kotlinx.serialization, for updating one vaccine entry; most of its
 * flag fields are carried as integers rather than booleans.
 */
package com.ixrilix.modules.vaccine.models.network

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpdateUserVaccineRequest(
    val enteredBy: String?,
    val isClaimVerified: Int,
    val isDismissable: Int?,
    val isPastRecommended: Int,
    val isRecommended: Int,
    val isTaken: Int,
    val level: Int,
    val masterpersionId: String?,
    val vaccineId: Int,
    val isVaccineVisible: Int
)
