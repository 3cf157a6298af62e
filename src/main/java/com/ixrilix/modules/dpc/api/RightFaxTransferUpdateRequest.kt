/*
 * Serializable update payload carrying drug, gcn, person, creator, npi, status and contact values;
 * every field is nullable, and all except npi default to null.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is an experimental kotlinx.serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class RightFaxTransferUpdateRequest(
    var drugName: String? = null,
    var gcn: String? = null,
    var masterPersonId: String? = null,
    var createdBy: String? = null,
    // Always written, even when it still holds the default
    @EncodeDefault
    var npi: Long? = 0,
    var status: String? = null,
    var contactNumber: String? = null
)
