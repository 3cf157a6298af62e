/*
 * Holds one phone entry that kotlinx.serialization maps to JSON keys through @SerialName and that
 * Android can pass between components as a Parcelable.
 */
package com.ixrilix.modules.registration.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON object missing any key still decodes; the property
 * primary reads and writes the key isPrimary.
 */
@Keep
@Serializable
@Parcelize
data class Phone(
    @SerialName("extension") var extension: String? = null,
    @SerialName("guid") var guid: String? = null,
    @SerialName("isPrimary") var primary: Boolean? = null,
    @SerialName("name") var name: String? = null,
    @SerialName("phoneNo") var phoneNo: String? = null,
    @SerialName("type") var type: String? = null
) : Parcelable
