/*
 * Serializable request carrying an optional site name and title, both null by default.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WebContentRequestModel(
    var siteName: String? = null,
    var title: String? = null,
)
