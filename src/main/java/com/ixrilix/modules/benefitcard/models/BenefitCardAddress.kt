/*
 * Holds a benefit card postal address that can be serialized with kotlinx.serialization and passed
 * between Android components as a Parcelable; every field is optional and defaults to null.
 */
package com.ixrilix.modules.benefitcard.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class BenefitCardAddress(
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null
) : Parcelable
