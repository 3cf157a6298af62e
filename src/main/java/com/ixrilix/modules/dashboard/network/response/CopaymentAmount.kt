/*
 * Describes one copay entry decoded from JSON, and is Parcelable so it can be passed in a Bundle.
 */
package com.ixrilix.modules.dashboard.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that leaves out a key still decodes.
 */
@Serializable
@Keep
@Parcelize
data class CopaymentAmount(
    @Keep val title: String? = null,
    @Keep @SerialName("pharmacy_type") val pharmacyType: String? = null,
    @Keep val supply: Int? = null,
    @Keep val benefits: ArrayList<Benefit>? = null,
) : Parcelable
