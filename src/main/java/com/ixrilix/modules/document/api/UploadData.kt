/*
 * Holds nullable document id, object store and status strings, each defaulting to null.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UploadData(
    @SerialName("documentId")
    val documentId: String? = null,
    @SerialName("objectStore")
    val objectStore: String? = null,
    @SerialName("status")
    val status: String? = null
)
