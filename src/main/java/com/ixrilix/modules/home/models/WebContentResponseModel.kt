/*
 * Serializable response extending ResponseStatusKtor with a script, user name and user id, each
 * null unless decoded.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WebContentResponseModel(
    var script: String? = null,
    var userName: String? = null,
    var userId: String? = null,
): ResponseStatusKtor()
