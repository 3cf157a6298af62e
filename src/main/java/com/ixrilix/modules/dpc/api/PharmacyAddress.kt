package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A pharmacy's street address, city, state, postal code and county; each may be null.
 */
@Keep
@Serializable
@Parcelize
data class PharmacyAddress(
    val streetAddress: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
    val county: String? = null
) : Parcelable
