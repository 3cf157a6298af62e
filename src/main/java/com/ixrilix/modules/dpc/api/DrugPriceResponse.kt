/*
 * Holds a drug price reply whose optional payload sits under the "data" key, and can deep-copy
 * itself by serializing to JSON and back.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@Keep
@Parcelize
data class DrugPriceResponse(
        @SerialName("data") var data: Data? = null
) : ResponseStatusKtor(), Parcelable {

    // Deep copy through a JSON round trip.
    fun copy(): DrugPriceResponse {
        return Json {
            // Decoding skips keys the model lacks and falls back to defaults for values that don't
            // fit their type.
            ignoreUnknownKeys = true
            coerceInputValues = true
        }.decodeFromString(serializer(), Json.Default.encodeToString(serializer(), this))
    }
}
