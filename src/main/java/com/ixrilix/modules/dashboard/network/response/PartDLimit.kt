/*
 * Carries an optional limit count, amount, label and id, serializable with kotlinx.serialization
 * and parcelable between Android components.
 */
package com.ixrilix.modules.dashboard.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON lacking any key still decodes.
 */
@Serializable
@Parcelize
@Keep
data class PartDLimit(
    val limits: Int? = null,
    val amounts: Double? = null,
    val label: String? = null,
    val id: String? = null
) : Parcelable
