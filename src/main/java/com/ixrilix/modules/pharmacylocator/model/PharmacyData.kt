/*
 * Pharmacy search payload: a nullable list of located pharmacies and a search radius, both
 * defaulted so JSON missing either key still decodes.
 */
package com.ixrilix.modules.pharmacylocator.model

import androidx.annotation.Keep
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault, used on searchRadius, is an experimental
 * serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class PharmacyData(
    var pharmacyLocateResult: ArrayList<PharmacyLocateResult>? = null,
    // Always serialized, even when it still holds the default.
    @EncodeDefault
    var searchRadius: Double? = 0.0
)
