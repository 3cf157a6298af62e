/*
 * Holds an optional Data payload, null by default, in a serializable response extending
 * ResponseStatusKtor.
 */
package com.ixrilix.modules.prescriptions.models.network

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PhysicianDetailsResponseForTransferRx(
    var data: Data? = null
) : ResponseStatusKtor()
