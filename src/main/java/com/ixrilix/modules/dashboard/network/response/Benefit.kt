/*
 * Describes one benefit by its description and amount, both kept as nullable strings.
 */
package com.ixrilix.modules.dashboard.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelable lets it travel in a Bundle, and Serializable lets it be decoded from JSON.
 */
@Serializable
@Keep
@Parcelize
data class Benefit(
    val description: String? = null,
    val amount: String? = null
) : Parcelable
