/*
 * Serializable response with one required status string, so decoding fails when that field is
 * missing.
 */
package com.ixrilix.modules.login.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GetAuthNResponseModel(
        var status: String
)
