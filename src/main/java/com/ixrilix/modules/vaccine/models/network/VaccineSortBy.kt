/*
 * Holds one sort option decoded with kotlinx.serialization; the JSON key is_selected maps to
 * isSelected, and each field becomes null when its key is missing.
 */
package com.ixrilix.modules.vaccine.models.network

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VaccineSortBy(
    val id: Int? = null,
    val title: String? = null,
    @SerialName("is_selected") val isSelected: Boolean? = null
)
