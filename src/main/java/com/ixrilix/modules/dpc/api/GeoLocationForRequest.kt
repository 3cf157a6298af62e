package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** Represents geo location info. */
@Keep
@Serializable
@Parcelize
public data class GeoLocationForRequest(
    val latitude: Double? = null,
    val longitude: Double? = null,
) : Parcelable
