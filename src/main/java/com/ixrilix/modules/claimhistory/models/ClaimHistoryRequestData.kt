package com.ixrilix.modules.claimhistory.models

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Paging fields are always serialized, even when they hold their default value
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class ClaimHistoryRequestData(
    @SerialName("fromDate")
    val fromDate: String? = null,
    @SerialName("toDate")
    val toDate: String? = null,
    @SerialName("memberDetails")
    val memberDetails: ClaimMemberDetails? = null,
    @EncodeDefault
    @SerialName("startRowNumber")
    val startRowNumber: Int? = 0,
    @EncodeDefault
    @SerialName("requestedRowCount")
    val requestedRowCount: Int? = 0,
)
