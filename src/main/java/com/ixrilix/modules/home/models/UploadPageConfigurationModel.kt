/*
 * Kotlinx-serializable pair of optional page ids; the text id uses JSON key pagetextid.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UploadPageConfigurationModel(
    var pageTypeId: Int? = null,
    @SerialName("pagetextid")
    var pageTextId: Int? = null
)
