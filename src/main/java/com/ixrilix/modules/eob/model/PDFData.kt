/*
 * Serializable document holder whose three nullable fields default to null, so decoding tolerates
 * missing keys.
 */
package com.ixrilix.modules.eob.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PDFData(
    var documentContent: String? = null,
    var documentContentString: String? = null,
    var documentType: String? = null
)
