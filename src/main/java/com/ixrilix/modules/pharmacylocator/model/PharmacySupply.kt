package com.ixrilix.modules.pharmacylocator.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

// Every flag is always written, even when it still holds its default value.
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
@Parcelize
data class PharmacySupply(
        @EncodeDefault val excludeRetail: String? = "N",
        @EncodeDefault val excludeMailOrder: String? = "Y",
        @EncodeDefault val excludeChoice90: String? = "Y",
        @EncodeDefault val excludePreferredRetail90: String? = "Y",
) : Parcelable
