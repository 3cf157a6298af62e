/*
 * Serializable holder for optional document metadata; a missing field decodes as null.
 */
package com.ixrilix.modules.myletter.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DocumentContentData(
    val document: DocumentMetaData? = null,
)
