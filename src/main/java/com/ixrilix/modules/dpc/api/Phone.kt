/*
 * Immutable phone number plus optional extension, serializable by kotlinx.serialization and
 * Parcelable through the generated Parcelize code.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class Phone(val phoneNumber: String? = null, val extension: String? = null) : Parcelable
