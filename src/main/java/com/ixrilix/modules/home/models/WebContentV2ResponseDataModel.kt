/*
 * Serializable page record with id, category, title and text, each defaulting to null.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WebContentV2ResponseDataModel(
    var id: Int? = null,
    var pageCategory: String? = null,
    var pageText: String? = null,
    var pageTitle: String? = null,
)
