/*
 * Reply of the address validation call: the response status plus its ValidateAddressData result.
 */
package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

/**
 * data defaults to null, so a reply without it still decodes.
 */
@Serializable
@Keep
data class ValidateAddressResponse(
    var data: ValidateAddressData? = null
) : ResponseStatusKtor()
