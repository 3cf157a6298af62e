/*
 * Pairs a year string with its total amount.
 */
package com.ixrilix.modules.taxreports.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The total is read from the snake_case key year_total, and both fields are null when their keys
 * are absent.
 */
@Serializable
@Keep
data class YearTotalModel(
    @SerialName("year") val year: String? = null,
    @SerialName("year_total") val yearTotal: Double? = null
)
