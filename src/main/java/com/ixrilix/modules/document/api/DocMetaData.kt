/*
 * Holds a nullable document type and name, and neither property has a default value.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DocMetaData(
    val documentType: String?, val documentName: String?
)
