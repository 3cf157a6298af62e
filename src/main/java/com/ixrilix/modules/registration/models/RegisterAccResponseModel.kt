/*
 * Wraps the registration reply data in a class that extends ResponseStatusKtor.
 */
package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * data stays null when the reply has no data key.
 */
@Serializable
@Keep
data class RegisterAccResponseModel(
    var data: RegisterAccResponseDataModel? = null
) : ResponseStatusKtor()
