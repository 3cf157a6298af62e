/*
 * Pairs a nullable time string with a nullable units string, both mutable, so they can be
 * serialized and parceled.
 */
package com.ixrilix.modules.medicinechest.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@Keep
data class UnitsTime(var time: String? = null, var units: String? = null) : Parcelable
