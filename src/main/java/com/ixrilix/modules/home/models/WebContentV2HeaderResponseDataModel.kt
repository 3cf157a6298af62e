/*
 * Serializable header naming a page and its numeric type id, both nullable.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WebContentV2HeaderResponseDataModel(
    var pageName: String? = null,
    var pageTypeId: Int? = null
)
