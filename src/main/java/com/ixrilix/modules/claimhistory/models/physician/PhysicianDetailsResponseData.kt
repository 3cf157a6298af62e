/*
 * Models a physician-details response whose optional data payload defaults to null and which
 * inherits its response-status fields from ResponseStatusKtor.
 */
package com.ixrilix.modules.claimhistory.models.physician

import androidx.annotation.Keep
import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PhysicianDetailsResponseData(

    val data: PhysicianDetailedData? = null

) : ResponseStatusKtor()
