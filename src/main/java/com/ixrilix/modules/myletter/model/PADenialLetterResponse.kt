/*
 * Describes a network response carrying an optional list of PADenialLetterData on top of whatever
 * ResponseStatusKtor supplies, readable with kotlinx serialization and passable between Android
 * components as a Parcelable.
 */
package com.ixrilix.modules.myletter.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the "data" key is absent, the list stays null rather than empty.
 */
@Keep
@Serializable
@Parcelize
data class PADenialLetterResponse(
    @SerialName("data")
    var data: List<PADenialLetterData>? = null,
) : ResponseStatusKtor(), Parcelable
