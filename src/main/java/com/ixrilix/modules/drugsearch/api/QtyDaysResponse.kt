/*
 * Wraps an optional QtyDaysData payload in a response type that extends ResponseStatusKtor.
 */
package com.ixrilix.modules.drugsearch.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Data stays null when the payload key is absent.
 */
@Keep
@Serializable
@Parcelize
data class QtyDaysResponse(
    val data: QtyDaysData? = null
) : ResponseStatusKtor(), Parcelable
