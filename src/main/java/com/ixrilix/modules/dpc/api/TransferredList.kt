package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class TransferredList(
    var masterPersonId: String? = null,
    var npi: Long? = 0,
    var gcn: String? = null,
    // Always written, even when it still holds the default value
    @EncodeDefault
    var isFlag: Int? = 0,
    var contactNumber: String? = null,
)
