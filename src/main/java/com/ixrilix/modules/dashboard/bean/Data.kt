/*
 * Carries the org configuration list and the partD flag nested inside ConfigurationResponse; both
 * fall back to defaults when absent.
 */
package com.ixrilix.modules.dashboard.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class Data(
    val orgConfigurations: List<OrgConfiguration>?=null,
    // Always written, even when it still holds the default
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault
    val partD: String?="N"
):Parcelable
