/*
 * Deserializes a drug interaction reply's "data" array into a nullable list, defaulting to null
 * when absent; Parcelize lets instances pass between Android components.
 */
package com.ixrilix.modules.drugsearch.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from stripping this class.
 */
@Keep
@Serializable
@Parcelize
data class DrugInteractionResponse(
    @SerialName("data") val data: List<DrugInteractionItem>? = null
) : ResponseStatusKtor(), Parcelable
