/*
 * Request body pairing a patient id and type with an optional description, which is left out at
 * its null default unless the serializer's encodeDefaults setting is on.
 */
package com.ixrilix.modules.useraccount.network.request

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class OtherMedicalRequest(
    // Always serialized, even when left at the default value
    @EncodeDefault var patientId: Int? = 0,
    @EncodeDefault var type: Int? = 0,
    var description: String? = null
)
