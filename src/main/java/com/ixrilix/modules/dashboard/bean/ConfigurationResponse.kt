/*
 * Holds an optional Data payload as a ResponseStatusKtor subtype that kotlinx.serialization can
 * decode and Android can pass as a Parcelable.
 */
package com.ixrilix.modules.dashboard.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class ConfigurationResponse(
    val data: Data?=null
): ResponseStatusKtor(),Parcelable
