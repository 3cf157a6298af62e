/*
 * Response model for a user name check, carrying an optional string payload.
 */
package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CheckUserNameResponseModel(var data: String? = null) : ResponseStatusKtor()
