package com.ixrilix.modules.medicinechest.model.request

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import java.util.TimeZone

@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class MCReschedulePillRequest(
    var mcPillDetailId: Int,
    var pillDate: String,
    var timeTaken: String,
    // Always sent, even when it still holds the device's default time zone
    @EncodeDefault
    var timeZone: String = TimeZone.getDefault().id
)
