/*
 * Holds a physician's DEA number, active flag and expiration date as optional strings.
 */
package com.ixrilix.modules.claimhistory.models.physician

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON lacking a key still decodes.
 */
@Keep
@Serializable
@Parcelize
data class PhysicianDeaLicenses(
    val deaNo: String? = null,
    val activeFlag: String? = null,
    val expirationDate: String? = null
) : Parcelable
