/*
 * Models a PDF document response for kotlinx.serialization; each field is nullable and defaults to
 * null, so a missing key decodes as null.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The documentType property maps to the serialized key docType.
 */
@Serializable
@Keep
data class PDFResponseData(
    val documentId: String? = null,
    val objectStore: String? = null,
    val status: String? = null,
    val documentTitle: String? = null,
    @SerialName("docType")
    val documentType: String? = null
)
