package com.ixrilix.modules.claimhistory.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Both fields are always serialized, even when they hold their default value
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
@Parcelize
data class ClaimItemData(
    @EncodeDefault
    @SerialName("data")
    val data: String? = "",
    @EncodeDefault
    @SerialName("isSelected")
    val isSelected: Boolean? = false,
) : Parcelable
