/*
 * Request model for a pharmacy search; every field is optional, mutable and defaults to null, so
 * PharmacyInput() with no arguments is valid.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize generates the Parcelable code, so instances can be put in Android Bundles.
 */
@Keep
@Serializable
@Parcelize
data class PharmacyInput(
    var searchCriteria: String? = null,
    var walkUpOnly: String? = null,
    var preferredNetworksOnly: String? = null,
    var geoLocation: GeoLocationForRequest? = null,
) : Parcelable
