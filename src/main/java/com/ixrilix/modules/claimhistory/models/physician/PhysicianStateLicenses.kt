/*
 * Describes one physician state license, serializable and Parcelable; every field, including the
 * expiration date, is a nullable string defaulting to null.
 */
package com.ixrilix.modules.claimhistory.models.physician

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class PhysicianStateLicenses(

    val stateLicenseNo: String? = null,
    val licenseState: String? = null,
    val expirationDate: String? = null

): Parcelable
